/*
 * Shows the photos attached to a repair record as thumbnails, parsing each string item as a URI
 * and loading it through Fresco.
 */
package com.seltevik.heyzhima.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.FrescoHelper;

public class RepairDetailPhotoAdapter extends BGARecyclerViewAdapter<String> {
    public RepairDetailPhotoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_repair_detail_photo);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        // Each URI is loaded resized to 100 by 100, which limits decode size for the small
        // thumbnail views.
        FrescoHelper.loadResizeImage((SimpleDraweeView)helper.getView(R.id.ivPhoto),
                Uri.parse(model), 100,100);
    }
}
