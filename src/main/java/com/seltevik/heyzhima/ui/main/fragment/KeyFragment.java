/*
 * Shows the signed-in user's door keys in a ViewPager and, for the selected page, either a
 * refreshing open-door password or a tip for requesting a key. It also offers entry points to scan
 * a code, all keys, key authorization and messages. A KeyPresenter fetches keys, the banner ad
 * list and the float ad, and hands results back through the KeyContract.View callbacks. EventBus
 * events for login, logout, key sorting, key-list updates and scan requests either refetch the
 * list or reorder it locally. init chooses a banner ad provider from a stored config, and a
 * process-wide float-ad loop is shared with other instances through a static owner field.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.adapter.vpadapter.MainKeyListVpAdapter;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.customviews.OpenDoorPwdIntroduceDialog;
import com.seltevik.heyzhima.customviews.PwdTextView;
import com.seltevik.heyzhima.data.beans.Ad;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.FloatAd;
import com.seltevik.heyzhima.eventbusmsg.LoginSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.LogoutEvent;
import com.seltevik.heyzhima.eventbusmsg.MainUpdateKeyListEvent;
import com.seltevik.heyzhima.eventbusmsg.ScanCodeEvent;
import com.seltevik.heyzhima.eventbusmsg.SortKeySuccessEvent;
import com.seltevik.heyzhima.ui.key.AllKeysActivity;
import com.seltevik.heyzhima.ui.key.KeyAuthActivity;
import com.seltevik.heyzhima.ui.main.presenter.KeyContract;
import com.seltevik.heyzhima.ui.main.presenter.KeyPresenter;
import com.seltevik.heyzhima.ui.mine.MyMsgActivity;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;
import com.seltevik.heyzhima.utils.AdUtil;
import com.seltevik.heyzhima.utils.MainFloatAdLoadUtil;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;
import com.seltevik.heyzhima.utils.OpenDoorPwdRefreshUtil;
import com.seltevik.heyzhima.utils.TTAdManagerHolder;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.qrcode.NormalDeviceView;
import com.seltevik.heyzhima.utils.qrcode.ParseCodeSuccessView;
import com.seltevik.heyzhima.utils.qrcode.QrCodeParseUtil;
import com.seltevik.heyzhima.utils.qrcode.QrCodeScanUtil;
import com.seltevik.heyzhima.utils.qrcode.SimpleDeviceView;
import com.seltevik.heyzhima.utils.sputils.HaveNewMsgChecker;
import com.seltevik.heyzhima.utils.sputils.UserSpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Describe 钥匙-首页
 */

public class KeyFragment extends ZlpBaseFragment implements UnifiedBannerADListener, KeyContract.View {

    private static final String TAG = "KeyFragment";
    //广点通
    UnifiedBannerView bv;

    ImageView mIvMsg;
    LinearLayout mLlAllKeys;
    LinearLayout mLlKeyAuth;
    LinearLayout mLlScan;
    TextView mTvAskKeyTip;
    PwdTextView mTvOpenDoorPwd;
    LinearLayout mLlOpenDoorPwd;
    SimpleDraweeView mIvFloatAd;
    TextView mTvOpenDoorPwdDesc;

    View mViewBaseLine;

    ImageButton mBtnPreKey;
    ImageButton mBtnNextKey;

    ViewPager mVpKey;
    private MainKeyListVpAdapter mKeyListVpAdapter;
    private OpenDoorPwdRefreshUtil mOpenDoorPwdRefreshUtil;
    private KeyContract.Presenter mKeyPresenter;
    private OpenDoorPwdIntroduceDialog mOpenDoorPwdIntroduceDialog;

    ViewGroup bannerContainer;
    LinearLayout mLlScanxx;
    String posId;
    private List<Ad> mBannerAdList = new ArrayList<>();
    /**
     * Records which instance last started the shared float-ad loop, so that only that instance
     * stops it in onDestroy and a newer one keeps its loop running.
     */
    private static KeyFragment sFloatAdLoopOwner;


