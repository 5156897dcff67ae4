/*
 * Backs the public repair form: it uploads the chosen images, then posts a repair request that
 * carries an image URL list. createPublicRepairUploadImg reports the gathered URLs through
 * onUploadImageSuccess, and createPublicRepair takes such a list as imgUrlList. Requests go
 * through ApiBase and ImageUploadUtil with the lifecycle transformer given at construction.
 * unsubscribe nulls the view and the transformer, and every callback here tests the view for null
 * first.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.requestbean.RepairRequestData;
import com.seltevik.heyzhima.utils.ImageUploadUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;
import java.util.List;

public class PropertyServicePublicRepairPresenter implements PropertyServicePublicRepairContract.Presenter {
    /**
     * Tag for the debug log lines written by the upload callbacks.
     */
    private static final String TAG = PropertyServicePublicRepairPresenter.class.getSimpleName();
    private PropertyServicePublicRepairContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public PropertyServicePublicRepairPresenter(
            PropertyServicePublicRepairContract.View view,
            LifecycleTransformer lifecycleTransformer) {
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
    public void createPublicRepairUploadImg(Context context, final List<String> imagePathList) {
        ImageUploadUtil imageUploadUtil = new ImageUploadUtil(context);
        // Filled by the shared callback in the order successes arrive, which need not match
        // imagePathList.
        final List<String> imageUrlList = new ArrayList<>();
        imageUploadUtil.setUploadCallback(new ImageUploadUtil.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                ZlpLog.d(TAG, "public repair upload image success : " + imageUrl);
                if (mView != null) {
                    imageUrlList.add(imageUrl);
                    // Success goes to the view only when every path has a URL: with 2 paths, the
                    // second onSuccess reports. An empty list starts no upload and reports
                    // nothing.
                    if (imageUrlList.size() == imagePathList.size()) {
                        mView.onUploadImageSuccess(imageUrlList);
                    }
                }
            }

            @Override
            public void onFail() {
                ZlpLog.d(TAG, "public repair upload image fail.");
                if (mView != null) {
                    // Each failed upload reports on its own. Once one fails, the URL count stays
                    // below the path count, so the success call is not made.
                    mView.onCreatePublicRepairFail();
                }
            }
        });
        // All uploads start in one loop with the PUBLIC_REPAIR_IMAGE type and false as the second
        // argument.
        for (int i = 0; i < imagePathList.size(); i++) {
            imageUploadUtil.upload(imagePathList.get(i), false, ImageUploadUtil.ImageType.PUBLIC_REPAIR_IMAGE, mLifecycleTransformer);
        }
    }

    @Override
    public void createPublicRepair(Context context, int zoneId, String roomNum,
                                   List<String> imgUrlList, int content, long time, String content2, int count) {
        RepairRequestData requestData = new RepairRequestData();
        requestData.setZoneId(zoneId);
        // roomNum is sent as the content field and content2 as the address.
        requestData.setContent(roomNum);
        requestData.setAddress(content2);
        // time is divided by 1000 and the remainder dropped, e.g. 2000 becomes 2 and 2999 also
        // becomes 2.
        requestData.setTime(time/1000);
        requestData.setImgUrlList(imgUrlList);
        // Type 2 is sent here, where the in-door presenter sends 1 through the same createRepair
        // call.
        requestData.setType(2);
        requestData.setSuggestType(0);
        // Error codes and thrown failures both call super first, then give the view the same
        // failure callback.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFeedbackApi().createRepair(requestData), new NoPrograssObserver<EmptyData>(true) {
            @Override
            public void onNext(EmptyData data) {
                if(mView != null){
                    mView.onCreatePublicRepairSuccess();
                }
            }

            @Override
            public void onZlpRequestError(int errorCode, String errorMsg) {
                super.onZlpRequestError(errorCode, errorMsg);
                if(mView != null){
                    mView.onCreatePublicRepairFail();
                }
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                if(mView != null){
                    mView.onCreatePublicRepairFail();
                }
            }
        },mLifecycleTransformer);
    }
}
