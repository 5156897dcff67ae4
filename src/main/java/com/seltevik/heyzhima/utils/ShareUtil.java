/*
 * Wraps the Umeng share SDK to send a web card (link, title, description, optional thumbnail)
 * built from ShareData, either through a picker board of four platforms or straight to one given
 * platform. mActivity, set by either constructor, is the context for each ShareAction, UMImage and
 * toast. mShareData is read only by share(), so that method needs the two-argument constructor.
 * shareWithGoods first fetches a ShareData from the server and then opens the board with a
 * listener that credits the share to a logged-in user. mUMShareListener is the default listener
 * and only toasts success, failure or cancel.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.elladex.baseframe.utils.APPUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.ShareData;

public class ShareUtil {

    private static final String TAG = "ShareUtil";

    private Activity mActivity;

    private ShareData mShareData;

    /**
     * Default callback used by showShareBoard(ShareData) and shareWithPlatform. It toasts through
     * mActivity, so that activity must still be usable when the SDK reports back.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            APPUtil.showToast(mActivity, mActivity.getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            t.printStackTrace();
            APPUtil.showToast(mActivity, mActivity.getString(R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            APPUtil.showToast(mActivity, mActivity.getString(R.string.share_cancel));
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }
    };


    public ShareUtil(Activity activity) {
        this.mActivity = activity;
    }

    public ShareUtil(Activity activity, ShareData shareData) {
        this.mActivity = activity;
        this.mShareData = shareData;
    }


    /**
     * Requests share content with an empty argument, observed by a ProgressObserver built on
     * mActivity. On success the board opens with a listener that, for a logged-in user, uploads an
     * "AppShare" record through HeyBeansUploadUtil with the success text, and otherwise just
     * toasts success. Error and cancel are silent here.
     */
    public void shareWithGoods() {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().getAndroidShare(""), new ProgressObserver<ShareData>(mActivity) {
            @Override
            public void onNext(ShareData shareData) {
                showShareBoard(shareData, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ZlpLog.d(TAG, "share with goods success");
                        if (ZlpApplication.getInstance().isLogin()) {
                            HeyBeansUploadUtil.getInstance().upload(ZlpApplication.getInstance(), "AppShare",
                                    ZlpApplication.getInstance().getString(R.string.share_success));
                        } else {
                            APPUtil.showToast(ZlpApplication.getInstance(), ZlpApplication.getInstance().getString(R.string.share_success));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                });
            }
        });
    }

    /**
     * 分享到各种平台
     *
     * @param shareData
     */
    public void showShareBoard(final ShareData shareData) {
        showShareBoard(shareData, mUMShareListener);
    }


    /**
     * A null shareData toasts failure and opens nothing. The card is built only inside onclick,
     * after the user picks a platform, so shareData is read at click time rather than when the
     * board opens.
     */
    public void showShareBoard(final ShareData shareData, final UMShareListener umShareListener) {
        if (shareData == null) {
            APPUtil.showToast(mActivity, mActivity.getString(R.string.share_fail));
            return;
        }
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Unlike share() and shareWithPlatform, link, title and content go in here
                        // as they are, without passing through returnNull.
                        UMWeb web = new UMWeb(shareData.getLink());
                        web.setTitle(shareData.getTitle());
                        web.setDescription(shareData.getContent());

                        UMImage image = null;
                        // A non-empty thumb URL wins over the bitmap, and with neither the card is
                        // sent without a thumbnail. A thumb that is the literal text "null" passes
                        // the isEmpty check, but returnNull then turns it into "".
                        if (!TextUtils.isEmpty(shareData.getThumb())) {
                            image = new UMImage(mActivity, returnNull(shareData.getThumb()));
                        } else if (shareData.getBitmap() != null) {
                            image = new UMImage(mActivity, shareData.getBitmap());
                        }
                        if (image != null) {
                            web.setThumb(image);
                        }
                        // The outer ShareAction only holds the display list and the click
                        // callback; the media is sent on this second action, aimed at the platform
                        // that was clicked.
                        ShareAction action = new ShareAction(mActivity).withMedia(web);
                        action.setPlatform(share_media).setCallback(umShareListener).share();
                    }
                })
                .open();
    }


    /**
     * 活动分享
     *
     * @param platform
     */
    public void share(SHARE_MEDIA platform) {
        // Reads mShareData, which only the two-argument constructor sets. After the one-argument
        // constructor it is null, and this line throws NullPointerException.
        UMWeb web = new UMWeb(returnNull(mShareData.getLink()));
        web.setTitle(returnNull(mShareData.getTitle()));

        UMImage image = null;
        if (!TextUtils.isEmpty(mShareData.getThumb())) {
            image = new UMImage(mActivity, returnNull(mShareData.getThumb()));
        } else if (mShareData.getBitmap() != null) {
            image = new UMImage(mActivity, mShareData.getBitmap());
        }
        if (image != null) {
            web.setThumb(image);
        }
        web.setDescription(returnNull(mShareData.getContent()));
        ShareAction action = new ShareAction(mActivity).withMedia(web);
        // Success is handled as in shareWithGoods (HeyBeans upload when logged in, otherwise a
        // toast), but unlike there, error and cancel also toast.
        action.setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (ZlpApplication.getInstance().isLogin()) {
                    HeyBeansUploadUtil.getInstance().upload(ZlpApplication.getInstance(), "AppShare",
                            ZlpApplication.getInstance().getString(R.string.share_success));
                } else {
                    APPUtil.showToast(ZlpApplication.getInstance(), ZlpApplication.getInstance().getString(R.string.share_success));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                throwable.printStackTrace();
                APPUtil.showToast(mActivity, mActivity.getString(R.string.share_fail));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                APPUtil.showToast(mActivity, mActivity.getString(R.string.share_cancel));
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        }).share();
    }

    /**
     * Sends directly to share_media without showing the board, and reports results to
     * mUMShareListener. A null shareData returns silently, whereas showShareBoard toasts failure.
     */
    public void shareWithPlatform(ShareData shareData, SHARE_MEDIA share_media) {
        if (shareData == null) {
            return;
        }
        UMWeb web = new UMWeb(returnNull(shareData.getLink()));
        web.setTitle(returnNull(shareData.getTitle()));

        UMImage image = null;
        if (!TextUtils.isEmpty(shareData.getThumb())) {
            image = new UMImage(mActivity, returnNull(shareData.getThumb()));
        } else if (shareData.getBitmap() != null) {
            image = new UMImage(mActivity, shareData.getBitmap());
        }
        if (image != null) {
            web.setThumb(image);
        }
        web.setDescription(returnNull(shareData.getContent()));
        ShareAction action = new ShareAction(mActivity).withMedia(web);
        action.setPlatform(share_media).setCallback(mUMShareListener).share();
    }

    /**
     * Maps missing text to "": null, "" and the literal string "null" all give "", so
     * returnNull("null") is "" while returnNull("abc") is "abc".
     */
    public static String returnNull(String str) {
        return (str == null || str.equals("") || "null".equals(str)) ? "" : str;
    }

}
