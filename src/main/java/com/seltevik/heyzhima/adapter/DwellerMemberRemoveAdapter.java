/*
 * Lists members for removal, each row showing an avatar and a name, with tvDelete registered as a
 * child click target so the owner can handle the delete tap.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerMember;

/**
 * 移除成员
 */
public class DwellerMemberRemoveAdapter extends BGARecyclerViewAdapter<DwellerMember> {
    public DwellerMemberRemoveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dweller_member_remove);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.tvDelete);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerMember model) {
        // A null item is skipped, which leaves the recycled row's previous avatar and name on
        // screen.
        if(model == null) return;
        SimpleDraweeView draweeView= helper.getView(R.id.ivAvatar);
        draweeView.setImageURI(model.getUserAvatar());
        helper.setText(R.id.tvName, model.getUserName());
    }
}
