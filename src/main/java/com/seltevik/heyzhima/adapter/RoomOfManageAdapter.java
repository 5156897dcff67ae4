/*
 * Lists rooms under management, each row showing a single address line made from the room's zone
 * name followed by its community path.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.RoomOfManage;

public class RoomOfManageAdapter extends BGARecyclerViewAdapter<RoomOfManage> {

    public RoomOfManageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_room_of_manage);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, RoomOfManage roomOfManage) {
        // The two parts are joined as-is with no separator, so the path must carry its own leading
        // delimiter if one is wanted.
        helper.setText(R.id.tvName, roomOfManage.getZoneName() + roomOfManage.getCommNamePath());
    }
}
