/*
 * Shows a dialog with a title, a message and two buttons, whose texts can be overridden through
 * chained setters. onCreate inflates the layout, binds the views, fills in the texts and wires the
 * clicks, in that order. show() fills the texts again each time, so setter calls made after
 * creation appear on the next show. When no message is set, a built-in HTML notice with two links
 * is shown instead, and tapping those links is enabled. Button clicks go to the registered
 * OnClickBottomListener when one is set; the dialog never dismisses itself on a click.
 */
package com.seltevik.heyzhima.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seltevik.heyzhima.R;

public class PrivacyPolicyDialog extends Dialog  {

    private static final String TAG = "PrivacyPolicyDialog";
    private Button negtiveBn;
    private Button positiveBn;
    private TextView messageTv;
    private TextView titleTv;
    private String message;
    private String title;
    private String positive;
    private String negtive;


    /**
     * Also set through setOnClickBottomListener; while it is null, both buttons do nothing.
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * Receives the two bottom button clicks; the implementer decides whether to dismiss, because
     * the dialog does not.
     */
    public interface OnClickBottomListener{
        public void onPositiveClick();
        public void onNegtiveClick();
    }

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.CustomDialog);
        Log.d(TAG,"SHJ==PrivacyPolicyDialog");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"SHJ==onCreate");
        setContentView(R.layout.privacypolicy_dialog_layout);
        // This only blocks dismissal by touching outside; the back key is not affected by this
        // call.
        this.setCanceledOnTouchOutside(false);
        // initView must bind the view fields before refreshView writes into them and initEvent
        // attaches listeners; otherwise those fields are still null.
        initView();
        refreshView();
        initEvent();
    }

    /**
     * 初始化界面控件的事件
     */
    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBottomListener!= null){
                     onClickBottomListener.onPositiveClick();
}
            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBottomListener!=null){

                    Log.d(TAG,"SHJ==onNegtiveClick");
                    onClickBottomListener.onNegtiveClick();

                }
            }
        });
    }


    /**
     * Each text is applied only when its field is non-null, so the layout's own text stays for
     * unset fields, except the message, which falls back to the built-in HTML notice. Views must
     * already be bound, which holds after onCreate.
     */
    public void refreshView() {
        Log.d(TAG,"refreshView");
        if (title != null) titleTv.setText(title);
        if (positive != null) positiveBn.setText(positive);
        if (negtive != null) negtiveBn.setText(negtive);
        if (message != null) messageTv.setText(message);
        else
        messageTv.setText(Html.fromHtml("<span style=\"font-size:20px;word-spacing:-4px;\">请你务必审慎阅读,充分理解\"隐私政策\"与\"用户协" +
                "议\"各条款,包括但不限于:为了向你提供即时通讯,落地电话等服务,我们需收集你的设" +
                "备信息等个人信息。你可以在\"设置\"中查看，变更，删除个人信息并管理你的授权。你" +
                "可阅读<a href='https://app.example/h5/privacy.html'>"+"&lt;&lt;隐私政策&gt;&gt;"+"</a>与<a href='https://app.example/h5/terms.html'"+">&lt;&lt;用户协议&gt;&gt;</a>"+
                "了解详细信息。如果你同意,请点击"+"\"同意\""+"开始接受我们的服务</span>"));

        // LinkMovementMethod makes the anchor spans from Html.fromHtml respond to taps; without it
        // the links are drawn but do nothing.
        messageTv.setClickable(true);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void show() {
        // On first display super.show() runs onCreate, so refreshView afterwards sees bound views
        // and applies any setters called since.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        // Set in code, so this background replaces whatever the layout gives the positive button.
        positiveBn.setBackgroundResource(R.drawable.btn_ok_corners);
    }


    /**
     * Returns this so calls chain, for example new
     * PrivacyPolicyDialog(ctx).setTitle(t).setOnClickBottomListener(l).show().
     */
    public PrivacyPolicyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public String getMessage() {
        return message;
    }

    /**
     * Each setter only stores the value; it reaches the view at the next refreshView, that is, at
     * the next show().
     */
    public PrivacyPolicyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PrivacyPolicyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public PrivacyPolicyDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public PrivacyPolicyDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

}
