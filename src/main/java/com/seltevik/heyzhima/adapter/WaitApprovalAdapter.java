/*
 * Lists pending applicants awaiting approval, showing name, mobile, application time and room for
 * each WaitApprovalBean. Agree and reject buttons are registered as child click targets when a
 * holder is created. That way the adapter's child-click listener learns which button on which row
 * was tapped, while fillData fills the text for each bound row.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;
import com.seltevik.heyzhima.utils.TimeUtil;

public class WaitApprovalAdapter extends BGARecyclerViewAdapter<WaitApprovalBean> {

    public WaitApprovalAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_wait_approval);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);

        helper.setItemChildClickListener(R.id.btnAgree);
        helper.setItemChildClickListener(R.id.btnReject);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WaitApprovalBean model) {
        helper.setText(R.id.tvName, model.getUserName());
        helper.setText(R.id.tvMobile, model.getUserMobile());
        // The created time is a numeric string in seconds; it is parsed and scaled to
        // milliseconds. Any exception leaves both the time and the room text empty. Spaces are
        // stripped from the zone path.
        try {
            // For "1600000000", parsing gives 1600000000, and multiplying by 1000 yields
            // 1600000000000 milliseconds as a long before TimeUtil formats it into apply_time_xx.
            // A null or non-numeric value throws before either text is set.
            String postTime = ZlpApplication.getInstance().getString(R.string.apply_time_xx, TimeUtil.formatDate(Long.parseLong(model.getDwellerCreated()) * 1000));
            helper.setText(R.id.tvTime, postTime);
            String zoneName = ZlpApplication.getInstance().getString(R.string.apply_room_xx, model.getZoneNamePath().replace(" ", ""));
            helper.setText(R.id.tvRoom, zoneName);
        } catch (Exception e) {
            helper.setText(R.id.tvTime, "");
            helper.setText(R.id.tvRoom, "");
        }
    }

}
