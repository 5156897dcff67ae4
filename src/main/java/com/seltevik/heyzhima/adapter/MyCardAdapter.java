/*
 * Lists door cards in item_my_card rows, showing each card's display name, a type label and its
 * card number. Strings are built from app resources through the ZlpApplication singleton. The
 * report-loss button inside each row is registered as a child-click target, so taps on it go to
 * the adapter's item-child click listener instead of the row click.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.DoorCard;

public class MyCardAdapter extends BGARecyclerViewAdapter<DoorCard> {

    public MyCardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_card);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registering btnReportLoss here makes the BGA base class forward its clicks, together
        // with the row position, to whatever item-child click listener is set on this adapter.
        helper.setItemChildClickListener(R.id.btnReportLoss);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DoorCard model) {
        helper.setText(R.id.tvName, model.getListShowName());
        String type = "";
        // Card type 1 fills the type_xx template with the ic_card string and type 2 with the
        // id_card string. Any other value leaves the type text empty.
        switch (model.getCardType()){
            case 1:
                type = ZlpApplication.getInstance().getString(R.string.type_xx,
                        ZlpApplication.getInstance().getString(R.string.ic_card));
                break;
            case 2:
                type = ZlpApplication.getInstance().getString(R.string.type_xx,
                        ZlpApplication.getInstance().getString(R.string.id_card));
                break;
        }
        helper.setText(R.id.tvType, type);
        // The card number is inserted into the card_num_xx template rather than shown raw.
        helper.setText(R.id.tvCardNum, ZlpApplication.getInstance().getString(R.string.card_num_xx, model.getCardNum()));
    }

}
