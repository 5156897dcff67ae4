/*
 * Drives the feedback conversation: a paged message list plus sending text and image messages.
 * refreshList and loadMoreList move a shared page cursor and both hand off to getList, which picks
 * the view callback by refresh type and steps the cursor back when a load-more fails. Text
 * messages are created in one request; an image is first uploaded with ImageUploadUtil, and only
 * the returned picture URL is sent, in a second request. Every request is bound to the screen
 * through the lifecycle transformer held since construction.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.FeedbackMsg;
import com.seltevik.heyzhima.utils.ImageUploadUtil;

import io.reactivex.Observable;

import java.util.List;

public class FeedbackPresenter implements FeedBackContract.Presenter {

    private FeedBackContract.View mView;

    private LifecycleTransformer mLifecycleTransformer;

    /**
     * Page cursor, 1-based: reset to 1 by refreshList, raised by loadMoreList before its request,
     * and lowered again if that request fails.
     */
    private int mPageIndex = 1;

    /**
     * Messages requested per page; never changed.
     */
    private int mPageSize = 10;


    public FeedbackPresenter(FeedBackContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }



    @Override
    public void refreshList(Context context) {
        mPageIndex = 1;
        // 1101: first page refresh
        getList(context, 1101, mPageIndex, mPageSize);
    }



    @Override
    public void loadMoreList(Context context) {
        // The cursor advances before the request so the new page number is sent; getList undoes
        // the step on failure.
        mPageIndex++;
        // 1102: load more
        getList(context, 1102, mPageIndex, mPageSize);
    }




    @Override
    public void sendTextMsg(Context context, String msg) {

        ApiBase.getInstance().toRequest(
            ApiBase.getInstance().getFeedbackApi().feedbackCreateMsg(msg,""),
                new ProgressObserver<FeedbackMsg>(context,context.getString(R.string.posting),true) {
                    @Override
                    public void onNext(FeedbackMsg feedbackMsg) {
                        // The view gets the message object returned by the server, not the text
                        // that was typed.
                        mView.sendMsgSuccess(feedbackMsg);
                    }
                },
                mLifecycleTransformer
        );

    }

    @Override
    public void sendImgMsg(Context context, String imgPath) {

        // A new uploader per call, so each image gets its own callback.
        ImageUploadUtil uploadUtil = new ImageUploadUtil(context);
        uploadUtil.setUploadCallback(new ImageUploadUtil.UploadCallback() {
            @Override
            public void onSuccess(String picUrl) {
                ApiBase instance = ApiBase.getInstance();
                // Runs only after the upload succeeds; the message carries the uploaded picUrl
                // rather than the local path.
                Observable observable = ApiBase.getInstance().getFeedbackApi().feedbackCreateMsg("",picUrl);
                instance.toRequest(
                        observable,
                        new ProgressObserver<FeedbackMsg>(context,context.getString(R.string.posting), true) {
                            @Override
                            public void onNext(FeedbackMsg feedbackMsg) {
                                mView.sendMsgSuccess(feedbackMsg);
                            }
                        }, mLifecycleTransformer);
            }

            @Override
            public void onFail() {

            }
        });
        // 1002: feedback image upload type
        uploadUtil.upload(imgPath, ImageUploadUtil.ImageType.FEEDBACK_IMAGE, mLifecycleTransformer);
    }


    /**
     * refreshType chooses the view callback: 1101 replaces the list and any other value appends to
     * it. Every outcome ends the refresh indicator first. Only a failed first-page refresh reports
     * onGetListDataError, so a failed load-more just stops the indicator and steps the cursor back.
     */
    private void getList(final Context context, int refreshType, int pageIndex, int pageSize) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getFeedbackApi().feedbackMsgList(pageIndex, pageSize),
                new NoPrograssObserver<List<FeedbackMsg>>() {
                    @Override
                    public void onNext(List<FeedbackMsg> msgList) {
                        mView.endRefresh();
                        if (refreshType == 1101) {
                            mView.refreshListSuccess(msgList);
                        } else {
                            mView.loadMoreListSuccess(msgList);
                        }
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        mView.endRefresh();
                        if (refreshType == 1101) {
                            mView.onGetListDataError();
                        } else if (mPageIndex == pageIndex) {
                            mPageIndex--;
                        }
                    }

                    @Override
                    public void onZlpRequestError(int code, String message) {
                        super.onZlpRequestError(code, message);
                        mView.endRefresh();
                        if (refreshType == 1101) {
                            mView.onGetListDataError();
                        } else if (mPageIndex == pageIndex) {
                            mPageIndex--;
                        }
                    }
                },
                mLifecycleTransformer
        );
    }




    @Override
    public void subscribe() {

    }
}
