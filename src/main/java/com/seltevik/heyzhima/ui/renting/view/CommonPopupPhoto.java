/*
 * A popup anchored to the bottom of the window that fills a ListView from a string array, shows
 * itself at once and reports through a MyCallInterfacePhoto callback how it was closed. Each of
 * the three setMyCallback* entry points stores the callback, inflates the shared layout, sizes and
 * shows the popup, and then wires the list and two close views. Every close path calls doCall
 * before dismiss. The first variant writes the chosen string into a TextView and calls method()
 * with no value. The two setMyCallbackStr variants pass the chosen string, or "" for a close
 * without a choice, to methodStr.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.adapter.PopupWindowListViewAdapter;

/**
 * 底部弹出框
 */
public class CommonPopupPhoto extends PopupWindow {

    /**
     * Set by every setMyCallback* call, each call replacing the last; doCall dereferences it
     * unchecked, so a setter must run before any click can reach doCall.
     */
    private MyCallInterfacePhoto myCallback;

    /**
     * Used on every close path of setMyCallback, so the callback cannot tell a selection from a
     * cancel except by reading tv_result.
     */
    public void doCall() {
        myCallback.method();//调用回调接口中的方法
    }

    /**
     * The setMyCallbackStr variants pass the selected entry here, or "" when the popup is closed
     * without a choice.
     */
    public void doCall(String result) {
        myCallback.methodStr(result);
    }

    /**
     * Wrap-content variant: the popup is shown before the list is filled, but the adapter and
     * listeners are attached in the same call, so they are in place before any touch is handled.
     */
    public void setMyCallback(final Context context, View v, final String[] data, final TextView tv_result, MyCallInterfacePhoto myCallback) {
        //使用接口回调监听事件
        this.myCallback = myCallback;
        // Inflated with no parent; the view becomes the popup's content at setContentView below.
        View view = View.inflate(context, R.layout.common_popupwindow, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.common_fade_ins);
        view.startAnimation(animation);

        //设置宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A focusable popup takes touch and key input away from the window beneath it while it is
        // shown.
        setFocusable(true);

        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setContentView(view);

        // Offsets 0,0 with Gravity.BOTTOM place the popup at the bottom edge of the window that
        // holds v.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        update();

        //填充listview
        final ListView lv = (ListView) view.findViewById(R.id.lv_popupwindow_common);
        PopupWindowListViewAdapter popupWindowListViewAdapter = new PopupWindowListViewAdapter(context, data);
        lv.setAdapter(popupWindowListViewAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only item clicks change tv_result; the two close views leave its old text in
                // place.
                tv_result.setText(data[position]);
                doCall();
                dismiss();
            }
        });
        //点击弹出框外部弹出框消失
        TextView tv_other = (TextView) view.findViewById(R.id.tv_popupwindow_ouside_common);
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCall();
                dismiss();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancle_popupwindow_common);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCall();
                dismiss();
            }
        });
    }


    /**
     * Full-window variant that hands the chosen string to the callback; if an entry in data is
     * itself "", choosing it looks the same to the callback as a cancel.
     */
    public void setMyCallbackStr(final Context context, View v, final String[] data, final TextView tv_result, MyCallInterfacePhoto myCallback) {
        //使用接口回调监听事件
        this.myCallback = myCallback;
        View view = View.inflate(context, R.layout.common_popupwindow, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.common_fade_ins);
        view.startAnimation(animation);

        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);

        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setContentView(view);

        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        update();

        //填充listview
        final ListView lv = (ListView) view.findViewById(R.id.lv_popupwindow_common);
        PopupWindowListViewAdapter popupWindowListViewAdapter = new PopupWindowListViewAdapter(context, data);
        lv.setAdapter(popupWindowListViewAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_result.setText(data[position]);
                doCall(data[position]);
                dismiss();
            }
        });
        //点击弹出框外部弹出框消失
        TextView tv_other = (TextView) view.findViewById(R.id.tv_popupwindow_ouside_common);
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "" stands for closing without a choice.
                doCall("");
                dismiss();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancle_popupwindow_common);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCall("");
                dismiss();
            }
        });
    }

    /**
     * Same flow as the other setMyCallbackStr, but no TextView is updated; the caller gets the
     * choice only through methodStr.
     */
    public void setMyCallbackStr(final Context context, View v, final String[] data, MyCallInterfacePhoto myCallback) {
        //使用接口回调监听事件
        this.myCallback = myCallback;
        View view = View.inflate(context, R.layout.common_popupwindow, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.common_fade_ins);
        view.startAnimation(animation);

        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);

        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setContentView(view);

        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        update();

        //填充listview
        final ListView lv = (ListView) view.findViewById(R.id.lv_popupwindow_common);
        PopupWindowListViewAdapter popupWindowListViewAdapter = new PopupWindowListViewAdapter(context, data);
        lv.setAdapter(popupWindowListViewAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doCall(data[position]);
                dismiss();
            }
        });
        //点击弹出框外部弹出框消失
        TextView tv_other = (TextView) view.findViewById(R.id.tv_popupwindow_ouside_common);
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCall("");
                dismiss();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancle_popupwindow_common);
        // Replaces the cancel view's text from the layout with the R.string.cancel resource.
        tv_cancel.setText(R.string.cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCall("");
                dismiss();
            }
        });
    }
}
