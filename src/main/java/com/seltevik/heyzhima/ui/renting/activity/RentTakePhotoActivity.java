/*
 * A camera screen that collects photos up to a limit taken from the "count" extra, default 15. A
 * shutter click calls csCamera.takePicture and fades tvBg over 1 s, and the start of the fade
 * disables both buttons. CameraSurfaceView reports each saved path through getPhoto, which
 * forwards it to mHandler. The handler wraps the path in a LocalMedia, appends it, re-enables the
 * buttons, and updates the count and preview. Tapping finish or the count closes the screen, and
 * onDestroy stops the camera view's gravity listener.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.renting.picselector.config.PictureMimeType;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;
import com.seltevik.heyzhima.ui.renting.view.CameraSurfaceView;
import com.seltevik.heyzhima.utils.ToastTool;

import java.util.ArrayList;

/*
 * 出租房源拍照
 */
public class RentTakePhotoActivity extends ZlpBaseActivity implements View.OnClickListener, Animator.AnimatorListener, CameraSurfaceView.OnPhotoFinished {

    @BindView(R.id.cs_camera)
    CameraSurfaceView csCamera;
    @BindView(R.id.bt_take_photo)
    Button takePhoto;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    /**
     * The photo limit, checked before each capture.
     */
    private int mCount;

    /**
     * A raw list that holds only LocalMedia entries, added one per finished photo.
     */
    private ArrayList mPhotoList = new ArrayList();
    private String TAG = "RentTakePhotoActivity";
    /**
     * The buttons are re-enabled here, not when the fade ends, so they stay disabled until the
     * photo path has actually arrived.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String imgPath = (String) msg.obj;
            //先置为不可见
            tvBg.setVisibility(View.INVISIBLE);
            takePhoto.setEnabled(true);
            tvFinish.setEnabled(true);
            LocalMedia localMedia = new LocalMedia(imgPath, 0L, PictureMimeType.ofImage(), "jpeg");
            mPhotoList.add(localMedia);
            if (mPhotoList.size() > 0) {
                tvFinish.setText("完成");
            }
            if (tvCount.getVisibility() != View.VISIBLE) {
                tvCount.setVisibility(View.VISIBLE);
            }
            tvCount.setText(mPhotoList.size() + "");
            if (ivPreview.getVisibility() != View.VISIBLE) {
                ivPreview.setVisibility(View.VISIBLE);
            }
            // The preview decodes the whole image file into a bitmap on this handler's thread.
            ivPreview.setImageBitmap(BitmapFactory.decodeFile(imgPath));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void doAfterCreateView() {
        ButterKnife.bind(this);
        mCount = getIntent().getIntExtra("count", 15);
    }

    @Override
    protected void setListener() {
        takePhoto.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvCount.setOnClickListener(this);
        csCamera.setListener(this);

    }

    /**
     * The listener is this activity, so onAnimationStart makes tvBg visible and locks the buttons
     * before the fade runs.
     */
    private void takePhotoAnimator() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvBg, "alpha", 1.0f, 0f);
        objectAnimator.setDuration(1000);
        objectAnimator.addListener(this);
        objectAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_take_photo:
                // Example: with count 15 and 15 photos taken, a 16th tap only shows a toast and
                // nothing is captured.
                if (mPhotoList.size() >= mCount) {
                    ToastTool.centerToast(RentTakePhotoActivity.this, "最多上传" + mCount + "张照片");
                    return;
                }
                csCamera.takePicture();
                takePhotoAnimator();
                break;
            case R.id.tv_finish:
            case R.id.tv_count:
                if (mPhotoList == null || mPhotoList.size() == 0) {
                    finish();
                    return;
                }
                finish();
                break;

        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //开始时设置为可见
        tvBg.setVisibility(View.VISIBLE);
        //开始动画前设置不可点。
        takePhoto.setEnabled(false);
        tvFinish.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * The path is passed through a Message, so the UI updates run on mHandler's thread rather than
     * on the thread the camera view calls from.
     */
    @Override
    public void getPhoto(String imagePath) {
        Message message = mHandler.obtainMessage();
        message.obj = imagePath;
        mHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped after super.onDestroy, using the still-referenced camera view.
        csCamera.stopGravityListener();
    }
}
