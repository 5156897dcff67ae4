/*
 * Event-bus message that hands an edited LiveRegisterPostBean to subscribers; the bean is held by
 * reference, so later changes to it show through the event.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.LiveRegisterPostBean;

//用于活码房子编辑是的传递的值
public class LiveRegisterEditSuccessEvent {

    private LiveRegisterPostBean liveRegisterPostBean;

    public LiveRegisterPostBean getLiveRegisterPostBean() {
        return liveRegisterPostBean;
    }

    public void setLiveRegisterPostBean(LiveRegisterPostBean liveRegisterPostBean) {
        this.liveRegisterPostBean = liveRegisterPostBean;
    }
}
