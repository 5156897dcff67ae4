/*
 * Acts on the decrypted JSON of a normal-device code, which holds "dev_id" and "content". When the
 * user's stored key list has a key whose device id equals dev_id, it schedules the password dialog
 * 1 s later and a flag reset 15 s later. Otherwise it shows a no-access toast. Both handlers use
 * the no-arg Handler constructor, so this object must be built on a thread with a Looper.
 */
package com.seltevik.heyzhima.utils.qrcode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.customviews.ScanCodePwdDialog;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.UserSpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalDeviceView implements ParseCodeSuccessView {
    private final static String TAG = NormalDeviceView.class.getSimpleName();
    private Context mContext;

    String content =null;
    private ScanCodePwdDialog mScanCodePwdDialog;

    private AdCallBack adCallBack;
    @Override
    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    public NormalDeviceView(Context context) {
        this.mContext = context;
    }

    /**
     * Any message clears the dialog's flag. The handler is also passed into each dialog, so the
     * dialog can post to it as well.
     */
    private Handler flagResetHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mScanCodePwdDialog!=null) {
                mScanCodePwdDialog.setFlag(false);
            }
        }
    };

    /**
     * Builds the dialog from whatever content the most recent scan stored.
     */
    private Handler showDialogHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            showPwdDialog(content);
        }
    };

    @Override
    public void doWithCode(String decodeCode) {
        ZlpLog.d(TAG, "doWithCode=" + decodeCode);
        try {
            JSONObject json = new JSONObject(decodeCode);
            // Non-JSON input or a missing key throws JSONException. The exception is printed and
            // no toast is shown.
            int code_dev = json.getInt("dev_id");
            // Kept in a field because the dialog is built later by showDialogHandler. A second scan
            // within that second replaces it.
            content = json.getString("content");
            List<DwellerKey> dwellerKeyList= UserSpUtil.getKeyList(mContext);
            // A null list toasts here. An empty list skips the loop and toasts at the end.
            if(dwellerKeyList == null){
                APPUtil.showToast(mContext,mContext.getString(R.string.you_don_not_have_access_to_open_this_door));
            } else {
                for(int i = 0; i < dwellerKeyList.size(); i++){
                    ZlpLog.d(TAG,"key list id is " + dwellerKeyList.get(i).getDeviceId() +
                            " and current device id is " + code_dev);
                    // The first match wins. With key ids [12, 40] and dev_id 40, the match happens
                    // on the second pass.
                    if (dwellerKeyList.get(i).getDeviceId() == code_dev){
                        if(flagResetHandler!=null) {
                            // Pending messages are never removed, so each matching scan queues one
                            // more reset and one more dialog.
                            flagResetHandler.sendEmptyMessageDelayed(1, 15 * 1000);
                        }
                        if(showDialogHandler!=null) {
                            showDialogHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                        return;
                    }
                }
                APPUtil.showToast(mContext,mContext.getString(R.string.you_don_not_have_access_to_open_this_door));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showPwdDialog(String content) {
        // A new dialog replaces the previous reference on every call.
        mScanCodePwdDialog = new ScanCodePwdDialog(mContext, content, adCallBack, flagResetHandler);
        if (!mScanCodePwdDialog.isShowing()) {
            mScanCodePwdDialog.show();
        }
    }

    private void dismissDialog(){
        if (mScanCodePwdDialog != null && mScanCodePwdDialog.isShowing()) {
            mScanCodePwdDialog.dismiss();
        }
    }
}
