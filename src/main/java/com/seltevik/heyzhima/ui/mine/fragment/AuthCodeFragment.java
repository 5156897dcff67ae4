/*
 * Displays an authorization code with its remaining validity in hours, and lets the user share it
 * by QQ, WeChat or SMS. The code arrives as JSON in the arguments and is parsed in init;
 * updateAuthCode can replace it later, and both paths draw it through showCode. Every share action
 * first checks that a code is present and shows a share_fail toast if not. QQ and WeChat go
 * through ShareUtil with a ShareData built from the code, while SMS opens a messaging app with the
 * content and the link as the body.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.ShareData;
import com.seltevik.heyzhima.utils.ShareUtil;

import io.reactivex.functions.Consumer;

public class AuthCodeFragment extends ZlpBaseFragment {

    private static final String TAG = "AuthCodeFragment";

    TextView mTvTip;
    TextView mTvValidPeriod;
    TextView mTvAuthorizationCode;
    LinearLayout mLlShareWeChat;
    LinearLayout mLlShareQq;
    LinearLayout mLlSharePhone;

    /**
     * Null until the arguments or updateAuthCode supply a code. Each share action checks it at
     * click time.
     */
    private AuthCode mAuthCode;
    private boolean mIsShowTip;

    private static final String ARGUMENTS_AUTH_CODE = "arguments_auth_code";
    private static final String ARGUMENTS_IS_SHOW_TIP = "arguments_is_show_tip";

    /**
     * 构建界面
     * @param isShowTip 是否显示提示分享的文字
     */
    public static AuthCodeFragment buildInstance(AuthCode authCode, boolean isShowTip) {
        AuthCodeFragment fragment = new AuthCodeFragment();
        Bundle bundle = new Bundle();
        if(authCode != null) {
            // The code is serialised with Gson so it can travel as a plain string. A null code
            // leaves the key out, and the fragment then starts with no code.
            bundle.putString(ARGUMENTS_AUTH_CODE, new Gson().toJson(authCode));
        }
        bundle.putBoolean(ARGUMENTS_IS_SHOW_TIP, isShowTip);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取传入参数
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if(bundle == null) return;
        String authCodeJson = bundle.getString(ARGUMENTS_AUTH_CODE);
        // A missing or empty string keeps mAuthCode null, so the code views keep their layout text
        // and sharing is refused.
        if(!TextUtils.isEmpty(authCodeJson)) {
            mAuthCode = new Gson().fromJson(authCodeJson, AuthCode.class);
        }

        // Defaults to false when the key is missing.
        mIsShowTip = bundle.getBoolean(ARGUMENTS_IS_SHOW_TIP);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_code;
    }

    @Override
    public void init() {
        getArgumentsData();
        // 显示提示分享的文字
        if(mIsShowTip) {
            mTvTip.setVisibility(View.VISIBLE);
        }else {
            mTvTip.setVisibility(View.GONE);
        }

        showCode(mAuthCode);
    }

    @Override
    public void setListener() {

        clickView(mLlShareQq, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                shareByQQ();
            }
        });

        clickView(mLlShareWeChat, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                shareByWeChat();
            }
        });

        clickView(mLlSharePhone, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                shareByMessage();
            }
        });

    }


    @Override
    public void onDetachPresenter() {
        // do nothing ;
    }

    /**
     * 更新数据
     */
    public void updateAuthCode(AuthCode authCode) {
        // A null update is ignored, so the earlier code stays on screen and can still be shared.
        if(authCode == null) return;
        mAuthCode = authCode;
        showCode(mAuthCode);
    }

    /**
     * 展示code
     */
    private void showCode(AuthCode authCode) {
        if(authCode != null) {
            mTvAuthorizationCode.setText(authCode.getAuthCode());
            // The expiry is treated as seconds and shown as whole hours, rounded down: 7200 gives
            // 2, 5400 gives 1, and anything under 3600 gives 0.
            float period = authCode.getAuthCodeExpired();
            // A zero or negative expiry leaves the validity text as it was.
            if(period > 0) {
                // 剩余多少小时
                String validPeriod = String.format(getString(R.string.x_code_validity), (int)(period / 3600) + "");
                mTvValidPeriod.setText(validPeriod);
            }
        }

    }


    /**
     * QQ 分享授权码
     */
    private void shareByQQ() {
        if(mAuthCode == null) {
            APPUtil.showToast(getActivity(), getString(R.string.share_fail));
            return;
        }

        ShareData data = getShareDataFromAuthCode(mAuthCode);
        ShareUtil shareUtil = new ShareUtil(getActivity());
        shareUtil.shareWithPlatform(data, SHARE_MEDIA.QQ);

    }

    /**
     * 微信 分享授权码
     */
    private void shareByWeChat() {

        if(mAuthCode == null) {
            APPUtil.showToast(getActivity(), getString(R.string.share_fail));
            return;
        }

        ShareData data = getShareDataFromAuthCode(mAuthCode);
        ShareUtil shareUtil = new ShareUtil(getActivity());
        shareUtil.shareWithPlatform(data, SHARE_MEDIA.WEIXIN);
    }

    /**
     * 短信 分享授权码
     */
    private void shareByMessage() {
        if(mAuthCode == null) {
            APPUtil.showToast(getActivity(), getString(R.string.share_fail));
            return;
        }
        // The smsto: URI carries no number, so the message opens with the recipient left empty.
        Uri uri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        // Content and link are joined with no separator, so any spacing between them has to be
        // part of the share content already.
        sendIntent.putExtra("sms_body", mAuthCode.getShareContent() + mAuthCode.getShareUrl()); // 短信内容
        startActivity(sendIntent);
    }

    /**
     * 根据授权码信息， 构建分享的内容
     */
    private ShareData getShareDataFromAuthCode(AuthCode authCode) {
        // Copies the code's share title, thumbnail, content and link one-to-one onto ShareData,
        // which both the QQ and WeChat shares use.
        ShareData result = new ShareData();
        result.setTitle(authCode.getShareTitle());
        result.setThumb(authCode.getShareThumb());
        result.setContent(authCode.getShareContent());
        result.setLink(authCode.getShareUrl());
        return result;
    }

}
