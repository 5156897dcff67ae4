/*
 * Dialog in the MyDialogStyle theme that shows a scan-code password and a close icon. Construction
 * inflates the layout and fills in the text. The four-argument constructor also keeps an
 * AdCallBack and a Handler. Closing through the icon removes messages with what 1 from that
 * handler before dismissing.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ad.AdCallBack;

public class ScanCodePwdDialog extends Dialog {

    private static final String TAG = "ScanCodePwdDialog";
    private Context mContext;
    private View mContentView;
    private TextView mTvPwd;
    private ImageView mIvClose;
    private Handler handler = null;
    private boolean flag = true;//需要回调标示符
    private AdCallBack adCallBack;

    public ScanCodePwdDialog(Context context, int resId, String pwd) {
        super(context, R.style.MyDialogStyle);
        init(context, pwd);
    }

    /**
     * 设置是否需要回调
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public ScanCodePwdDialog(Context context, String pwd, AdCallBack adCallBack, Handler handler) {
        // Delegates with resId 0, so init runs before adCallBack and handler are set. The close
        // listener reads the handler only when clicked, so it sees the value assigned here.
        this(context, 0, pwd);
        this.adCallBack = adCallBack;
        this.handler = handler;
    }

    private void init(Context context, String pwd) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_scan_code_pwd, null);
        mTvPwd = (TextView) mContentView.findViewById(R.id.tvPwd);
        mIvClose = (ImageView) mContentView.findViewById(R.id.ivClose);

        setContentView(mContentView);
        mTvPwd.setText(pwd);

        mIvClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a handler, as after the three-argument constructor, the icon only
                // dismisses the dialog.
                if (handler != null)
                    handler.removeMessages(1);
                dismiss();
            }
        });
    }

}
