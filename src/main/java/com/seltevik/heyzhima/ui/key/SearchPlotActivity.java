/*
 * Lets the user search residential areas by keyword and hands the chosen one back to the caller.
 * doAfterCreateView builds the list and its adapter, and setListener then wires cancel, the
 * keyboard search action and item taps onto those views. A search goes through ApiBase, and its
 * result either fills SearchPlotResultAdapter or switches the load container to its no-data view.
 * Tapping a row serializes that PlotSearchResult to JSON and finishes with RESULT_OK.
 */
package com.seltevik.heyzhima.ui.key;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.google.gson.Gson;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.SearchPlotResultAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.PlotSearchResult;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 搜索小区
 */
public class SearchPlotActivity extends ZlpBaseActivity {

    private static final String TAG = SearchPlotActivity.class.getSimpleName();
    /**
     * Extra key for the selected plot, stored as a JSON string; callers read it from the result
     * Intent and parse it with Gson back into PlotSearchResult.
     */
    public static final String INTENT_RESULT_PLOT = "intent_result_plot";

    @BindView(R.id.etKey)
    EditText mEtKey;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private SearchPlotResultAdapter mResultAdapter;

    /**
     * Carries no extras; the caller must start it for a result to receive INTENT_RESULT_PLOT.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SearchPlotActivity.class);
        return intent;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_plot;
    }

    @Override
    protected void doAfterCreateView() {
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        BGADivider decoration = BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.lineDefault), false)
                .setMarginLeftDp(10);
        mRvData.addItemDecoration(decoration);
        // setListener attaches its item click listener to this adapter, so it relies on this
        // having run first.
        mResultAdapter = new SearchPlotResultAdapter(mRvData);
        mRvData.setAdapter(mResultAdapter);
    }

    @Override
    protected void setListener() {
        // Cancel closes the screen without calling setResult, so the caller gets the default
        // canceled result and no extra.
        clickView(mTvCancel, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        mEtKey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides the IME search action set above, send, done and a hardware Enter
                // key-down all start a search; the matching Enter key-up returns false. The
                // keyword is sent as typed, even when empty.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchPlot(mEtKey.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mResultAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                onPlotSelected(mResultAdapter.getItem(position));
            }
        });
    }

    private void searchPlot(String keyWord) {
        // The keyword goes to searchZone with the fixed arguments 1 and 50, and the call is
        // wrapped by toRequest together with bindToLifecycle() before it is observed.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getZoneApi().searchZone(keyWord, 1, 50), bindToLifecycle())
                .subscribe(new ProgressObserver<List<PlotSearchResult>>(this) {
                    @Override
                    public void onNext(List<PlotSearchResult> plotSearchResults) {
                        // A null or empty list only swaps to the no-data view; the adapter keeps
                        // whatever rows it held from an earlier search.
                        if (plotSearchResults == null || plotSearchResults.isEmpty()) {
                            mLoadContainer.showNoDataView();
                            return;
                        }
                        mLoadContainer.showDataView();
                        mResultAdapter.setData(plotSearchResults);
                    }
                });
    }

    /**
     * Receives the adapter item at the tapped position; setResult must come before finish so the
     * result reaches the caller.
     */
    private void onPlotSelected(PlotSearchResult plotSearchResult) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_RESULT_PLOT, new Gson().toJson(plotSearchResult));
        setResult(RESULT_OK, intent);
        finish();
    }
}
