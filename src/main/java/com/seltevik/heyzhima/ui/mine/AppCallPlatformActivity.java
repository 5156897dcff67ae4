/*
 * Screen shown while the app places a call out to the platform for a dweller's zone and community.
 * buildIntent carries the DwellerInfo as Gson JSON. doAfterCreateView decodes it, shows the user's
 * avatar and a wifi or non-wifi tip, then asks the presenter to call out. A successful reply is
 * kept as an AppRingOut holding the call id and user ids. The reject button stops the ring sound,
 * stops the call out and closes the screen, while the back key does nothing.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.NetConnectionUtils;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.AppCallPlatformInfo;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.ui.mine.presenter.AppCallPlatformContract;
import com.seltevik.heyzhima.ui.mine.presenter.AppCallPlatfromPresenter;
import com.seltevik.heyzhima.ui.others.call.AVChatSoundPlayer;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

public class AppCallPlatformActivity extends ZlpBaseActivity implements AppCallPlatformContract.View {
    private static final String TAG = AppCallPlatformActivity.class.getSimpleName();

    /**
     * Extra key for the DwellerInfo JSON; buildIntent and getIntentData must use the same key.
     */
    private static final String INTENT_DWELLER_INFO = "intent_dweller_info";
    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tvNetStatus)
    TextView mTvNetStatus;
    @BindView(R.id.ivReject)
    ImageView mIvReject;

    private AppCallPlatformContract.Presenter mPresenter;
    private DwellerInfo mDwellerInfo;
    private AppRingOut mAppRingOut;

    public static Intent buildIntent(Context context, DwellerInfo dwellerInfo) {
        Intent intent = new Intent(context, AppCallPlatformActivity.class);
        if (dwellerInfo != null) {
            // With a null dweller no extra is written, so getIntentData leaves mDwellerInfo null
            // and no call out is started.
            intent.putExtra(INTENT_DWELLER_INFO, new Gson().toJson(dwellerInfo));
        }
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so nothing is
        // parsed.
        String intentData = intent.getStringExtra(INTENT_DWELLER_INFO);

        if (!TextUtils.isEmpty(intentData)) {
            mDwellerInfo = new Gson().fromJson(intentData, DwellerInfo.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_call_platform;
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        // The avatar is loaded only for a logged-in user who has one and is resized to 100x100 before display.
        if (LoginSpUtil.getUserInfo(this) != null && !TextUtils.isEmpty(LoginSpUtil.getUserInfo(this).getUserAvatar())) {
            FrescoHelper.loadResizeImage(mIvAvatar, Uri.parse(LoginSpUtil.getUserInfo(this).getUserAvatar()), 100, 100);
        }

        checkNetStatus();
        if (mDwellerInfo != null) {
            // Runs only when dweller info arrived, and needs mPresenter already created by
            // initPresenter.
            mPresenter.callOut(this, mDwellerInfo.getZoneId(), mDwellerInfo.getCommId());
        }
    }

    private void checkNetStatus() {
        int status = NetConnectionUtils.checkNetworkConnection(this);

        // 1: connected via wifi
        if (status == 1) {
            mTvNetStatus.setText(R.string.nim_call_net_wifi_tip);
        } else {
            // Every status other than 1, including no connection at all, gets the non-wifi tip.
            mTvNetStatus.setText(R.string.nim_call_net_no_wifi_tip);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AppCallPlatfromPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        clickView(mIvReject, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Ends the ring, stops the call out through the presenter, then closes; with
                // onBackPressed empty, this is the only control that leaves the screen.
                AVChatSoundPlayer.instance().stop();
                mPresenter.stopCallOut();
                finish();
            }
        });
    }

    @Override
    public void setPresenter(AppCallPlatformContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int msg_id) {
        APPUtil.showToast(this, getString(msg_id));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(this, msg);
    }

    @Override
    public void onCallOutSuccess(AppCallPlatformInfo callPlatformInfo) {
        if (callPlatformInfo != null) {
            // A null reply keeps any earlier mAppRingOut.
            mAppRingOut = new AppRingOut();
            mAppRingOut.setCallId(callPlatformInfo.getCallId());
            mAppRingOut.setUsers(callPlatformInfo.getUserIds());
        }
    }


    @Override
    public void onCallOutFail() {

    }

    /**
     * Left empty, so the back key neither calls super nor finishes the activity.
     */
    @Override
    public void onBackPressed() {

    }
}
