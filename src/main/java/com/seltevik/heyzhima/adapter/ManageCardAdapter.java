/*
 * Lists door cards with their number, placed into the card_num_xx format string, and the owner's
 * username.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.DoorCard;

/**
 * 管理门卡
 */
public class ManageCardAdapter extends BGARecyclerViewAdapter<DoorCard> {
    public ManageCardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_manage_card);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers btnForbid as a child click target so the adapter's owner can handle the forbid
        // tap for a card.
        helper.setItemChildClickListener(R.id.btnForbid);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DoorCard model) {
        helper.setText(R.id.tvCardNum, ZlpApplication.getInstance().getString(R.string.card_num_xx, model.getCardNum()));
        helper.setText(R.id.tvUsername, model.getUsername());
    }
}
