/*
 * Pages through the user's dweller records and re-submits one record for certification.
 * refreshDwellerList resets the page counter to 1 and loadMoreDwellerList advances it. Both go
 * through requestDwellerListData, which tags the request 1101 for refresh or 1102 for append, so
 * the result either replaces or extends the view's list. The page counter is the state shared
 * across requests, and it is rolled back when a load-more fails.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerInfo;

import io.reactivex.Observable;

import java.util.List;

public class MyDwellerListPresenter implements MyDwellerListContract.Presenter{

    public static final String TAG = "MyDwellerListPresenter";

    private MyDwellerListContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Page of the latest list request, starting at 1; each page asks for mPageSize (10) rows.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;

    public MyDwellerListPresenter(MyDwellerListContract.View view, LifecycleTransformer lifecycleTransformer){
        this.mView = view;
        this.mLifecycleTransformer = lifecycleTransformer;
    }



    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void refreshDwellerList(Context context, int plotId) {
        mPageIndex = 1;
        requestDwellerListData(context, 1101, plotId, mPageIndex, mPageSize);
    }

    @Override
    public void loadMoreDwellerList(Context context, int plotId) {
        // Advanced before the request so the call asks for the next page; a failed load-more steps
        // it back.
        mPageIndex++;
        requestDwellerListData(context, 1102, plotId, mPageIndex, mPageSize);
    }

    @Override
    public void reAsk(Context context, final DwellerInfo dwellerInfo) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getDwellersApi().reApply(dwellerInfo.getDwellerId()),
                new ProgressObserver<String>(context, context.getString(R.string.posting)){
                    @Override
                    public void onNext(String o) {
                        mView.onReApplySuccess(dwellerInfo);
                    }
                }, mLifecycleTransformer
        );
    }


    /**
     * 请求住户信息列表
     * @param requestType
     *          请求类型 REFRESH(1101) || APPEND(1102)
     */
    private void requestDwellerListData(Context context, final int requestType,
                                        int plotId, final int pageIndex, int pageSize){
        // plotId -1 selects myAllRooms with no plot argument; any other value is sent to myRooms
        // as the plot to list.
        Observable observable = null;
        if(plotId == -1){
            observable = ApiBase.getInstance().getDwellersApi().myAllRooms(pageIndex, pageSize);
        }else {
            observable = ApiBase.getInstance().getDwellersApi().myRooms(plotId, pageIndex, pageSize);
        }

        ApiBase.getInstance().toRequest(
                observable,
                new NoPrograssObserver<List<DwellerInfo>>(){
                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        mView.endRefreshAnim();
                        // A failed refresh shows the error view. A failed load-more instead rolls
                        // the page back, but only if no later refresh or load-more has changed
                        // mPageIndex. Example: page 2 is shown and loadMore sets the counter to 3.
                        // When page 3 fails, 3 equals pageIndex, so the counter returns to 2 and
                        // the next loadMore asks for page 3 again. Had a refresh reset it to 1
                        // meanwhile, it stays at 1.
                        if(requestType == 1101){
                            mView.showNetErrorView();
                        }else if(mPageIndex == pageIndex){
                            mPageIndex--;
                        }
                    }

                    @Override
                    public void onZlpRequestError(int code, String msg) {
                        super.onZlpRequestError(code, msg);
                        mView.endRefreshAnim();
                        if(requestType == 1101){
                            mView.showNetErrorView();
                        }else if(mPageIndex == pageIndex){
                            mPageIndex--;
                        }
                    }

                    @Override
                    public void onNext(List<DwellerInfo> dwellerInfos) {
                        if(requestType == 1101) {
                            mView.refreshData(dwellerInfos);
                        }else {
                            mView.appendData(dwellerInfos);
                        }
                    }
                }, mLifecycleTransformer
        );
    }
}
