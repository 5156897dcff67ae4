/*
 * Acts on the decrypted text of a simple-device code, expected as "deviceId;password". It compares
 * the id as a string with each stored key's device id. On a match it schedules the password dialog
 * 1 s later and a flag reset 15 s later. Every kind of failure shows the same no-access toast.
 */
package com.seltevik.heyzhima.utils.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.customviews.ScanCodePwdDialog;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.UserSpUtil;

import java.util.List;

public class SimpleDeviceView implements ParseCodeSuccessView {

    private Context mContext;

    private AdCallBack adCallBack;
    @Override
    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }
    public SimpleDeviceView(Context context) {
        this.mContext = context;
    }

    private String TAG = SimpleDeviceView.class.getSimpleName();

    /**
     * Read by showDialogHandler 1 s later, so the latest scan's password is the one shown.
     */
    String pwd=null;

    ScanCodePwdDialog dialog=null;
    private Handler showDialogHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                // If the host activity is finishing, pending flag resets are cancelled and no
                // dialog is built.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    flagResetHandler.removeCallbacksAndMessages(null);
                    return;
                }
                dialog = new ScanCodePwdDialog(mContext, pwd, SimpleDeviceView.this.adCallBack, flagResetHandler);
                dialog.show();
        }
    };

    /**
     * Clears the dialog's flag; it is also handed to each dialog.
     */
    private Handler flagResetHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(dialog!=null) {
                dialog.setFlag(false);
            }
        }
    };
    @Override
    public void doWithCode(String deviceStr) {
        ZlpLog.d(TAG, "doWithCode");
        if (!TextUtils.isEmpty(deviceStr)) {
            // Exactly two parts are required. "1024;5821" gives id "1024" and password "5821".
            // "1024;" splits into one part because trailing empties are dropped, and "a;b;c" gives
            // three parts; both toast.
            String[] strings = deviceStr.split(";");

            if(strings!=null && strings.length==2){
                try {
                    String deviceId = strings[0];
                    pwd=strings[1];
                    // A null or empty key list toasts without looping.
                    if (UserSpUtil.getKeyList(mContext) != null && !UserSpUtil.getKeyList(mContext).isEmpty()) {
                        List<DwellerKey> dwellerKeyList = UserSpUtil.getKeyList(mContext);
                        for (int i = 0; i < dwellerKeyList.size(); i++) {
                            // This is a string comparison, so "007" does not match device id 7.
                            if (deviceId.equals("" + dwellerKeyList.get(i).getDeviceId())) {
                                if(flagResetHandler!=null) {
                                    flagResetHandler.sendEmptyMessageDelayed(1, 15 * 1000);
                                }
                                if(showDialogHandler!=null) {
                                    showDialogHandler.sendEmptyMessageDelayed(1, 1000);
                                }
                                return;
                            }
                        }
                        APPUtil.showToast(mContext, mContext.getString(R.string.you_don_not_have_access_to_open_this_door));
                    } else {
                        APPUtil.showToast(mContext, mContext.getString(R.string.you_don_not_have_access_to_open_this_door));
                    }
                } catch (Exception e) {
                    // Any exception while reading or matching keys also ends with the toast.
                    e.printStackTrace();
                    APPUtil.showToast(mContext, mContext.getString(R.string.you_don_not_have_access_to_open_this_door));
                }
            } else {
                APPUtil.showToast(mContext, mContext.getString(R.string.you_don_not_have_access_to_open_this_door));
            }
        } else {
            APPUtil.showToast(mContext, mContext.getString(R.string.you_don_not_have_access_to_open_this_door));
        }
    }
}
