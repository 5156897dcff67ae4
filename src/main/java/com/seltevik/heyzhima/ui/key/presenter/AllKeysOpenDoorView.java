/*
 * OpenDoorView variant that closes its host activity. It does so ten seconds after a successful
 * opening, and at once when a code scan is requested. In the scan case it also posts a
 * ScanCodeEvent on the default EventBus for subscribers to handle. mContext is cast to Activity in
 * both paths.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.eventbusmsg.ScanCodeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * open door for all keys activity
 */

public class AllKeysOpenDoorView extends OpenDoorView{

    /**
     * Any message finishes the activity, because the message contents are ignored. The handler is
     * made with the no-argument constructor, so it uses the looper of the thread that builds this
     * view.
     */
    private Handler finishHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mContext!=null) {
                ((Activity) mContext).finish();
            }
        }
    };

    public AllKeysOpenDoorView(Context context,DwellerKey dwellerKey) {
        super(context,dwellerKey);
    }

    public AllKeysOpenDoorView(Context context,DwellerKey dwellerKey,boolean isSetSuccess) {
        super(context, dwellerKey, isSetSuccess);
    }

    @Override
    public void onOpenDoorSuccess() {
        super.onOpenDoorSuccess();
        if(mContext!=null)
        if(finishHandler!=null){
            // The delay is 10000 ms, or ten seconds. The code 1 is never read by the handler.
            finishHandler.sendEmptyMessageDelayed(1,10000);
        }
    }

    @Override
    protected void scanCode() {
        // The activity is finished first, and the event is posted afterwards in either case,
        // including when mContext is null.
        if(mContext!=null) {
            ((Activity) mContext).finish();
        }
        ScanCodeEvent event=new ScanCodeEvent();
        EventBus.getDefault().post(event);
    }
}
