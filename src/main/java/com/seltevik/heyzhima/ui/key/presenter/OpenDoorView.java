/*
 * Implements the open-door view. It shows and hides a loading dialog, shows a failure dialog or a
 * network-error dialog, and plays a success or failure sound. The two dialogs share one button
 * listener: the left button starts a QR-code scan and the right and close buttons dismiss the
 * network-error dialog. A scan result is parsed and passed to a device view that matches the code
 * type, along with the current ad callback. With auto-dismiss enabled, showing either dialog arms
 * a 30-second timer that dismisses both. adHandler loads and shows the ad when it handles a
 * message, and each button click removes pending what=1 messages.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.customviews.OpenDoorFailDialog;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.qrcode.NormalDeviceView;
import com.seltevik.heyzhima.utils.qrcode.ParseCodeSuccessView;
import com.seltevik.heyzhima.utils.qrcode.QrCodeParseUtil;
import com.seltevik.heyzhima.utils.qrcode.QrCodeScanUtil;
import com.seltevik.heyzhima.utils.qrcode.SimpleDeviceView;

/** 开门View实现
 */

public class OpenDoorView implements OpenDoorContract.View ,
    OpenDoorFailDialog.OnTwoBtnClickListener, QrCodeScanUtil.OnScanCodeCallback,
        QrCodeParseUtil.OnParseCallback {


    private static final String TAG = "OpenDoorView";

    //开门提示音播放器
    private MediaPlayer mMediaPlayer;
    /**
     * Used to build the dialogs, create the media players and start the QR scan, and handed to the
     * device views.
     */
    protected Context mContext;
    private DwellerKey mKey;
    private ZlpLoadingDialog mLoadingDialog;
    private OpenDoorFailDialog mOpenDoorFailDialog;
    private OpenDoorFailDialog mNetErrorDialog;

    private AdCallBack adCallBack;


    @Override
    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }
    /**
     * Auto-dismiss is off with this constructor.
     */
    public OpenDoorView(Context context, DwellerKey key) {
        this(context, key, false);
    }

    /**
     * 30 × 1000 = 30000 ms.
     */
    private static final long DIALOG_AUTO_DISMISS_TIME = 30 * 1000;
    private Handler mDialogDismissHandler;
    /**
     * Dismisses whichever of the two dialogs is showing. Each dismiss method checks its own
     * dialog.
     */
    private Runnable mDialogDismissCallback = new Runnable() {
        @Override
        public void run() {
            dismissFailDialog();
            dismissNetErrorDialog();
        }
    };
    /**
     * The show methods arm the dismiss timer only when this is true.
     */
    private boolean mIsNeedAutoDismiss = false;

    public OpenDoorView(Context context, DwellerKey key, boolean isNeedAutoDismiss) {
        mContext = context;
        mKey = key;
        mIsNeedAutoDismiss = isNeedAutoDismiss;
    }

    /**
     * The Handler is created on first use. The pending callback is removed before posting so there
     * is only ever one timer: showing the other dialog restarts the 30-second count instead of
     * queueing a second dismissal.
     */
    private void startDismissDialogHandler() {
        if (mDialogDismissHandler == null) {
            mDialogDismissHandler = new Handler();
        }
        mDialogDismissHandler.removeCallbacks(mDialogDismissCallback);
        mDialogDismissHandler.postDelayed(mDialogDismissCallback, DIALOG_AUTO_DISMISS_TIME);
    }

    /**
     * Does nothing before the first startDismissDialogHandler, because the Handler is created
     * lazily.
     */
    private void cancelDismissDialogHandler() {
        if (mDialogDismissHandler != null) {
            mDialogDismissHandler.removeCallbacks(mDialogDismissCallback);
        }
    }

    // 显示开门中对话框
    @Override
    public void showOpenDoorDialog() {
        ZlpLog.d(TAG, "showOpenDoorDialog");
        // The loading dialog is built once and reused. The isShowing check keeps repeated calls
        // from showing it twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ZlpLoadingDialog(mContext, mContext.getString(R.string.open_door_ing));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    // 隐藏开门中对话框
    @Override
    public void hideOpenDoorDialog() {
        ZlpLog.d(TAG, "hideOpenDoorDialog");
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    // 开门成功
    @Override
    public void onOpenDoorSuccess() {
        ZlpLog.d(TAG, "onOpenDoorSuccess");
        // 播放开门成功提示音
        playOpenDoorSuccessAudio(mContext);
    }

    // 开门失败
    @Override
    public void onOpenDoorFail() {
        ZlpLog.d(TAG, "onOpenDoorFail ="+adCallBack);

        // The failure sound plays every time, even when the dialog is already showing and is not
        // shown again.
        showFailDialog();
        playOpenDoorFailAudio(mContext);//播放“开门失败”的音频
    }

    // 钥匙不在线
    @Override
    public void onKeyDisconnected() {
        ZlpLog.d(TAG, "onKeyDisconnected ="+adCallBack);
        // An offline key uses the same network-error dialog as a failed request.
        showNetErrorDialog();
        playOpenDoorFailAudio(mContext);
    }

    @Override
    public void onNetError() {
        ZlpLog.d(TAG, "onNetError ="+adCallBack);
        showNetErrorDialog();
        playOpenDoorFailAudio(mContext);
    }
    // 显示开门失败对话框
    private void showFailDialog() {
        ZlpLog.d(TAG, "showFailDialog");
        // Built once with the key given to the constructor and cached, so later failures reuse the
        // same dialog and key.
        if (mOpenDoorFailDialog == null) {
            mOpenDoorFailDialog = new OpenDoorFailDialog.Builder(mContext, mKey)
                    .icon(R.mipmap.ic_open_door_fail_time_long)
                    .tip(mContext.getString(R.string.open_door_time_long_try_pwd))
                    .onTwoBtnClickListener(this).create();
        }
        // The timer is armed only when the dialog goes from hidden to shown. Repeated failures
        // while it is open do not restart the 30 seconds.
        if (!mOpenDoorFailDialog.isShowing()) {
            flag = true;
            mOpenDoorFailDialog.show();
            if (mIsNeedAutoDismiss) {
                startDismissDialogHandler();
            }
        }


    }

    // 隐藏开门失败对话框
    private void dismissFailDialog() {
        if (mContext != null && mOpenDoorFailDialog != null && mOpenDoorFailDialog.isShowing()) {
            mOpenDoorFailDialog.dismiss();
        }
    }

    // 显示网路错误对话框
    private void showNetErrorDialog() {
        // Only this dialog is built with isCloseShow(true), which is why onClose dismisses only
        // the network-error dialog.
        if (mNetErrorDialog == null) {
            mNetErrorDialog = new OpenDoorFailDialog.Builder(mContext, mKey)
                    .icon(R.mipmap.ic_open_door_fail_net_error)
                    .tip(mContext.getString(R.string.open_fail_net_error_tip))
                    .isCloseShow(true)
                    .onTwoBtnClickListener(this).create();
        }
        if (!mNetErrorDialog.isShowing()) {
            flag = true;
            mNetErrorDialog.show();

            if (mIsNeedAutoDismiss) {
                startDismissDialogHandler();
            }
        }
    }

    // 隐藏网络错误对话框
    private void dismissNetErrorDialog() {
        if (mContext != null && mNetErrorDialog != null && mNetErrorDialog.isShowing()) {
            mNetErrorDialog.dismiss();
        }
    }

    // 播放开门成功音频
    private void playOpenDoorSuccessAudio(Context context) {
        // Releases any player still sounding, so a new result cuts off the previous sound. The
        // completion listener releases the player it was given and clears the field.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(context, R.raw.open_door_success);
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mMediaPlayer = null;
            }
        });
    }

    // 播放开门失败音频
    private void playOpenDoorFailAudio(Context context) {
        // Follows the same release, create and start pattern as the success sound, using the
        // failure clip.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(context, R.raw.open_door_failure);
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mMediaPlayer = null;
            }
        });
    }


    /**
     * Passes the activity result to QrCodeScanUtil, which reports back through this class's scan
     * callbacks for a scan started in scanCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QrCodeScanUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses only the network-error dialog. A showing failure dialog is left open.
     */
    @Override
    public void onRightClick() {
        if (mNetErrorDialog != null) {
            mNetErrorDialog.dismiss();
        }
        ZlpLog.d(TAG, "onRightClick ="+adCallBack);
        //停止计时
        if(adHandler!=null){
            // Cancels a pending what=1 message, so the ad from adHandler is not loaded or shown
            // after the user has acted.
            adHandler.removeMessages(1);
        }

    }

    /**
     * The left button on either dialog starts a QR scan, which leads to onScanSuccess and then
     * onParseCodeSuccess.
     */
    @Override
    public void onLeftClick() {
        //扫描二维码
        scanCode();
        //停止计时
        if(adHandler!=null){
            adHandler.removeMessages(1);
        }

    }


    private boolean flag = true;
    /**
     * handleMessage does not check msg.what, so any message it handles loads and then shows the
     * ad. The click handlers remove only what=1 messages.
     */
    Handler adHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            flag = false;
            //收到消息时加载并显示广告
            if(adCallBack !=null){
                adCallBack.load();
                adCallBack.show();
            }
        }
    };


    @Override
    public void onClose() {
        if (mNetErrorDialog != null) {
            mNetErrorDialog.dismiss();
        }
        ZlpLog.d(TAG, "onClose ="+adCallBack);

        //停止计时
        if(adHandler!=null){
            adHandler.removeMessages(1);
        }
    }

    /**
     * Passes this as the scan callback, so results arrive in onScanSuccess, onCancel or onError.
     */
    protected void scanCode() {
        QrCodeScanUtil.getInstance().scanCode(mContext, this);
    }

    @Override
    public void onScanSuccess(String data) {
        new QrCodeParseUtil().parseCodeInfo(data, this);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onParseCodeSuccess(int type, String code) {
        ParseCodeSuccessView view = null;
        switch (type) {
            case QrCodeParseUtil.DEVICE_TYPE_SIMPLE:
                view = new SimpleDeviceView(mContext);
                view.setAdCallBack(adCallBack);//是否有广告，使用上一个请求的广告
                break;
            case QrCodeParseUtil.DEVICE_TYPE_NORMAL:
                view = new NormalDeviceView(mContext);
                view.setAdCallBack(adCallBack);//是否有广告，使用上一个请求的广告
                break;
        }
        if (view != null) {
            view.doWithCode(code);
        }
    }

    @Override
    public void onParseCodeFail(int errorCode) {

    }
}
