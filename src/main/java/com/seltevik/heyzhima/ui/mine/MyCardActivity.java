/*
 * Shows the user's door cards in a pull-to-refresh list and lets each card be reported lost. Cards
 * come either from a JSON extra written by buildLazyIntent, which are shown at once without a
 * request, or from the presenter through the refresh delegate. The presenter answers through
 * onRefreshSuccess, onGetCardListError and endRefresh. A tap on a card's report-loss button opens
 * a confirm dialog, and a confirmed loss removes the card through onReportLossSuccess. The load
 * container switches between the list, an empty view and a network-error view.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.MyCardAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.ui.mine.presenter.MyCardContract;
import com.seltevik.heyzhima.ui.mine.presenter.MyCardPresenter;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;

import java.util.List;

public class MyCardActivity extends ZlpBaseActivity implements MyCardContract.View {
    private static final String TAG = "MyCardActivity";

    /**
     * Extra key whose value is the card list serialised as a Gson JSON string.
     */
    private static final String INTENT_CARD_LIST = "intent_card_list";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private MyCardContract.Presenter mPresenter;
    private MyCardAdapter mCardAdapter;
    private IosStyleDialog mConfirmReportLossDialog;

    /**
     * Set only from the intent extra. Null means the cards must be fetched.
     */
    private List<DoorCard> mCardList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, MyCardActivity.class);
    }


    /**
     * 传入全部数据 避免重新获取
     * @param context
     * @param cardList
     * @return
     */
    public static Intent buildLazyIntent(Context context, List<DoorCard> cardList) {
        Intent intent = new Intent(context, MyCardActivity.class);
        if (cardList != null) {
            intent.putExtra(INTENT_CARD_LIST, new Gson().toJson(cardList));
        }
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        String cardListJson = intent.getStringExtra(INTENT_CARD_LIST);

        // The TypeToken keeps the element type, so the list holds DoorCard objects rather than
        // generic maps.
        if (!TextUtils.isEmpty(cardListJson)) {
            mCardList = new Gson().fromJson(cardListJson, new TypeToken<List<DoorCard>>() {
            }.getType());
        }
    }

    @Override
    protected void doAfterCreateView() {
        // Must run before the branch at the end of this method, which uses mCardList to choose
        // between showing passed cards and refreshing.
        getIntentData();

        mToolbar.setTitle(R.string.my_card);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createOnlyRefreshViewHolder(this));

        mCardAdapter = new MyCardAdapter(mRvData);
        mRvData.setAdapter(mCardAdapter);

        // A pull-down asks the presenter for fresh cards. Load-more returns false, so the list has
        // no paging.
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.refresh(MyCardActivity.this);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        // Starts on the data view. onRefreshSuccess and onGetCardListError switch it later.
        mLoadContainer.showDataView();

        if (mCardList != null) {
            onRefreshSuccess(mCardList);
        } else {
            // Triggers the delegate set above, so the first fetch runs through presenter.refresh
            // just like a manual pull.
            mRefreshLayout.beginRefreshing();
        }

    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyCardPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void setListener() {
        mCardAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Acts only when the data exists, the position is inside it (size 3 allows 0 to
                // 2), the item is non-null and the tapped child is the report-loss button. Any
                // other child click is ignored.
                if (mCardAdapter.getData() != null && position <= (mCardAdapter.getData().size() - 1)
                        && mCardAdapter.getData().get(position) != null && childView.getId() == R.id.btnReportLoss) {

                    //挂失
                    showReportLossConfirmDialog(mCardAdapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void setPresenter(MyCardContract.Presenter presenter) {

    }

    /**
     * Both toast callbacks are empty, so this screen does not display messages from the presenter.
     */
    @Override
    public void toastMsg(int errorId) {

    }

    @Override
    public void toastMsg(String msg) {

    }


    @Override
    public void onRefreshSuccess(List<DoorCard> doorCardList) {
        // A null or empty result shows the no-data view and returns before setData, so the
        // adapter's previous rows are left in place.
        if (doorCardList == null || doorCardList.isEmpty()) {
            mLoadContainer.showNoDataView();
            return;
        }

        mLoadContainer.showDataView();

        mCardAdapter.setData(doorCardList);
    }

    @Override
    public void onGetCardListError() {
        mLoadContainer.showNetErrorView();
    }

    @Override
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onReportLossSuccess(DoorCard reportLossCard) {
        // Removing the last card switches to the no-data view instead of leaving an empty list.
        mCardAdapter.removeItem(reportLossCard);
        //card列表为空 显示空
        if (mCardAdapter.getData() == null || mCardAdapter.getData().isEmpty()) {
            mLoadContainer.showNoDataView();
        }

    }

    /**
     * Builds a new dialog on each call and replaces the field. Confirm passes the card captured
     * here to presenter.reportLoss, and cancel does nothing.
     */
    private void showReportLossConfirmDialog(final DoorCard doorCard) {
        mConfirmReportLossDialog = new IosStyleDialog.Builder(this)
                .setTitle(getString(R.string.report_loss))
                .setContent(getString(R.string.whether_report_loss))
                .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                    @Override
                    public void onBtnSureClick() {
                        mPresenter.reportLoss(MyCardActivity.this, doorCard);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build();

        if (!mConfirmReportLossDialog.isShowing()) {
            mConfirmReportLossDialog.show();
        }
    }
}