    /**
     * init passes this callback to the pager adapter, so it must be set before init for the key
     * pages to receive it; scanCode reads the field later, when a code is parsed.
     */
    private AdCallBack adCallBack;
    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_key;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZlpLog.d(TAG, "key fragment onCreate");
    }

    @Override
    public void init() {

        mKeyPresenter = new KeyPresenter(this, bindToLifecycle());
        mKeyPresenter.subscribe();
        EventBus.getDefault().register(this);

        // The stored config picks the banner source. With no config it uses the UnifiedBannerView
        // path; "Y" in getADmobile uses the ADSuyi banner; otherwise "Y" in getAdnet uses the
        // UnifiedBannerView. ADmobile wins when both are "Y".
        AdConfig adConfig = (AdConfig) SharePreferencesUtil.getObject(ZlpApplication.getInstance(), "add_config_ad");
        ZlpLog.d(TAG, "showAdSuyiSplash adConfig=" + adConfig);
        if (adConfig == null) {
            initYouLiangHuiBanner();
        } else {
            if ("Y".equals(adConfig.getADmobile())) {
                showAdSuyiSplash();
            } else if ("Y".equals(adConfig.getAdnet())) {
                initYouLiangHuiBanner();
            } else {
                // Neither provider is enabled, so any existing banner view is destroyed and the
                // container is emptied.
                if (bv != null) {
                    bv.destroy();
                    bv = null;
                }
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }
        }

        // The pager listener below keeps the prev/next buttons and the password area in step with
        // swipes, the same way onGetKeyList and doOnKeyListChanged update them after data changes.
        mKeyListVpAdapter = new MainKeyListVpAdapter(getChildFragmentManager(), adCallBack);
        mVpKey.setAdapter(mKeyListVpAdapter);
        mVpKey.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePreAndNextBtnShow(position);
                onKeySelected(position);
                MobclickAgentEventUtil.recordEvent("KeyScroll");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //netWork
        mKeyPresenter.getBannerAdList(getActivity());
        mKeyPresenter.getFloatAd(getActivity());
        // The cached key list is shown at once, and the network fetch that follows replaces it
        // through onGetKeyList.
        if (UserSpUtil.getKeyList(getActivity()) != null) {
            mKeyListVpAdapter.setKeyList(UserSpUtil.getKeyList(getActivity()));
        }
        mKeyPresenter.getKeyList(getActivity());

        // Created here because onStart and onStop call subscribe and unSubscribe on it, and the
        // selected key is later handed to it through change().
        mOpenDoorPwdRefreshUtil = new OpenDoorPwdRefreshUtil(getActivity(), mTvOpenDoorPwd);

        // The initial load gets no ad; onGetFloatAd later supplies one through reload. A Main that
        // replaces one still open (a tapped push) takes the loop over before the old one is destroyed.
        MainFloatAdLoadUtil.getInstance().stopLoop();
        sFloatAdLoopOwner = this;
        MainFloatAdLoadUtil.getInstance().load(getActivity(), mIvFloatAd, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The password refresher runs only between onStart and onStop, and relies on init having
        // created it.
        mOpenDoorPwdRefreshUtil.subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The message icon is refreshed on every resume from the unread count; any exception
            // is swallowed, which leaves the previous icon in place.
            if (HaveNewMsgChecker.getUnReadMsgCount() > 0) {
                mIvMsg.setImageResource(R.mipmap.message_have);
            } else {
                mIvMsg.setImageResource(R.mipmap.message_not_have);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        // Stops the password refresher before the base class stops, pairing with the subscribe in
        // onStart.
        mOpenDoorPwdRefreshUtil.unSubscribe();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The float ad loop, if this fragment still owns it, is stopped before the banner objects are torn down.
        if (sFloatAdLoopOwner == this) {
            MainFloatAdLoadUtil.getInstance().stopLoop();
            sFloatAdLoopOwner = null;
        }
        super.onDestroy();
        if (bv != null) {
            bv.destroy();
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        // The ADSuyi banner exists only when init took the ADmobile branch, hence the null check.
        if (suyiBannerAd != null) {
            suyiBannerAd.release();
        }
    }

    /**
     * Builds a fresh UnifiedBannerView for the container. Any earlier view is removed and
     * destroyed first, so repeated calls never stack two banners.
     */
    private void initYouLiangHuiBanner() {
        ZlpLog.d(TAG, "initYouLiangHuiBanner start");
        posId = getPosID();
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        bv = new UnifiedBannerView(getActivity(), posId, this);
        // Asks the SDK to refresh the banner on an interval of 30; the view is sized by
        // getUnifiedBannerLayoutParams before loadAD starts the request.
        bv.setRefresh(30);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        bv.loadAD();
    }

    private void initBannerAd() {
    }

    ADSuyiBannerAd suyiBannerAd = null;
    /**
     * Creates the ADSuyi banner bound to this fragment and the banner container. Its listener only
     * logs, so a failure leaves the container without an ad.
     */
    private void showAdSuyiSplash() {
        ZlpLog.d(TAG, "showAdSuyiSplash");
        //初始化广告对象
        suyiBannerAd = new ADSuyiBannerAd(this, bannerContainer);
        //自动刷新时间
        suyiBannerAd.setAutoRefreshInterval(0);
        suyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdReceive----->");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdExpose----->");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdClick----->");

            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdClose----->");

            }

            @Override
            public void onAdFailed(ADSuyiError adError) {
                if (adError != null) {
                    String error = adError.toString();
                    ZlpLog.d(TAG, "ADSuyiDemoConstant onAdFailed----->" + error);
                }
            }
        });
        suyiBannerAd.loadAd("YOUR_ADSUYI_BANNER_AD_ID");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The banner fills the screen width at a 6.4:1 ratio; for example, a width of 1080 px gives a
     * height of round(1080 / 6.4) = round(168.75) = 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    @Override
    public void setListener() {
        // Each tap handler is registered through the base class clickView. Scanning, all keys, key
        // authorization and messages each check login first inside their target method.
        clickView(mLlScan, aVoid -> {
            scanCode();
            MobclickAgentEventUtil.recordEvent("ScanOpenDoor");

        });
        clickView(mLlScanxx, aVoid -> {
            toMsg();
        });

        clickView(mLlAllKeys, aVoid -> {
            toAllKeys();
            MobclickAgentEventUtil.recordEvent("AllKeys");
        });

        clickView(mLlKeyAuth, aVoid -> {
            toKeyAuth();
        });

        // The prev and next buttons step the pager by one page. At either end the button is
        // already disabled by updatePreAndNextBtnShow, and ViewPager clamps any out-of-range
        // index.
        clickView(mBtnPreKey, aVoid -> {
            ZlpLog.d(TAG, "click pre key button");
            mVpKey.setCurrentItem(mVpKey.getCurrentItem() - 1);
        });

        clickView(mBtnNextKey, aVoid -> {
                    mVpKey.setCurrentItem(mVpKey.getCurrentItem() + 1);
                }
        );

        clickView(mIvFloatAd, aVoid -> {
            // A tap acts only when the view's tag holds a FloatAd, which is then handed to
            // AdUtil.clickAd.
            if (mIvFloatAd.getTag() != null && mIvFloatAd.getTag() instanceof FloatAd) {
                AdUtil.clickAd(getActivity(), (FloatAd) mIvFloatAd.getTag());
            }
        });

        clickView(mIvMsg, aVoid -> {
            toMsg();
        });

        clickView(mTvOpenDoorPwdDesc, aVoid -> showOpenDoorTipDialog());

    }

    @Override
    public void onDetachPresenter() {
        // Undoes what init set up, unsubscribing the presenter and unregistering from EventBus so
        // events stop reaching this instance.
        mKeyPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void toastMsg(int stringId) {
        APPUtil.showToast(getActivity(), getString(stringId));
    }

    @Override
    public void toastMsg(String toastStr) {
        APPUtil.showToast(getActivity(), toastStr);
    }

    @Override
    public void onGetFloatAd(FloatAd ad) {
        // A null ad or one without an image hides the float view. Otherwise the view is shown and
        // the ad is passed to the loop that init started with no ad.
        if (ad == null || ad.getAdImage() == null || ad.getAdImage().isEmpty()) {
            mIvFloatAd.setVisibility(View.GONE);
            return;
        }
        mIvFloatAd.setVisibility(View.VISIBLE);
        MainFloatAdLoadUtil.getInstance().reload(getActivity(), ad);
    }

    @Override
    public void onGetKeyList(List<DwellerKey> keyList) {
        // A full replacement always returns the selection logic to position 0. Logout passes null
        // here, which clears the adapter.
        mKeyListVpAdapter.setKeyList(keyList);
        updatePreAndNextBtnShow(0);
        onKeySelected(0);
    }

    @Override
    public void onGetBannerAdList(List<Ad> bannerAdList) {

    }

    @Override
    public void onUpdateKeyList(List<DwellerKey> keyList) {
        // Used for presenter-driven updates that must keep the currently shown key selected.
        doOnKeyListChanged(keyList);
    }

    @Override
    public void setPresenter(KeyContract.Presenter presenter) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards scan results to the QrCodeScanUtil singleton, which delivers them to the
        // callback registered in scanCode.
        super.onActivityResult(requestCode, resultCode, data);
        ZlpLog.d(TAG, "key fragment onActivityResult");
        //进场扫码结果解析
        QrCodeScanUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当钥匙排序后，主页重新加载钥匙数据显示并重置当前显示的钥匙相关信息
     */
    private void doOnKeyListChanged(List<DwellerKey> keyList){
        // Keeps the same key on screen across a reorder. For example, if the pager shows index 2
        // with deviceId 7 and the new list holds deviceId 7 at index 0, the pager moves to 0. A
        // key no longer present falls back to 0.
        if (null==keyList){
            return;
        }
        int showCurrentItem = 0;

        DwellerKey currentDwellerKey = null;
        // The current key must be read before setKeyList replaces the list; after that the old
        // index points into the new order. If the pager sits beyond the last list entry, no
        // key is tracked and the view falls back to position 0.
        if (null!=mKeyListVpAdapter.getKeyList()
                && mVpKey.getCurrentItem()<mKeyListVpAdapter.getKeyList().size()) {
            currentDwellerKey = mKeyListVpAdapter.getKeyList().get(mVpKey.getCurrentItem());
        }
        if (null!=currentDwellerKey){
            // 定位原默认显示钥匙跟随移动至新排序位置，默认作显示
            for (int i = 0; i < keyList.size(); i++) {
                if (keyList.get(i).getDeviceId() == currentDwellerKey.getDeviceId()) {
                    showCurrentItem = i;
                }
            }
        }
        // The pager position is set only after the adapter holds the new list, so that
        // showCurrentItem indexes into the new order.
        mKeyListVpAdapter.setKeyList(keyList);

        mVpKey.setCurrentItem(showCurrentItem);
        updatePreAndNextBtnShow(showCurrentItem);
        onKeySelected(showCurrentItem);
    }

    /**
     * A count of 1 hides both buttons, and a count above 1 shows both and disables whichever
     * points past an end. For example, with count 3, position 0 disables prev and position 2
     * disables next. A count of 0 leaves the buttons as they were.
     */
    private void updatePreAndNextBtnShow(int positon) {
        if (mKeyListVpAdapter.getCount() == 1) {
            mBtnPreKey.setVisibility(View.GONE);
            mBtnNextKey.setVisibility(View.GONE);
        } else if (mKeyListVpAdapter.getCount() > 1) {
            mBtnPreKey.setVisibility(View.VISIBLE);
            mBtnNextKey.setVisibility(View.VISIBLE);
            if (positon == 0) {
                mBtnPreKey.setEnabled(false);
                mBtnNextKey.setEnabled(true);
            } else if (positon == mKeyListVpAdapter.getCount() - 1) {
                mBtnNextKey.setEnabled(false);
                mBtnPreKey.setEnabled(true);
            } else {
                mBtnPreKey.setEnabled(true);
                mBtnNextKey.setEnabled(true);
            }
        }
    }

    /**
     * The last pager position, or a single-page adapter, shows the ask-key tip and hides the
     * password. Any other position shows the password for the key at that index. For example, with
     * count 3, position 2 shows the tip and position 1 shows key 1's password.
     */
    private void onKeySelected(int keySelectedPosition) {
        if (mKeyListVpAdapter.getCount() == 1) {
            ZlpLog.d(TAG, "count is 1.");
            mTvOpenDoorPwdDesc.setVisibility(View.GONE);
            mTvAskKeyTip.setVisibility(View.VISIBLE);
            mTvOpenDoorPwd.setVisibility(View.INVISIBLE);
        } else if(mKeyListVpAdapter.getCount() - 1 == keySelectedPosition || mKeyListVpAdapter.getCount() == 1){
            ZlpLog.d(TAG, "count - 1 is key index : " + keySelectedPosition);
            mTvOpenDoorPwdDesc.setVisibility(View.GONE);
            mTvAskKeyTip.setVisibility(View.VISIBLE);
            mTvOpenDoorPwd.setVisibility(View.INVISIBLE);
        }else{
            mTvOpenDoorPwd.setVisibility(View.VISIBLE);
            mTvOpenDoorPwdDesc.setVisibility(View.VISIBLE);
            mTvAskKeyTip.setVisibility(View.GONE);

            // The password is refreshed only when the list has a non-null entry at that index;
            // otherwise nothing is passed to the refresher and an error is logged.
            if (mKeyListVpAdapter.getKeyList() != null && mKeyListVpAdapter.getKeyList().size() > keySelectedPosition && mKeyListVpAdapter.getKeyList().get(keySelectedPosition) != null) {
                ZlpLog.i(TAG, "show key pwd");
                mOpenDoorPwdRefreshUtil.change(mKeyListVpAdapter.getKeyList().get(keySelectedPosition));
            }else {
                ZlpLog.e(TAG, "key list is null ,or something is wrong.");
            }
        }
    }

    /**
     * Returns early when a login is required, using request code 1010 as the other entry points
     * do. Otherwise the scan result flows from QrCodeScanUtil to QrCodeParseUtil and then to a
     * device view chosen by type.
     */
    private void scanCode() {
        if (ZlpApplication.getInstance().isNeedLogin(getActivity(), 1010)) {
            return;
        }
        QrCodeScanUtil.getInstance().scanCode(getActivity(), new QrCodeScanUtil.OnScanCodeCallback() {
            @Override
            public void onScanSuccess(String scanResult) {
                // An empty scan result is ignored, and so are cancel, error and parse failures,
                // since those callbacks do nothing.
                if (!TextUtils.isEmpty(scanResult)) {
                    new QrCodeParseUtil().parseCodeInfo(scanResult, new QrCodeParseUtil.OnParseCallback() {
                        @Override
                        public void onParseCodeSuccess(int deviceType, String parseResult) {
                            ParseCodeSuccessView view = null;
                            // Only the normal and simple device types get a view; any other type
                            // falls through with view still null, and nothing happens.
                            switch (deviceType) {
                                case QrCodeParseUtil.DEVICE_TYPE_NORMAL:
                                    view = new NormalDeviceView(getActivity());
                                    view.setAdCallBack(adCallBack);
                                    break;
                                case QrCodeParseUtil.DEVICE_TYPE_SIMPLE:
                                    view = new SimpleDeviceView(getActivity());
                                    view.setAdCallBack(adCallBack);
                                    break;
                                default:
                                    break;
                            }
                            if (view != null) {
                                view.doWithCode(parseResult);
                            }
                        }

                        @Override
                        public void onParseCodeFail(int errorCode) {

                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Hands the adapter's current key list, which may be the cached or the fetched one, to the
     * all-keys screen.
     */
    private void toAllKeys() {
        if (ZlpApplication.getInstance().isNeedLogin(getActivity(), 1010)) {
            return;
        }
        if (mKeyListVpAdapter != null) {
            startActivity(AllKeysActivity.buildIntent(getActivity(), mKeyListVpAdapter.getKeyList()));
        }
    }

    private void toKeyAuth() {
        if (ZlpApplication.getInstance().isNeedLogin(getActivity(), 1010)) {
            return;
        }
        startActivity(KeyAuthActivity.buildIntent(getActivity()));
    }

    private void toMsg() {
        if (ZlpApplication.getInstance().isNeedLogin(getActivity(), 1010)) {
            return;
        }
        startActivity(MyMsgActivity.buildIntent(getActivity()));
    }

    /**
     * The dialog is created once and reused, and the isShowing check stops a second show while it
     * is open.
     */
    private void showOpenDoorTipDialog() {
        if (mOpenDoorPwdIntroduceDialog == null) {
            mOpenDoorPwdIntroduceDialog = new OpenDoorPwdIntroduceDialog(getActivity());
        }
        if (!mOpenDoorPwdIntroduceDialog.isShowing()) {
            mOpenDoorPwdIntroduceDialog.show();
        }
    }

    /**
     * Lets other screens trigger the same scan flow as the scan button, including its login check.
     */
    @Subscribe
    public void onReciverScanCodeEvent(ScanCodeEvent event) {
        ZlpLog.d(TAG, "onReciverScanCodeEvent");
        if (event == null) {
            return;
        }
        scanCode();
    }

    @Subscribe
    public void onGetSortKeySuccessEvent(SortKeySuccessEvent event) {
        ZlpLog.d(TAG, "onGetSortKeySuccessEvent");
        // A sorted list from the sort screen is applied locally through doOnKeyListChanged, with
        // no network request.
        if (event == null || event.getSortedKeyList()==null) {
            return;
        }

        doOnKeyListChanged(event.getSortedKeyList());
    }

    @Subscribe
    public void onReceiveUpdateKeyListEvent(MainUpdateKeyListEvent event) {
        ZlpLog.d(TAG, "onReceiveUpdateKeyListEvent");
        if (event == null) {
            return;
        }

        // A key-list update event triggers a full refetch; the result arrives in onGetKeyList and
        // resets the view to position 0.
        mKeyPresenter.getKeyList(getActivity());
    }

    @Subscribe
    public void onGetLoginSuccessEvent(LoginSuccessEvent event) {
        ZlpLog.d(TAG, "onGetLoginSuccessEvent");
        if (event == null) {
            return;
        }

        // After login the key list is refetched, so keys tied to the new session replace what was
        // shown.
        mKeyPresenter.getKeyList(getActivity());
    }

    @Subscribe
    public void onGetLogoutEvent(LogoutEvent event) {
        ZlpLog.d(TAG, "onGetLogoutEvent");
        if (event == null) {
            return;
        }

        // Logout clears the pager by routing a null list through onGetKeyList.
        onGetKeyList(null);
    }

    private String getPosID() {
        return "YOUR_GDT_BANNER_POS_ID";
    }

    /**
     * Logs the SDK's error code and message for a banner that failed to fill; no retry is
     * scheduled here.
     */
    @Override
    public void onNoAD(AdError adError) {
        String log = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg());
        ZlpLog.d(TAG, log);
    }

    @Override
    public void onADReceive() {
        ZlpLog.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        ZlpLog.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        ZlpLog.i(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        // The click log reads clickUrl from the banner's ext map when that map is present, and
        // logs an empty string otherwise.
        ZlpLog.i(TAG, "onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADLeftApplication() {
        ZlpLog.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        ZlpLog.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        ZlpLog.i(TAG, "onADCloseOverlay");
    }


    private void setVideoOption() {
    }


    private TTNativeExpressAd mTTAd;
    private long startTime = 0;
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive = false;

    /**
     * Loads a Pangle express banner at a requested size of 600 x 260, after making sure the
     * TTAdNative client exists.
     */
    private void initSanQiBanner() {
        ZlpLog.d(TAG, "initSanQiBanner start");
        initTTSDKConfig();
        loadExpressAd("YOUR_PANGLE_BANNER_CODE_ID", 600, 260);
    }

    /**
     * The TTAdNative client is created only once and reused; the permission request runs on every
     * call.
     */
    private void initTTSDKConfig() {
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        }
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
    }


    /**
     * Clears the container first, then requests a single express banner. The loaded ad is
     * rendered, and its view reaches the container only in onRenderSuccess. Nothing is requested
     * when mTTAdNative is null, so initTTSDKConfig must run first.
     */
    private void loadExpressAd(String mCodeId, int mExpressViewWidth, int mExpressViewHeight) {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        // Asks for exactly one ad, with deep links allowed and the caller's accepted express size;
        // the image size is fixed at 600 x 260.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mExpressViewWidth, mExpressViewHeight)
                .setImageAcceptedSize(600, 260)
                .build();

        if (mTTAdNative != null) {
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // On a load error the container is left empty.
                    bannerContainer.removeAllViews();
                    ZlpLog.d(TAG, "load error : " + code + ", " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Only the first returned ad is used. It carousels every 30 * 1000 ms, and
                    // startTime marks when rendering began so the render callbacks can log how
                    // long it took.
                    mTTAd = ads.get(0);
                    mTTAd.setSlideIntervalTime(30 * 1000);
                    bindAdListener(mTTAd);
                    startTime = System.currentTimeMillis();
                    mTTAd.render();
                }
            });
        }
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ZlpLog.d(TAG, "广告被点击" );
            }

            @Override
            public void onAdShow(View view, int type) {
                ZlpLog.d(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                ZlpLog.e(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ZlpLog.e(TAG, "渲染成功 render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                //渲染成功展示广告
                bannerContainer.removeAllViews();
                // The rendered view replaces whatever the container held, so at most one express
                // banner is shown.
                bannerContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //判断是否是下载类广告，再去设置对应的下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                ZlpLog.d(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag belongs to the fragment and is never reset, so "downloading" is logged
                // once per fragment instance, however many downloads follow.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    ZlpLog.d(TAG, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ZlpLog.d(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ZlpLog.d(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ZlpLog.d(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ZlpLog.d(TAG, "点击安装");
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
    }
}
