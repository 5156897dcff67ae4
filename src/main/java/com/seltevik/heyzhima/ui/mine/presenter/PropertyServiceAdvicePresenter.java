/*
 * Pages a room's advice messages and posts new text or image messages through the common manager
 * API on ApiBase. refreshList resets the page to 1 and loadMoreList advances it; getAdviceList
 * tags requests 1101 or 1102 to choose between replacing and appending. Text goes straight to
 * createAdvice with an empty image field. An image is first uploaded by ImageUploadUtil, and the
 * returned URL is then sent with empty text. The page counter is the state shared across requests.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.PropertyServiceAdvice;
import com.seltevik.heyzhima.utils.ImageUploadUtil;

import java.util.List;

public class PropertyServiceAdvicePresenter implements PropertyServiceAdviceContarct.Presenter{

    private PropertyServiceAdviceContarct.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * mPageIndex starts at 0 because only mPageSize is initialized, so loadMoreList before any
     * refresh requests page 1.
     */
    private int mPageIndex, mPageSize = 10;

    public PropertyServiceAdvicePresenter(PropertyServiceAdviceContarct.View view, LifecycleTransformer lifecycleTransformer){
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }



    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }

    @Override
    public void refreshList(Context context, int roomId) {
        mPageIndex = 1;
        getAdviceList(context, 1101, roomId, mPageIndex, mPageSize);
    }

    @Override
    public void loadMoreList(Context context, int roomId) {
        mPageIndex++;
        getAdviceList(context, 1102, roomId, mPageIndex, mPageSize);
    }

    /**
     * The advice the server creates is passed to onSendMsgSuccess as the new entry, so the list
     * need not be reloaded.
     */
    @Override
    public void sendText(final Context context, final int roomId, String text) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getCommonManagerApi().createAdvice(roomId, text, ""),
                new NoPrograssObserver<PropertyServiceAdvice>(){
                    @Override
                    public void onNext(PropertyServiceAdvice propertyServiceAdvice) {
                        mView.onSendMsgSuccess(propertyServiceAdvice);
                    }
                }, mLifecycleTransformer
        );
    }

    @Override
    public void sendImage(Context context, final int roomId, String filePath) {
        // Two steps in sequence: the upload runs first, and createAdvice is sent only from its
        // success callback, with the uploaded URL. onSendMsgFail is called only when the upload
        // fails.
        ImageUploadUtil util = new ImageUploadUtil(context);
        util.setUploadCallback(new ImageUploadUtil.UploadCallback(){
            @Override
            public void onSuccess(String imgUrl) {
                ApiBase.getInstance().toRequest(
                        ApiBase.getInstance().getCommonManagerApi().createAdvice(roomId, "", imgUrl),
                        new NoPrograssObserver<PropertyServiceAdvice>(){
                            @Override
                            public void onNext(PropertyServiceAdvice propertyServiceAdvice) {
                                // Checks mView because the upload and the create request both
                                // finish later, after unsubscribe may have cleared it.
                                if(mView != null) {
                                    mView.onSendMsgSuccess(propertyServiceAdvice);
                                }
                            }
                        }, mLifecycleTransformer
                );
            }

            @Override
            public void onFail() {
                if(mView != null) {
                    mView.onSendMsgFail();
                }
            }
        });
        util.upload(filePath, mLifecycleTransformer);
    }

    private void getAdviceList(Context context, final int refreshType, int roomId, int pageIndex, int pageSize){
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getCommonManagerApi().adviceList(roomId, pageIndex, pageSize),
                new NoPrograssObserver<List<PropertyServiceAdvice>>(){
                    @Override
                    public void onNext(List<PropertyServiceAdvice> propertyServiceAdvices) {
                        mView.endRefresh();
                        if(refreshType == 1101){
                            mView.onRefreshListSuccess(propertyServiceAdvices);
                        } else {
                            mView.onLoadMoreListSuccess(propertyServiceAdvices);
                        }
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        // Failures end the refresh and step a load-more page index back; the list stays as it was.
                        super.onZlpRequestFail(e);
                        if(refreshType != 1101){
                            mPageIndex--;
                        }
                        mView.endRefresh();
                    }

                    @Override
                    public void onZlpRequestError(int code, String msg) {
                        super.onZlpRequestError(code, msg);
                        // The server-error path keeps the same rule. A failed page 4 returns the
                        // counter to 3, so the next loadMoreList asks for page 4 again, while a
                        // failed refresh leaves it at 1.
                        if(refreshType != 1101){
                            mPageIndex--;
                        }
                        mView.endRefresh();
                    }
                }, mLifecycleTransformer
        );
    }


}
