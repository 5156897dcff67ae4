/*
 * Binds activity messages into rows built from item_activity_msg, each showing a title, content
 * and a formatted timestamp. The colours of each row follow whether the read-status helper reports
 * that message as read. The tvDetail view is registered as a child click target, so whoever owns
 * the adapter can react when it is tapped.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.ActivityMsg;
import com.seltevik.heyzhima.utils.sputils.MyActivityMsgReadStatusUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动消息
 */
public class ActivityMsgAdapter extends BGARecyclerViewAdapter<ActivityMsg> {
    public ActivityMsgAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_activity_msg);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.tvDetail);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ActivityMsg model) {
        // getTime() holds seconds, so it is multiplied by 1000L to get the milliseconds Date
        // expects; the long literal keeps the product out of int range, e.g. 1500000000 seconds
        // becomes 1500000000000 ms, formatted in the device's default time zone.
        helper.setText(R.id.tvTime, new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(model.getTime() * 1000L)));
        // Read messages get all three texts in grey; unread ones keep the default colour for title
        // and content and a blue detail link.
        if (MyActivityMsgReadStatusUtil.getInstance().isReaded(model)) {
            helper.setTextColor(R.id.tvTitle, ZlpApplication.getInstance().getResources().getColor(R.color.textGray));
            helper.setTextColor(R.id.tvContent, ZlpApplication.getInstance().getResources().getColor(R.color.textGray));
            helper.setTextColor(R.id.tvDetail, ZlpApplication.getInstance().getResources().getColor(R.color.textGray));
        } else {
            helper.setTextColor(R.id.tvTitle, ZlpApplication.getInstance().getResources().getColor(R.color.textDefault));
            helper.setTextColor(R.id.tvContent, ZlpApplication.getInstance().getResources().getColor(R.color.textDefault));
            helper.setTextColor(R.id.tvDetail, ZlpApplication.getInstance().getResources().getColor(R.color.textBlue));
        }
        helper.setText(R.id.tvTitle, model.getTitle());
        helper.setText(R.id.tvContent, model.getContent());
    }
}
