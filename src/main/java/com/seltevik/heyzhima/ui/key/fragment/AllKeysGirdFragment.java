/*
 * Shows the user's door keys in a two-column grid and opens a door when a key is tapped, with
 * interstitial ads around the opening. The key list arrives as JSON in the fragment arguments, is
 * parsed in init and handed to AllKeysGridAdapter once the content view has a height. A tap plays
 * a rocking animation and starts OpenDoorPresenter with an AdCallBack whose load and show requests
 * become messages on adHandler. adHandler reads the saved AdConfig to choose between the two ad
 * loaders, and onDestroy drops pending messages and releases both ad objects.
 */
package com.seltevik.heyzhima.ui.key.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.adapter.AllKeysGridAdapter;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.ui.key.presenter.AllKeysOpenDoorView;
import com.seltevik.heyzhima.ui.key.presenter.OpenDoorContract;
import com.seltevik.heyzhima.ui.key.presenter.OpenDoorPresenter;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.List;

public class AllKeysGirdFragment extends ZlpBaseFragment implements UnifiedInterstitialADListener {

    private static final String TAG = AllKeysGirdFragment.class.getSimpleName();
    /**
     * Argument key under which buildInstance stores the key list serialized by Gson, so the Bundle
     * holds it as one string.
     */
    private static final String ARGUMENTS_KEY_LIST = "arguments_key_list";

    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;
    @BindView(R.id.rlRoot)
    RelativeLayout mRlRoot;

    /**
     * Stays null when no arguments or an empty string were given; the adapter then receives null
     * in setData.
     */
    private List<DwellerKey> mKeyList;
    private AllKeysGridAdapter mKeysGridAdapter;
    /**
     * Both are replaced on every tap, so only the most recent door-opening view and presenter stay
     * referenced.
     */
    private OpenDoorContract.View mOpenDoorView;
    private OpenDoorContract.Presenter mOpenDoorPresenter;

