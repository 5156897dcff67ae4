/*
 * Backs the in-door repair form: it loads the rooms of a plot, uploads the chosen images, and
 * posts a repair request that carries an image URL list. createInDoorRepairUploadImg reports the
 * collected URLs through onUploadImageSuccess, and createInDoorRepair takes such a list as
 * imgUrlList. Every network call goes through ApiBase with the lifecycle transformer given at
 * construction. unsubscribe nulls the view and the transformer, and the callbacks of the upload
 * and create paths test the view for null before reporting.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.PlotRoom;
import com.seltevik.heyzhima.data.requestbean.RepairRequestData;
import com.seltevik.heyzhima.utils.ImageUploadUtil;

import java.util.ArrayList;
import java.util.List;

public class PropertyServiceInDoorRepairPresenter implements PropertyServiceInDoorRepairContract.Presenter{
    private PropertyServiceInDoorRepairContract.View mView;
    /**
     * Handed to every request and upload, tying them to the host's lifecycle; unsubscribe sets it
     * to null.
     */
    private LifecycleTransformer mLifecycleTransformer;

    public PropertyServiceInDoorRepairPresenter(
            PropertyServiceInDoorRepairContract.View view,
            LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Once this is null, the upload and create callbacks stop reporting to the view.
        mView = null;
        mLifecycleTransformer = null;
    }

    @Override
    public void getRoomName(Context context, int plotId) {
        // The room list for plotId goes to onGetRoomListSuccess as it arrives, with no filtering.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFeedbackApi().plotRoomList(plotId),
                new ProgressObserver<List<PlotRoom>>(context) {
                    @Override
                    public void onNext(List<PlotRoom> roomNameList) {
                        mView.onGetRoomListSuccess(roomNameList);
                    }

                },mLifecycleTransformer);
    }

    @Override
    public void createInDoorRepairUploadImg(Context context, final List<String> filePath) {
        ImageUploadUtil imageUploadUtil = new ImageUploadUtil(context);
        // The callback below is shared by every upload, so URLs are added in the order the success
        // callbacks arrive, not in filePath order.
        final List<String> imageUrlList = new ArrayList<>();
        imageUploadUtil.setUploadCallback(new ImageUploadUtil.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                if(mView  != null){
                    imageUrlList.add(imageUrl);
                    // The view hears of success only when the URL count equals the path count:
                    // with 3 paths, the third onSuccess triggers it. An empty filePath starts no
                    // upload, so nothing is reported.
                    if(imageUrlList.size() == filePath.size()){
                        mView.onUploadImageSuccess(imageUrlList);
                    }
                }
            }

            @Override
            public void onFail() {
                if(mView != null){
                    // Each failed upload reports a create failure on its own, so two failed images
                    // notify the view twice. After a failure the URL count cannot reach the path
                    // count unless that path also succeeds.
                    mView.onCreateInDoorRepairFail();
                }
            }
        });

        // Starts all uploads in one pass with the same callback; false and the image type are
        // passed straight to ImageUploadUtil.
        for(int i = 0 ;i < filePath.size();i++){
            imageUploadUtil.upload(filePath.get(i),false,ImageUploadUtil.ImageType.INDOOR_REPAIR_IMAGE,mLifecycleTransformer);
        }
    }

    @Override
    public void createInDoorRepair(Context context, int zoneId, String roomNum,
                                   List<String> imgUrlList, int content, long time, String content2, int count) {
        RepairRequestData requestData = new RepairRequestData();
        requestData.setZoneId(zoneId);
        // roomNum is stored as the request content and content2 as its address.
        requestData.setContent(roomNum);
        requestData.setAddress(content2);
        // time is divided by 1000 with the remainder dropped, e.g. 1500999 becomes 1500.
        requestData.setTime(time/1000);
        requestData.setImgUrlList(imgUrlList);
        // Type 1 is sent here, while the public repair presenter sends 2 through the same
        // createRepair call; suggestType is 0 in both.
        requestData.setType(1);
        requestData.setSuggestType(0);
        // Both the error-code path and the thrown-failure path call super first, then report the
        // same create failure to the view.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFeedbackApi().createRepair(requestData), new NoPrograssObserver<EmptyData>(true) {
            @Override
            public void onNext(EmptyData data) {
                if(mView != null){
                    mView.onCreateInDoorRepairSuccess();
                }
            }

            @Override
            public void onZlpRequestError(int errorCode, String errorMsg) {
                super.onZlpRequestError(errorCode, errorMsg);
                if(mView != null){
                    mView.onCreateInDoorRepairFail();
                }
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                super.onZlpRequestFail(e);
                if(mView != null){
                    mView.onCreateInDoorRepairFail();
                }
            }
        },mLifecycleTransformer);
    }
}
