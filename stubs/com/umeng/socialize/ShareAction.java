// Stand-in for Umeng share SDK: no share target is here, so a share answers onError on the main thread and the board opens nothing.
// It records the last board opened (its platforms and tap callback) and the last share (platform and page), for tests to read.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    public static SHARE_MEDIA[] boardPlatforms;
    public static ShareBoardlistener board;
    public static SHARE_MEDIA sharedTo;
    public static UMWeb shared;

    private SHARE_MEDIA[] mDisplayList;
    private ShareBoardlistener mBoard;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoard = listener;
        return this;
    }

    public void open() {
        boardPlatforms = mDisplayList;
        board = mBoard;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        sharedTo = mPlatform;
        shared = mWeb;
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener callback = mCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onError(platform, new IllegalStateException("no share target here: " + platform)));
        }
    }
}
