/*
 * Loads the user's key list and saves a new order for it. getList fetches DwellerKey entries
 * without a progress indicator and reports success or failure to the view; sortList turns the
 * list's order into numbered KeyOrder entries and posts them with a progress observer. The failure
 * callbacks check the view for null, so a failure that arrives after unsubscribe is dropped, and
 * every request carries the lifecycle transformer held since construction.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.requestbean.SortKeyRequestData;

import java.util.ArrayList;
import java.util.List;

public class KeyListPresenter implements KeyListContract.Presenter {

    private KeyListContract.View mView;

    private LifecycleTransformer mLifecycleTransformer;


    public KeyListPresenter(KeyListContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }


    @Override
    public void unsubscribe() {
        mView = null;
        mLifecycleTransformer = null;
    }


    @Override
    public void getList(Context context) {

        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getKeyApi().keyList(""),
                new NoPrograssObserver<List<DwellerKey>>() {
                    @Override
                    public void onNext(List<DwellerKey> dwellerKeyList) {
                        if (mView != null) {
                            mView.onGetKeyListSuccess(dwellerKeyList);
                        }
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        if (mView != null) {
                            mView.onGetKeyListFail();
                        }
                    }

                    @Override
                    public void onZlpRequestError(int code, String message) {
                        super.onZlpRequestError(code, message);
                        if (mView != null) {
                            mView.onGetKeyListFail();
                            // A server error also shows the server's message as a toast; a
                            // transport failure shows only the fail state.
                            mView.toastMsg(message);
                        }

                    }
                }, mLifecycleTransformer
        );
    }


    @Override
    public void sortList(Context context, List<DwellerKey> dwellerKeyList) {

        // A null list sends nothing and reports neither success nor failure.
        if (dwellerKeyList == null) {
            return;
        }

        List<SortKeyRequestData.KeyOrder> keyOrderList = new ArrayList<>();
        for (int i = 0; i < dwellerKeyList.size(); i++) {
            DwellerKey key = dwellerKeyList.get(i);
            // Null entries are skipped but still use up a position, because the sort number comes
            // from the list index. E.g. [k1, null, k3] sends k1 as 1 and k3 as 3.
            if (key != null) {
                SortKeyRequestData.KeyOrder order = new SortKeyRequestData.KeyOrder();
                order.setDeviceId(key.getDeviceId());
                // Positions are 1-based: the first key gets 1.
                order.setKeySort(i + 1);
                keyOrderList.add(order);
            }
        }

        SortKeyRequestData data = new SortKeyRequestData();
        data.setKeyOrderList(keyOrderList);


        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getKeyApi().sortKeyList(data),
                new ProgressObserver<EmptyData>(context, true) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        mView.onSortKeySuccess();
                    }

                    // Overrides onError rather than the hooks used by getList; the base handler
                    // runs first, then the view is told the sort failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onSortKeyFail();
                        }
                    }
                }, mLifecycleTransformer
        );

    }


    @Override
    public void subscribe() {

    }


}
