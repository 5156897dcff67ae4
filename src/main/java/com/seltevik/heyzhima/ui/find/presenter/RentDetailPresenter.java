/*
 * Runs the rental detail screen's four requests through ApiBase, each with the lifecycle
 * transformer from construction, and forwards results to the view. No callback here ends a
 * refresh. Where failures are handled, only onZlpRequestFail is overridden, and it does not call
 * super.
 */
package com.seltevik.heyzhima.ui.find.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.HouseShare;
import com.seltevik.heyzhima.data.beans.RentInfo;
import com.seltevik.heyzhima.data.beans.SamilarInfo;

import java.util.List;

public class RentDetailPresenter implements RentDetailContract.Presenter {
    private RentDetailContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public RentDetailPresenter(RentDetailContract.View mView, LifecycleTransformer mLifecycleTransformer) {
        this.mView = mView;
        this.mLifecycleTransformer = mLifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }

    /**
     * 展示详情页面
     *
     * @param context
     * @param id
     */
    @Override
    public void postRentDetailInfo(Context context, String id) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().rentInfo(id), new NoPrograssObserver<RentInfo>(){
            @Override
            public void onNext(RentInfo value) {
                mView.getRentDetailInfo(value);
            }

            // Only transport failures reach getRentDetailInfoFail. onZlpRequestError is not
            // overridden, so a server error code is left to the base observer and the view gets no
            // failure callback for it.
            @Override
            public void onZlpRequestFail(Throwable e) {
                mView.getRentDetailInfoFail();
            }

        },mLifecycleTransformer);
    }

    /**
     * 获取相似的房屋列表信息
     *
     * @param context
     * @param zoneId
     * @param houseId
     */
    @Override
    public void postSamilarZoneHouse(Context context, int zoneId, String houseId) {
        // zoneId and houseId are sent as given. Only success is handled, so the view is not told
        // when this request fails.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().samilarInfo(zoneId, houseId), new NoPrograssObserver<List<SamilarInfo>>(){
            @Override
            public void onNext(List<SamilarInfo> value) {
                mView.getSamilarZoneInfo(value);
            }
        },mLifecycleTransformer);
    }

    /**
     * 分享接口
     *
     * @param houseId
     */
    @Override
    public void postHouseShare(String houseId) {
        // Takes no Context and uses NoPrograssObserver, so no progress indicator is shown.
        // Failures are not forwarded to the view.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().houseShare(houseId), new NoPrograssObserver<HouseShare>(){
            @Override
            public void onNext(HouseShare value) {
                mView.getShareInfo(value);
            }
        },mLifecycleTransformer);
    }

    /**
     * 评论接口
     *
     * @param context
     * @param id
     * @param type
     * @param content
     * @param level
     */
    @Override
    public void postRenterRecommentCommit(Context context, String id, int type, String content, int level) {
        // Shows progress through a ProgressObserver built from context. id, type, content and
        // level go to commentSubmit unchanged, and success carries only EmptyData.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFindApi().commentSubmit(id, type, content, level), new ProgressObserver<EmptyData>(context){
            @Override
            public void onNext(EmptyData value) {
                mView.recommentResult();
            }

            // As with the detail load, server error codes are left to the base observer, and only
            // transport failures reach recommentResultFail.
            @Override
            public void onZlpRequestFail(Throwable e) {
                mView.recommentResultFail();
            }
        },mLifecycleTransformer);
    }
}
