/*
 * Shows one dweller key as a tappable button with its device address. Tapping it asks an open-door
 * presenter to open the door and plays a wobble animation on the key icon. The key arrives as JSON
 * in the fragment arguments, is parsed in init, and is then handed to the view and presenter that
 * onResume builds lazily. onDetachPresenter unsubscribes the presenter, and activity results are
 * passed on to the QR scan helper.
 */
package com.seltevik.heyzhima.ui.key.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.ui.key.presenter.OpenDoorContract;
import com.seltevik.heyzhima.ui.key.presenter.OpenDoorPresenter;
import com.seltevik.heyzhima.ui.key.presenter.OpenDoorView;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.qrcode.QrCodeScanUtil;

import butterknife.BindView;
import io.reactivex.functions.Consumer;

/**
 * key list for key
 */

public class KeyListKeyFragment extends ZlpBaseFragment{

    private final static String TAG = KeyListKeyFragment.class.getSimpleName();
    /**
     * Bundle key under which buildInstance stores the key's Gson JSON and getArgumentsData reads
     * it back.
     */
    private final static String ARGUMENTS_KEY="arguments_key";


    @BindView(R.id.ivKey)
    ImageView mIvKey;

    @BindView(R.id.rlKey)
    RelativeLayout mRlKey;

    @BindView(R.id.tvAddr)
    TextView mTvAddr;

    @BindView(R.id.llContent)
    LinearLayout mLlContent;

    private OpenDoorContract.Presenter mOpenDoorPresenter;
    private OpenDoorContract.View mOpenDoorView;
    /**
     * Parsed from the arguments in init. It stays null when no key was given; then no address is
     * shown, and null is what the view and presenter receive.
     */
    private DwellerKey mDwellerKey;
    /**
     * Set by buildInstance on the new fragment and handed to both the view and the presenter in
     * onResume.
     */
    private AdCallBack adCallBack;

    public void setAdCallBack(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    public KeyListKeyFragment(){
        super();
    }

    /**
     * The null check covers calls made before views are bound or after unbind has cleared mRlKey.
     */
    private void setBtnBg(int resId){
        if(mRlKey!=null)
        mRlKey.setBackgroundResource(resId);
    }

    /**
     * Configures a fresh fragment rather than this one. The key travels as a Gson JSON string so
     * it can sit in the Bundle as a plain String, and a null key leaves the fragment without
     * arguments. The callback is kept in a field, not in the Bundle.
     */
    public KeyListKeyFragment buildInstance(DwellerKey dwellerKey,AdCallBack adCallBack){
        KeyListKeyFragment fragment=new KeyListKeyFragment();
        if(dwellerKey!=null) {
            Bundle bundle = new Bundle();
            bundle.putString(ARGUMENTS_KEY, new Gson().toJson(dwellerKey));
            fragment.setArguments(bundle);
        }
        fragment.setAdCallBack(adCallBack);
        return fragment;
    }

    /**
     * Restores mDwellerKey and picks the button background from its online flag. "N" gives the
     * offline image and "Y" the normal key image; any other value, null included, keeps the
     * layout's default background.
     */
    private void getArgumentsData(){
        Bundle bundle=getArguments();
        if(bundle==null)
            return;
        String json=bundle.getString(ARGUMENTS_KEY);
        if(!TextUtils.isEmpty(json)){
            mDwellerKey=new Gson().fromJson(json,DwellerKey.class);
            if(mDwellerKey!=null){
                String online=mDwellerKey.getOnline();
                if("N".equals(online)){
                    setBtnBg(R.mipmap.btn_bg_unline);
                }else if("Y".equals(online)){
                    setBtnBg(R.mipmap.ic_main_key_bg);
                }
            }
        }
    }

    @Override
    public void init() {
        ZlpLog.d(TAG,"key list key fragment init");
        getArgumentsData();
        if(mDwellerKey!=null)
        mTvAddr.setText(mDwellerKey.getDeviceAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_key_list_key;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created only once and then reused on later resumes, so the view keeps whatever
        // mDwellerKey held at the first resume.
        if(mOpenDoorView==null){
            mOpenDoorView=new OpenDoorView(getActivity(),mDwellerKey,true);
            mOpenDoorView.setAdCallBack(adCallBack);
        }
        if(mOpenDoorPresenter==null){
            // The lifecycle transformer from bindToLifecycle ties the presenter's requests to this
            // fragment's lifecycle.
            mOpenDoorPresenter=new OpenDoorPresenter(mOpenDoorView,bindToLifecycle(),true,adCallBack);
        }
    }

    @Override
    public void setListener() {
        // Each tap records an "OpenDoor" event, starts the open-door request and plays the key
        // animation. The request goes through mOpenDoorPresenter, which exists only after onResume
        // has run.
        clickView(mRlKey, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                MobclickAgentEventUtil.recordEvent("OpenDoor");
                ZlpLog.d(TAG,"clickView adCallBack="+adCallBack);
                mOpenDoorPresenter.openDoor(getActivity(),mDwellerKey);
                startKeyAnim();
            }
        });
    }

    @Override
    public void onDetachPresenter() {
        // The null check covers detaching before onResume ever built the presenter.
        if(mOpenDoorPresenter!=null)
        mOpenDoorPresenter.unsubscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the QR scan singleton, with no filtering by request code here.
        QrCodeScanUtil.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Rotates the icon to 30 degrees, then to -30, then back to 0, starting each step from the
     * previous step's onAnimationEnd. The icon is disabled at the first start and enabled again
     * once the last step is launched. The null checks cover the view being unbound while an
     * animation runs.
     */
    private void startKeyAnim(){
        mIvKey.animate().rotation(30).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(mIvKey!=null) {
                    mIvKey.setEnabled(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(mIvKey==null)
                    return;
                mIvKey.animate().rotation(-30).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(mIvKey==null)
                            return;
                        // The listener must be reset to null because the view's animator keeps the
                        // last listener across animate() calls; otherwise the -30 listener would
                        // fire again and loop.
                        mIvKey.animate().rotation(0).setListener(null);
                        mIvKey.setEnabled(true);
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
}
