/*
 * Shows a confirm-or-cancel popup at the bottom of the screen for deleting a post, forwarding
 * button taps to OnItemClickListener. All three clickable views share one click listener that
 * branches on view id. The window does not dismiss itself when a button is tapped; a tap outside
 * it does close it, because it has a background and is outside-touchable.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevik.heyzhima.R;

public class DeletePostHouseWindow extends PopupWindow {
    private Context context;


    private View mView;
    private TextView mTv_cancel;
    private TextView mTv_ensure;
    private RelativeLayout rl_delete;
    public OnItemClickListener onItemClickListener;

    /**
     * Branches on view id. rl_delete is also registered with this listener, but its id matches
     * neither case, so its clicks call nothing.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ensure:
                    if (onItemClickListener != null) {
                        onItemClickListener.onEnsure();
                    }
                    break;

                case R.id.tv_cancel:
                    if (onItemClickListener != null) {
                        onItemClickListener.onCancle();
                    }
                    break;
            }
        }
    };

    public DeletePostHouseWindow(Context context) {
        super(context);
        this.context = context;
        initalize();
    }


    private void initalize() {
        //获取界面
        mView = LayoutInflater.from(context).inflate(R.layout.delete_post_house, null);
        //获取控件
        mTv_ensure = (TextView) mView.findViewById(R.id.tv_ensure);
        mTv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        rl_delete = (RelativeLayout) mView.findViewById(R.id.rl_delete);

        //设置contentview
        setContentView(mView);
        initWindow();
        //添加监听
        mTv_ensure.setOnClickListener(onClickListener);
        mTv_cancel.setOnClickListener(onClickListener);
        rl_delete.setOnClickListener(onClickListener);
    }

    private void initWindow() {
        // A non-null background is what lets setOutsideTouchable dismiss the popup on outside taps
        // on older Android versions.
        setBackgroundDrawable(new BitmapDrawable()); // 背景透明
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Because the popup is not focusable, key events such as Back keep going to the Activity
        // underneath.
        setFocusable(false);
        setOutsideTouchable(true);
        update();
    }

    public void showAtBottom(View parent) {
        // parent only provides the window token; the popup spans the full width at the bottom of
        // that window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    public interface OnItemClickListener {
        void onEnsure();

        void onCancle();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
