/*
 * Lists dwellers found by a room-management search, with avatar, name, mobile number and address
 * for each row.
 */
package com.seltevik.heyzhima.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public class RoomManageSearchDwellerAdapter extends BGARecyclerViewAdapter<DwellerMember> {

    private static final String TAG = "RoomManageSearchDwellerAdapter";

    public RoomManageSearchDwellerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_room_manage_search_dweller);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerMember model) {
        SimpleDraweeView ivAvatar = helper.getView(R.id.ivAvatar);
        // A null avatar URL passes a null URI to the image view rather than parsing it, which
        // clears any image left from a recycled row.
        ivAvatar.setImageURI(model.getUserAvatar() == null ? null : Uri.parse(model.getUserAvatar()));
        helper.setText(R.id.tvName, model.getUserName());
        helper.setText(R.id.tvMobile, model.getUserMobile());
        // The address is the zone name directly followed by the community path, joined with no
        // separator.
        helper.setText(R.id.tvAddress, model.getZoneName() + model.getCommNamePath());
    }
}
