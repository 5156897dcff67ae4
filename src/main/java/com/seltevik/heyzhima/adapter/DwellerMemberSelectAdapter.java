/*
 * Lists members with a checkbox icon chosen from each model's checked flag, along with the
 * member's avatar and name.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerMember;

public class DwellerMemberSelectAdapter extends BGARecyclerViewAdapter<DwellerMember> {
    public DwellerMemberSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dweller_member_select);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerMember model) {
        // The icon depends only on the model's flag, so a selection change shows up once the model
        // is updated and the row is bound again.
        if (model.getIsChecked()) {
            helper.setImageResource(R.id.ivCheck, R.mipmap.ic_dweller_manager_transfer_cb_checked);
        } else {
            helper.setImageResource(R.id.ivCheck, R.mipmap.ic_dweller_manager_transfer_cb_normal);
        }
        SimpleDraweeView draweeView= helper.getView(R.id.ivAvatar);
        draweeView.setImageURI(model.getUserAvatar());
        helper.setText(R.id.tvName, model.getUserName());
    }
}
