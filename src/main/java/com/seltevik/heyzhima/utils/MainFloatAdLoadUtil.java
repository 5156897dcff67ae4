/*
 * Shows the floating ad images in one SimpleDraweeView through a single shared instance, rotating
 * through the image list on a timer. load starts it once, reload restarts the rotation from the
 * first image, and stopLoop halts it; all three share mIsLoop, the view reference and the pending
 * callback. Each step loads one image, then posts a callback that after the ad interval loads the
 * next index on the UI thread.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.DensityUtils;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.FloatAd;

public class MainFloatAdLoadUtil {

    /**
     * Set by load and reload, cleared by stopLoop; a pending step that finds it false loads
     * nothing and schedules nothing.
     */
    private boolean mIsLoop = false;

    /**
     * No-arg Handler, bound to the looper of the thread that first calls getInstance.
     */
    private Handler mHandler = new Handler();

    private SimpleDraweeView mImageView;

    private Runnable mCurrentCallback;

    private MainFloatAdLoadUtil(){}

    private static class SingletonHolder {
        private static final MainFloatAdLoadUtil INSTANCE = new MainFloatAdLoadUtil();
    }

    public static MainFloatAdLoadUtil getInstance() {
        return MainFloatAdLoadUtil.SingletonHolder.INSTANCE;
    }

    public void load(Activity activity, SimpleDraweeView simpleDraweeView, FloatAd data) {

        mImageView = simpleDraweeView;
        if(mIsLoop) {
            // A second load throws even when a single image left no timer running; reload is the
            // way to show new data.
            throw new RuntimeException("has start looping , try reload instead!");
        }

        if(data != null && data.getAdImage() != null && !data.getAdImage().isEmpty()) {
            mIsLoop =true;

            // A single image is shown once with no timer, though mIsLoop still becomes true.
            if(data.getAdImage().size() == 1) {
                FrescoHelper.loadResizeImage(mImageView, Uri.parse(data.getAdImage().get(0)), DensityUtils.dip2px(activity, activity.getResources().getDimension(R.dimen.main_float_ad_size)), DensityUtils.dip2px(activity, activity.getResources().getDimension(R.dimen.main_float_ad_size)));
                mImageView.setTag(data);
            } else {
                loadSingleImage(activity, mImageView, data, 0);
            }
        }
    }

    /**
     * Reuses the view from the last load, so load must have run first.
     */
    public void reload(Activity activity, FloatAd data) {
        stopLoop();
        if(!mIsLoop) {
            mIsLoop = true;
        }

        loadSingleImage(activity, mImageView, data, 0);
    }


    private void loadSingleImage(final Activity activity, final SimpleDraweeView simpleDraweeView, final FloatAd data, final int index) {

        if(!mIsLoop) {
            return;
        }

        FrescoHelper.loadResizeImage(mImageView, Uri.parse(data.getAdImage().get(index)), DensityUtils.dip2px(activity, activity.getResources().getDimension(R.dimen.main_float_ad_size)), DensityUtils.dip2px(activity, activity.getResources().getDimension(R.dimen.main_float_ad_size)));
        simpleDraweeView.setTag(data);

        // Wraps to the start: with three images the order is 0, 1, 2, 0.
        final int finalNextIndex = index < (data.getAdImage().size() - 1) ? index + 1: 0;

        mCurrentCallback = new Runnable() {
            @Override
            public void run() {
                if(activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadSingleImage(activity, simpleDraweeView, data, finalNextIndex);
                        }
                    });
                }
            }
        };

        // Interval is in seconds: 2.5 gives a 2500 ms delay.
        mHandler.postDelayed(mCurrentCallback, (long) (data.getAdInterval() * 1000f));
    }


    public void stopLoop() {

        mIsLoop = false;
        mHandler.removeCallbacks(mCurrentCallback);
    }
}
