/*
 * Shows a title-less dialog with a reason field and two buttons that report to the listener set by
 * setOnBtnClickListener. Sure passes the trimmed reason but leaves the dialog showing, so the
 * listener decides whether to dismiss, for example after rejecting an empty reason. Cancel always
 * closes first and then notifies. Without a listener, sure does nothing and cancel only closes.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.seltevik.heyzhima.R;

/**
 * 驳回入住申请：填写驳回原因。确定把原因交给监听者，由它决定是否关闭；取消直接关闭。
 */
public class WaitApprovalRejectDialog extends Dialog {

    private EditText mEtReason;
    private OnBtnClickListener mOnBtnClickListener;

    public WaitApprovalRejectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wait_approval_reject);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mEtReason = (EditText) findViewById(R.id.etRejectReason);
        findViewById(R.id.tvRejectSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListener != null) {
                    // Trimming turns a reason of only spaces into an empty string.
                    mOnBtnClickListener.onSureClick(mEtReason.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.tvRejectCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not depend on a listener; onCancelClick runs after the dialog is
                // already dismissed.
                dismiss();
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onCancelClick();
                }
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onSureClick(String reason);

        void onCancelClick();
    }
}
