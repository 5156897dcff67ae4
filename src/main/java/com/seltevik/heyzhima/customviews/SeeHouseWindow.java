/*
 * Inflates pop_see_house into a full-width popup that shows a contact's name and phone, and loads
 * the avatar only when a picture URL is given. showAtBottom anchors it at the bottom of the
 * parent's window. The close icon dismisses the popup itself. The call button only hands the phone
 * string to the listener, so the popup stays open unless that listener dismisses it. With no
 * listener set, the call button does nothing.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltevik.heyzhima.R;

/**
 * 房源详情页底部的看房联系窗：显示联系人头像、名字和电话，点拨打把电话交给监听者（由它拨号并关闭窗口）
 */
public class SeeHouseWindow extends PopupWindow {

    /**
     * Null until setOnPostClickListener runs; it is read on every click, so a listener set after
     * construction still works.
     */
    private OnPostClickListener mOnPostClickListener;

    public SeeHouseWindow(Context context, String name, final String mobile, String pic) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_see_house, null);
        ((TextView) view.findViewById(R.id.tvSeeHouseName)).setText(name);
        ((TextView) view.findViewById(R.id.tvSeeHouseMobile)).setText(mobile);
        // A null or empty URL skips Glide, and the avatar view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(context).load(pic).into((ImageView) view.findViewById(R.id.ivSeeHouseAvatar));
        }
        view.findViewById(R.id.ivSeeHouseClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btSeeHouseCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPostClickListener != null) {
                    mOnPostClickListener.onButtonCallBack(mobile);
                }
            }
        });
        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable()); // 背景透明
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as back while it is shown; outside
        // touches are enabled on the next line.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void showAtBottom(View parent) {
        // The parent view only supplies the window; x and y offsets of 0 with Gravity.BOTTOM put
        // the popup flush with the bottom edge.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setOnPostClickListener(OnPostClickListener onPostClickListener) {
        mOnPostClickListener = onPostClickListener;
    }

    public interface OnPostClickListener {
        void onButtonCallBack(String phone);
    }
}
