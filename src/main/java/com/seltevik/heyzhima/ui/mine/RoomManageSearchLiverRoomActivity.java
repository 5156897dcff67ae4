/*
 * Lets a manager search dwellers by a typed key and open a dweller's detail screen from the
 * results. Nothing loads when the screen opens. A search starts only from the keyboard's done,
 * search or send action, or from an Enter key press, and it hands the raw text to the presenter's
 * search. The presenter answers through onSearchResult, which either fills the adapter or shows
 * the no-data view with a toast. A clear icon shows only while the field holds text.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.elladex.baseframe.utils.APPUtil;
import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.RoomManageSearchDwellerAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.ui.mine.presenter.RoomManageSearchLiverRoomContract;
import com.seltevik.heyzhima.ui.mine.presenter.RoomManageSearchLiverRoomPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RoomManageSearchLiverRoomActivity extends ZlpBaseActivity implements RoomManageSearchLiverRoomContract.View {
    private static final String TAG = "RoomManageSearchLiverRoomActivity";

    @BindView(R.id.etKey)
    EditText mEtKey;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.rvData)
    RecyclerView mRvData;
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    private RoomManageSearchLiverRoomContract.Presenter mPresenter;
    private RoomManageSearchDwellerAdapter mRoomManageSearchDwellerAdapter;

    public static Intent buildIntent(Context context) {
        return new Intent(context, RoomManageSearchLiverRoomActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_manage_search_liver_room;
    }

    @Override
    protected void doAfterCreateView() {
        // The adapter takes the RecyclerView; item clicks on it are wired up in setListener.
        mRoomManageSearchDwellerAdapter = new RoomManageSearchDwellerAdapter(mRvData);
        mRvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The divider color is resolved to a value here rather than passed as a resource id.
        mRvData.addItemDecoration(BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.lineDefault), false));
        mRvData.setAdapter(mRoomManageSearchDwellerAdapter);
    }

    @Override
    protected void onDestroy() {
        // Releases presenter work before super.onDestroy; pairs with subscribe in initPresenter.
        mPresenter.unsubscribe();

        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RoomManageSearchLiverRoomPresenter(this, this.bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void setListener() {
        clickView(mTvCancel, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        clickView(mIvClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Clearing the text fires onTextChanged with an empty value, which hides this icon
                // again.
                mEtKey.setText("");
            }
        });
        // Makes the keyboard's action key a search key; the listener below also accepts done, send
        // and Enter.
        mEtKey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null and empty text both hide the icon; any character, a single space included,
                // shows it.
                if (TextUtils.isEmpty(s)) {
                    mIvClose.setVisibility(View.GONE);
                } else {
                    mIvClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions may arrive with a null event, hence the null check; a hardware Enter
                // counts only on ACTION_DOWN, so the key-up of the same press does not search a
                // second time.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // The text is sent exactly as typed, so an empty or blank key still reaches
                    // the presenter.
                    mPresenter.search(RoomManageSearchLiverRoomActivity.this, mEtKey.getText().toString());
                    // Returning true consumes the action, so the editor does not also run its
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        mRoomManageSearchDwellerAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Only the commId is copied from the clicked member into a new DwellerInfo; its
                // other fields keep their defaults. The detail screen opens in common-manager
                // mode.
                DwellerInfo dwellerInfo = new DwellerInfo();
                dwellerInfo.setCommId(mRoomManageSearchDwellerAdapter.getItem(position).getCommId());
                startActivity(DwellerDetailActivity.buildIntent(RoomManageSearchLiverRoomActivity.this, dwellerInfo, MemberType.COMMON_MANAGER));
            }
        });
    }

    @Override
    public void setPresenter(RoomManageSearchLiverRoomContract.Presenter presenter) {
    }

    @Override
    public void toastMsg(int msgId) {

    }

    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void onSearchResult(List<DwellerMember> list) {
        // Null and empty lists are handled alike with a toast and the no-data view, while the
        // adapter keeps its previous rows behind that view.
        if (list == null || list.isEmpty()) {
            APPUtil.showToast(this, getString(R.string.can_not_get_result));
            mLoadContainer.showNoDataView();
        } else {
            mLoadContainer.showDataView();
            // setData replaces earlier results, so each search shows only its own list.
            mRoomManageSearchDwellerAdapter.setData(list);
        }
    }

    @Override
    public void onSearchFail() {

    }


}
