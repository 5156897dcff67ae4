/*
 * Shows the photos picked for a property-service request as a grid of thumbnails. Items are
 * strings: the ADD marker makes an add-photo tile, and every other string is treated as a local
 * file path. Delete buttons are registered as child clicks, so removing a photo is handled by the
 * adapter's item-child click listener.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.FrescoHelper;

public class PropertyServiceSelectImageAdapter extends BGARecyclerViewAdapter<String>{

    /**
     * Marker value placed in the data list to mark the add-photo tile. It is compared by equals,
     * so it is never loaded as a file path.
     */
    public static final String ADD = "photo_add";

    public PropertyServiceSelectImageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_property_service_select_image);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.ivDelete);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        SimpleDraweeView ivPhoto = helper.getView(R.id.ivPhoto);
        if(ADD.equals(model)){
           ivPhoto.setImageURI(FrescoHelper.getResUri(R.mipmap.ic_property_service_select_image_add));
           // The add tile hides its delete button, so only real photos can be removed.
           helper.setVisibility(R.id.ivDelete, View.GONE);
        }else{
            // A local path becomes a file URI and is decoded at 200 by 200 to keep thumbnail
            // memory small.
            FrescoHelper.loadResizeImage(ivPhoto, FrescoHelper.getFileUri(model), 200, 200);
            helper.setVisibility(R.id.ivDelete, View.VISIBLE);
        }
    }
}
