/*
 * Shows a full-screen popup holding one floating ad image loaded with Glide. Tapping the image
 * passes the same FloatingAd to AdPictureClick, and tapping the close icon dismisses the popup.
 * With a null entity no image is loaded, but taps still call back with null.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.FloatingAd;

public class FindFloatAdPop extends PopupWindow {
    private Context mContext;

    private View mContentView;
    private RatioImageView mIvAd;
    private ImageView mIvClose;
    private FloatingAd entity;

    private AdPictureClick mAdPictureClick;

    public FindFloatAdPop(Context context, FloatingAd entity) {
        this.mContext = context;
        this.entity = entity;

        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_find_float_ad, null);

        // initView looks up views inside mContentView, so the layout must be inflated first.
        initView();

        setContentView(mContentView); // 设置显示布局

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the full-screen popup extend past the screen bounds instead of being clipped to
        // them.
        setClippingEnabled(false); // 取消裁剪边缘
    }

    private void initView() {
        mIvAd = (RatioImageView) mContentView.findViewById(R.id.ivAd);
        mIvClose = (ImageView) mContentView.findViewById(R.id.ivAdClose);

        if (entity != null) {
            Glide.with(mContext).load(entity.getAd_image()).into(mIvAd);
        }

        mIvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdPictureClick != null) {
                    // The image tap does not dismiss the popup; closing it is left to the callback
                    // or to the close icon.
                    mAdPictureClick.adCallBack(entity);
                }
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setAdPictureClick(AdPictureClick adPictureClick) {
        mAdPictureClick = adPictureClick;
    }

    public interface AdPictureClick {
        void adCallBack(FloatingAd entity);
    }
}
