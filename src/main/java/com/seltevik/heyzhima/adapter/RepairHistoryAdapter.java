/*
 * Lists past repair requests with their content, creation time and a reply status that is colored
 * blue when at least one reply exists and gray otherwise.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.RepairHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RepairHistoryAdapter extends BGARecyclerViewAdapter<RepairHistoryBean> {

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public RepairHistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_repair_history);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, RepairHistoryBean model) {
        helper.setText(R.id.tvContent, model.getCsContent());
        // Any exception from formatting the time is caught and ignored, so the time view keeps its
        // previous text and binding continues with the reply status.
        try {
            // getCsCreated is in seconds and is multiplied by 1000 for Date. For example, 120
            // gives 120000 ms.
            helper.setText(R.id.tvTime, simpleDateFormat.format(new Date(model.getCsCreated() * 1000L)));
        } catch (Exception e) {
        }
        // A reply count of 1 or more counts as replied. A count of zero or below shows the
        // not-replied text.
        if (model.getReplyCount() > 0) {
            helper.setTextColor(R.id.tvReplyStatus,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textBlue));
            helper.setText(R.id.tvReplyStatus, R.string.had_reply);
        } else {
            helper.setTextColor(R.id.tvReplyStatus,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textGray));
            helper.setText(R.id.tvReplyStatus, R.string.had_not_reply);
        }
    }
}
