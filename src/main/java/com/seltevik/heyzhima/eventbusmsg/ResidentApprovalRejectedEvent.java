/*
 * Event-bus message carrying the WaitApprovalBean of a rejected resident application; the bean is
 * null until the poster sets it.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.WaitApprovalBean;

public class ResidentApprovalRejectedEvent {
    private WaitApprovalBean mWaitApprovalBean;

    public WaitApprovalBean getWaitApprovalBean() {
        return mWaitApprovalBean;
    }

    public void setWaitApprovalBean(WaitApprovalBean mWaitApprovalBean) {
        this.mWaitApprovalBean = mWaitApprovalBean;
    }
}
