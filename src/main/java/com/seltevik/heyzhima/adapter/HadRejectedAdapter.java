/*
 * Shows rejected applications, filling name, mobile, rejection reason, application time and room
 * into each row's text views, mostly through formatted string resources.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.WaitApprovalBean;
import com.seltevik.heyzhima.utils.TimeUtil;

/**
 * 已拒绝item
 */
public class HadRejectedAdapter extends BGARecyclerViewAdapter<WaitApprovalBean> {
    public HadRejectedAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_had_rejected);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WaitApprovalBean model) {
        helper.setText(R.id.tvName, model.getUserName());
        helper.setText(R.id.tvMobile, model.getUserMobile());
        // The remark is inserted into the reject_reason_xx format string, so the surrounding
        // wording comes from resources.
        helper.setText(R.id.tvReason, ZlpApplication.getInstance().getString(R.string.reject_reason_xx, model.getDwellerStatusRemark()));
        // dwellerCreated is a seconds string. If parsing fails, the time line is cleared.
        // Spaces are stripped from the room path.
        try {
            helper.setText(R.id.tvTime, ZlpApplication.getInstance().getString(R.string.apply_time_xx, TimeUtil.formatDate(Long.parseLong(model.getDwellerCreated()) * 1000)));
        } catch (Exception e) {
            helper.setText(R.id.tvTime, "");
        }
        // A null path becomes an empty string rather than failing on replace.
        String zoneNamePath = model.getZoneNamePath();
        helper.setText(R.id.tvRoom, ZlpApplication.getInstance().getString(R.string.apply_room_xx, zoneNamePath == null ? "" : zoneNamePath.replace(" ", "")));

    }
}