    public static AllKeysGirdFragment buildInstance(List<DwellerKey> keyList) {
        AllKeysGirdFragment fragment = new AllKeysGirdFragment();
        // With a null list no arguments are set at all, and getArgumentsData returns early.
        if (keyList != null) {
            String keyListJson = new Gson().toJson(keyList);
            Bundle bundle = new Bundle();
            bundle.putString(ARGUMENTS_KEY_LIST, keyListJson);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String keJson = bundle.getString(ARGUMENTS_KEY_LIST);
        if (!TextUtils.isEmpty(keJson)) {
            // The TypeToken subclass keeps the generic List<DwellerKey> type; with a plain
            // List.class Gson would not build DwellerKey elements.
            mKeyList = new Gson().fromJson(keJson, new TypeToken<List<DwellerKey>>() {
            }.getType());
        }
    }

    @Override
    public void init() {
        // The arguments must be parsed here, before the posted runnable reads mKeyList.
        getArgumentsData();
        mRvData.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mLoadContainer.showDataView();
        mKeysGridAdapter = new AllKeysGridAdapter(mRvData);
        mRvData.setAdapter(mKeysGridAdapter);
        // Posting defers this until after layout, when mContentView reports its real height; the
        // height reaches the adapter before the data does.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                mKeysGridAdapter.setTotalHeight(mContentView.getHeight());
                mKeysGridAdapter.setData(mKeyList);
            }
        });
    }

    @Override
    public void setListener() {
        mKeysGridAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only taps on the rlKey child act; the animation and the door request start
                // together, not one after the other.
                switch (childView.getId()) {
                    case R.id.rlKey:
                        playOpenAnim(childView);
                        openDoor(mKeysGridAdapter.getItem(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Rocks the key icon to 30 degrees, then to -30, then back to 0, each rotation absolute. The
     * icon is disabled when the first step starts and enabled again when the last step is
     * launched.
     */
    private void playOpenAnim(View itemView) {
        if (itemView == null) {
            return;
        }
        final ImageView ivKey = itemView.findViewById(R.id.ivKey);
        ivKey.animate()
                .rotation(30f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (ivKey == null) {
                            return;
                        }
                        ivKey.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (ivKey == null) {
                            return;
                        }
                        // Replacing the listener here matters because a ViewPropertyAnimator keeps
                        // one listener for later animations; without it this onAnimationEnd would
                        // fire again and the key would keep rocking.
                        ivKey.animate()
                                .rotation(-30f)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (ivKey == null) {
                                            return;
                                        }
                                        // setListener(null) clears the -30 step's listener, so the
                                        // return to 0 does not call it again and restart the
                                        // sequence.
                                        ivKey.animate()
                                                .rotation(0)
                                                .setListener(null);
                                        ivKey.setEnabled(true);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    private AdCallBack adCallBack = null;

    /**
     * A null key is ignored. A fresh AdCallBack is built on each tap, and the same instance goes
     * to both the view and the presenter, so both reach adHandler through one object.
     */
    private void openDoor(DwellerKey doorKey) {
        if (doorKey == null) {
            return;
        }

        // Routes ad requests to adHandler. load posts arg1 = 1 at once, and show posts arg1 = 2
        // after 1500 ms.
        adCallBack = new AdCallBack() {
            @Override
            public void load() {
                Message msg = new Message();
                msg.arg1 = 1;
                if (adHandler != null) {
                    adHandler.sendMessage(msg);
                }
            }

            @Override
            public void show() {
                Message msg = new Message();
                msg.arg1 = 2;
                if (adHandler != null) {
                    // If the ad is not yet valid when this message runs, showGdtInterstitial shows
                    // nothing.
                    adHandler.sendMessageDelayed(msg, 1500);
                }
            }
        };

        mOpenDoorView = new AllKeysOpenDoorView(getActivity(), doorKey, true);
        ((AllKeysOpenDoorView) mOpenDoorView).setAdCallBack(adCallBack);

        // The presenter gets this fragment's bindToLifecycle() along with the view and callback,
        // then opens the door for the tapped key.
        mOpenDoorPresenter = new OpenDoorPresenter(mOpenDoorView, bindToLifecycle(), adCallBack);
        mOpenDoorPresenter.openDoor(getActivity(), doorKey);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_keys_grid;
    }

    @Override
    public void onDetachPresenter() {

    }

    @Override
    public void onDestroy() {
        // Dropping every queued message keeps a delayed show from running after the fragment is
        // gone; both ad objects are then released and nulled.
        adHandler.removeCallbacksAndMessages(null);
        if (iad != null) {
            iad.destroy();
            iad = null;
        }
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    // arg1 == 1 loads an interstitial ad, arg1 == 2 shows it
    private Handler adHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {

                // The config is read again for every message, so a value saved between load and
                // show applies to the show. A null config, or a failure while reading it (caught
                // below), means no ad.
                AdConfig adConfig = (AdConfig) SharePreferencesUtil.getObject(ZlpApplication.getInstance(), "add_config_ad");

                if(adConfig != null){

                    // The adnet flag takes precedence: when it is "Y" the ADmobile flag is not
                    // checked, and with neither flag "Y" nothing happens.
                    if("Y".equals(adConfig.getAdnet())){
                        if (msg.arg1 == 1) {

                            loadGdtInterstitial();

                        } else if (msg.arg1 == 2) {

                            showGdtInterstitial();
                        }
                    }else if("Y".equals(adConfig.getADmobile())){
                        // This branch only handles load (arg1 == 1), because loadAdSuyiInterstitial
                        // shows the ad itself as soon as it is received.
                        if (msg.arg1 == 1) {

                            loadAdSuyiInterstitial();

                        }
                    }

                }

            } catch (Exception e) {
                // Any exception from reading the config or from the ad loaders is printed and
                // swallowed, so it does not propagate out of handleMessage.
                e.printStackTrace();
            }

        }
    };


    /**
     * Holds the ad from the latest loadGdtInterstitial; showGdtInterstitial reads it and onDestroy
     * destroys it.
     */
    private UnifiedInterstitialAD iad;

    private void loadGdtInterstitial() {
        ZlpLog.d(TAG, "aamainactivity ad_load");

        // getIAD disposes of any previous ad first, so each load request starts from a new ad
        // object.
        iad = getIAD();
        if (iad != null) {
            iad.loadAD();  //请求插屏广告数据
        }

    }


    public void showGdtInterstitial() {
        ZlpLog.d(TAG, "aamainactivity ad_showAD");
        // Shows only after a load has happened and the ad reports valid; otherwise the request is
        // dropped with no retry.
        if (iad != null) {
            if (iad.isValid()) {
                iad.show();
            }
        }
    }

    /**
     * Closes and destroys the existing ad before creating a replacement with this fragment as its
     * listener, so at most one such ad is held.
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        return new UnifiedInterstitialAD(getActivity(), "YOUR_INTERSTITIAL_POS_ID", this);
    }


    /**
     * The listener callbacks do nothing. Readiness is checked through isValid in
     * showGdtInterstitial instead.
     */
    @Override
    public void onADReceive() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
    }


    /**
     * Created anew on each load request; onDestroy releases the one held last.
     */
    private ADSuyiInterstitialAd interstitialAd;


    /**
     * Set from onAdReceive with the last received ad info.
     */
    private ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo;

    private void loadAdSuyiInterstitial() {

        // The fragment itself is passed to the constructor, and the listener must be set before
        // loadAd so that onAdReceive can show the ad.
        interstitialAd = new ADSuyiInterstitialAd(AllKeysGirdFragment.this);
        interstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdReady----->");
            }

            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                // The received ad is kept in the field and shown at once over getActivity().
                AllKeysGirdFragment.this.adSuyiInterstitialAdInfo = adSuyiInterstitialAdInfo;

                ADSuyiAdUtil.showInterstitialAdConvenient(getActivity(), adSuyiInterstitialAdInfo);


                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdReceive----->");
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdExpose----->");
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdClick----->");
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                ZlpLog.d(TAG, "ADSuyiDemoConstant onAdClose----->");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A null error is skipped; otherwise the failure is only logged, with no retry and
                // no switch to the other ad loader.
                if (null != adSuyiError) {
                    String s = adSuyiError.toString();
                    ZlpLog.d(TAG, "ADSuyiDemoConstant onAdFailed----->" + s);
                }

            }
        });
        interstitialAd.loadAd("YOUR_ADSUYI_INTERSTITIAL_POS_ID");

    }

}
