/*
 * Full-screen popup, shown from the bottom of the window, that lets the user reach property
 * customer service by an in-app audio call or by the phone dialer, or cancel. The constructor
 * inflates the layout, wires the three buttons to onClick and then applies the dweller info, which
 * decides whether the phone button and its divider are shown. A click routes to callByAudio or
 * callByTel and then dismisses the popup. callByTel opens the dialer only after a permission check
 * reports its result.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.elladex.baseframe.utils.PermissionUtils;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.ui.mine.AppCallPlatformActivity;
import com.seltevik.heyzhima.utils.IntentUtil;

/**
 * 物业客服 呼叫弹窗
 */
public class PropertyServiceCallPop extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mContentView;
    private View mDecorView;
    private Button mBtnCallByAudio;
    private Button mBtnCallByTel;
    private Button mBtnCancel;
    private View mViewLine;

    private DwellerInfo mDwellerInfo;

    public PropertyServiceCallPop(Context context, DwellerInfo dwellerInfo) {
        mContext = context;
        // The context must be an Activity, because its decor view is the anchor that show() uses;
        // any other context fails here with a ClassCastException.
        mDecorView = ((Activity) mContext).getWindow().getDecorView();
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_property_service_call, null);
        mBtnCallByAudio = (Button) mContentView.findViewById(R.id.btnCallByAudio);
        mBtnCallByTel = (Button) mContentView.findViewById(R.id.btnCallByTel);
        mBtnCancel = (Button) mContentView.findViewById(R.id.btnCancel);
        mViewLine = mContentView.findViewById(R.id.viewLine);
        setContentView(mContentView);
        // Filling the whole window leaves placement of the buttons to the popup's own layout, and
        // show() anchors it at the bottom.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.DefaultPopAnim);

        setListener();
        // Runs after the view lookups, since it changes the visibility of those views.
        setDwellerInfo(dwellerInfo);
    }

    private void setListener() {
        mBtnCallByAudio.setOnClickListener(this);
        mBtnCallByTel.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * A null or empty phone number hides the phone button together with its divider line. A null
     * DwellerInfo is stored, but the current visibility stays as it was.
     */
    public void setDwellerInfo(DwellerInfo dwellerInfo) {
        mDwellerInfo = dwellerInfo;
        if (mDwellerInfo != null) {
            if (TextUtils.isEmpty(mDwellerInfo.getCommTel())) {
                mViewLine.setVisibility(View.GONE);
                mBtnCallByTel.setVisibility(View.GONE);
            } else {
                mViewLine.setVisibility(View.VISIBLE);
                mBtnCallByTel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void callByAudio() {
        // Without dweller info there is nothing to build the call screen from, so the tap does
        // nothing.
        if (mDwellerInfo == null) return;
        Intent intent = AppCallPlatformActivity.buildIntent(mContext, mDwellerInfo);
        mContext.startActivity(intent);
    }

    public void callByTel() {
        // Checking the permission needs an Activity, so with any other context the phone option
        // does nothing.
        if (!(mContext instanceof Activity)) return;
        Activity activity = (Activity) mContext;
        PermissionUtils permissionUtils = new PermissionUtils();
        permissionUtils.checkPhoneState(activity, new PermissionUtils.PermissionListener() {
            @Override
            public void onPermissionResult(boolean isSuccess) {
                // The dialer opens only when permission was granted and dweller info exists;
                // otherwise the popup is dismissed. The number is read from mDwellerInfo when the
                // callback runs, so a later setDwellerInfo changes which number is dialed.
                if (isSuccess && mDwellerInfo != null) {
                    Intent intent = IntentUtil.buildTelIntent(mDwellerInfo.getCommTel());
                    mContext.startActivity(intent);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void show() {
        // BOTTOM gravity with offsets 0,0 places the popup at the bottom of the Activity window.
        showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Both call options dismiss the popup right after starting their action, and cancel only
        // dismisses. Any other view id is ignored.
        switch (view.getId()) {
            case R.id.btnCallByAudio:
                callByAudio();
                dismiss();
                break;
            case R.id.btnCallByTel:
                callByTel();
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
