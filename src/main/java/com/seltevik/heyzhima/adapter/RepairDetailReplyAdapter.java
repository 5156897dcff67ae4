/*
 * Lists replies to a repair request, each row showing the reply text and its creation time
 * formatted as yyyy-MM-dd HH:mm.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RepairDetailReplyAdapter extends BGARecyclerViewAdapter<Reply> {

    /**
     * One formatter instance is reused for every bind instead of creating one per row.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public RepairDetailReplyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_repair_detail_reply);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, Reply model) {
        helper.setText(R.id.tvContent, model.getReplyContent());
        // getReplyCreated is in seconds. For example, 60 becomes a Date of 60000 ms before it is
        // formatted.
        helper.setText(R.id.tvTime, mSimpleDateFormat.format(new Date(model.getReplyCreated() * 1000L)));
    }
}
