/*
 * Renders visitor history rows, each showing when the visitor came, the device address and the
 * visitor photo. Missed calls are marked with an icon and red address text. The base BGA adapter
 * calls setItemChildListener once per created holder and fillData for every bound row. Registering
 * the photo view as a child click target sends taps on it to the adapter's child-click listener.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.VisitorHistory;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 访客历史记录适配器
 */

public class VisitorHistoryAdapter extends BGARecyclerViewAdapter<VisitorHistory> {

    public VisitorHistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_visitor_history);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.ivVisitor);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VisitorHistory model) {
        // The created value is in seconds, so it is multiplied by 1000L. The long literal keeps
        // the product in long arithmetic. The text reads hour:minute before month-day.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm MM-dd");
        Date date = new Date(model.getVisitorCreated() * 1000L);
        helper.setText(R.id.tvTime, sdf.format(date));
        //未接听
        int state = model.getVisitorMissed();
        ImageView ivNoAnswer = helper.getImageView(R.id.ivNoAnswer);
        // Only a missed value of exactly 1 counts as unanswered. INVISIBLE keeps the icon's space,
        // so the row layout does not shift. Both branches set the color because rows are recycled
        // and would otherwise keep the previous row's color.
        if (state == 1) {
            ivNoAnswer.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tvAddress, ZlpApplication.getInstance().getResources().getColor(R.color.textRed));
        } else {
            ivNoAnswer.setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tvAddress, ZlpApplication.getInstance().getResources().getColor(R.color.textDefault));
        }
        helper.setText(R.id.tvAddress, model.getDeviceAddress());
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.ivVisitor);
        // TextUtils.isEmpty is true for null as well as "", so for either the image is cleared.
        if (!TextUtils.isEmpty(model.getVisitorImage())) {
            ZlpLog.d("test", "visitor image : " + model.getVisitorImage());
            imageView.setImageURI(model.getVisitorImage());
        } else {
            imageView.setImageURI((String) null);
        }
    }


}
