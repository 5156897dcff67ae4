/*
 * Lets the user choose a room, one or more keys of that room and a validity period, then asks the
 * presenter for an authorization code and opens AuthCodeActivity with the result. Loading starts
 * in doAfterCreateView with a room request. The presenter answers through doOnGetRoomList, and
 * picking a room clears the keys and requests that room's keys, answered through doOnGetKeyList.
 * The selected room, the key list with its checked flags and the chosen period live in fields
 * shared by the click handlers and these callbacks, and auth reads them all to build the request.
 */
package com.seltevik.heyzhima.ui.key;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.SelectKeyDialog;
import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;
import com.seltevik.heyzhima.customviews.fkviews.picker.SinglePickerPop;
import com.seltevik.heyzhima.data.beans.AuthCode;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.KeyPeriod;
import com.seltevik.heyzhima.ui.key.presenter.KeyAuthContract;
import com.seltevik.heyzhima.ui.key.presenter.KeyAuthPresenter;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权界面
 */

public class KeyAuthActivity extends ZlpBaseActivity implements KeyAuthContract.View {
    private static final String TAG = "KeyAuthActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvRoom)
    TextView mTvRoom;
    @BindView(R.id.trRoom)
    TableRow mTrRoom;
    @BindView(R.id.tvKey)
    TextView mTvKey;
    @BindView(R.id.trSelectKey)
    TableRow mTrSelectKey;
    @BindView(R.id.tvValidPeriod)
    TextView mTvValidPeriod;
    @BindView(R.id.trValidPeriod)
    TableRow mTrValidPeriod;
    @BindView(R.id.btnAuth)
    Button mBtnAuth;

    /**
     * Created and subscribed in initPresenter, unsubscribed in onDestroy.
     */
    private KeyAuthContract.Presenter mPresenter;
    /**
     * A new room picker is built on each showing, while the period picker is built once and
     * reused.
     */
    private SinglePickerPop mRoomSelectPop;
    private SelectKeyDialog mSelectKeyDialog;
    private SinglePickerPop mKeyPeriodSelectPop;
    /**
     * Null until the first room list arrives.
     */
    private List<DwellerInfo> mDwellerInfoList;
    /**
     * Keys of the selected room with their checked flags; null means not yet loaded for the
     * current room, which makes a tap on the key row fetch them again.
     */
    private List<DwellerKey> mDwellerKeyList;
    private DwellerInfo mSelectedDwellerInfo;
    /**
     * Null until the user picks a period; auth then fills in a default.
     */
    private KeyPeriod mSelectedKeyPeriod;
    /**
     * True until the first room list arrives, so the load started on entry does not pop the room
     * picker by itself when there are zero or several rooms.
     */
    private boolean mIsFirstIn;
    /**
     * Set only when the key row is tapped before keys are loaded, so the reply opens the dialog;
     * choosing a room resets it.
     */
    private boolean mIsNeedShowSelectKeyDialog = false;

    public static Intent buildIntent(Context context) {
        return new Intent(context, KeyAuthActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_auth;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new KeyAuthPresenter(this, bindToLifecycle());
        mPresenter.subscribe();
    }

    @Override
    protected void doAfterCreateView() {
        MobclickAgentEventUtil.recordEvent("KeyAuthrization");
        // Set before the request so its reply is recognised as the first load.
        mIsFirstIn = true;
        mToolbar.setTitle(R.string.key_auth);
        mPresenter.getRoomList(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Room, key and period rows each open their own picker; the button runs validation and
        // submission.
        clickView(mTrRoom, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickSelectRoom();
            }
        });
        clickView(mTrSelectKey, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickSelectKey();
            }
        });
        clickView(mTrValidPeriod, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickSelectKeyPeriod();
            }
        });
        clickView(mBtnAuth, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                auth();
            }
        });
    }

    @Override
    public void setPresenter(KeyAuthContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int resStrId) {

    }

    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void doOnGetRoomList(List<DwellerInfo> dwellerInfoList) {
        mDwellerInfoList = dwellerInfoList;
        if (mDwellerInfoList != null && mDwellerInfoList.size() == 1) {
            doOnRoomSelected(mDwellerInfoList.get(0));
        } else {
            if (mIsFirstIn) {
                mIsFirstIn = false;
            } else {
                showRoomSelectPop();
            }
        }
    }

    @Override
    public void doOnGetKeyList(List<DwellerKey> dwellerKeyList) {
        mDwellerKeyList = dwellerKeyList;
        if (mDwellerKeyList != null && mDwellerKeyList.size() == 1) {
            mDwellerKeyList.get(0).setChecked(true);
            doOnDwellerKeySelected(mDwellerKeyList);
        } else {
            if (mIsNeedShowSelectKeyDialog) {
                showSelectKeyDialog();
            }
        }
    }

    @Override
    public void onCreateAuthCodeSuccess(AuthCode authCode) {
        // period type 0 means the auth code never expires
        startActivity(AuthCodeActivity.buildIntent(this,authCode, mSelectedKeyPeriod.getType()==0));
    }

    private void clickSelectRoom() {
        // With no rooms loaded, the list is fetched again; mIsFirstIn is false by then, so the
        // reply opens the picker or shows the toast.
        if (mDwellerInfoList == null || mDwellerInfoList.isEmpty()) {
            mPresenter.getRoomList(this);
        } else {
            // A single room was already selected automatically, so there is nothing to choose.
            if (mDwellerInfoList.size() == 1) {
                return;
            } else {
                showRoomSelectPop();
            }
        }
    }

    private void showRoomSelectPop() {
        if (mDwellerInfoList == null || mDwellerInfoList.isEmpty()) {
            APPUtil.showToast(this, getString(R.string.you_do_not_have_key_to_auth));
        } else {
            mRoomSelectPop = new SinglePickerPop(this);
            List<PickerData> roomData = new ArrayList<>();
            if (mDwellerInfoList != null) {
                for (int i = 0; i < mDwellerInfoList.size(); i++) {
                    // Effectively final copy so the anonymous class can capture the index.
                    int finalI = i;
                    roomData.add(new PickerData() {
                        @Override
                        public String getShowContent() {
                            // The label is read from mDwellerInfoList when the picker asks for it.
                            return mDwellerInfoList.get(finalI).getZoneNamePath();
                        }

                        @Override
                        public List<PickerData> getChildData() {
                            return null;
                        }
                    });
                }
            }
            mRoomSelectPop.setData(roomData);
            mRoomSelectPop.setOnSureClickListener(new SinglePickerPop.OnSureClickListener() {
                @Override
                public void onSureClick(int position) {
                    // The position indexes mDwellerInfoList directly because roomData was built in
                    // the same order.
                    doOnRoomSelected(mDwellerInfoList.get(position));
                }
            });
            if (!mRoomSelectPop.isShowing()) {
                mRoomSelectPop.show();
            }
        }
    }

    private void doOnRoomSelected(DwellerInfo dwellerInfo) {
        // Picking the room that is already selected (same commId) returns early and keeps its
        // chosen keys.
        if (mSelectedDwellerInfo != null && dwellerInfo != null) {
            if (mSelectedDwellerInfo.getCommId() == dwellerInfo.getCommId()) {
                return;
            }
        }
        mSelectedDwellerInfo = dwellerInfo;
        mTvRoom.setText(mSelectedDwellerInfo.getZoneNamePath());
        // Keys of the previous room are dropped before fetching, so they cannot be authorized for
        // the new room; the dialog flag is cleared so the reply does not open it unasked.
        resetKeysSelectedData();
        mIsNeedShowSelectKeyDialog = false;
        mPresenter.getKeyList(this, mSelectedDwellerInfo.getCommId());
    }

    /**
     * 重置选择的钥匙状态。
     */
    private void resetKeysSelectedData() {
        mDwellerKeyList = null;
        mTvKey.setText("");
    }

    private void clickSelectKey() {
        // Keys belong to a room, so a room must be chosen first.
        if (mSelectedDwellerInfo == null) {
            APPUtil.showToast(this, getString(R.string.please_select_room_first));
            return;
        }
        // Keys are not loaded yet; fetch them and let doOnGetKeyList open the dialog.
        if (mDwellerKeyList == null) {
            mIsNeedShowSelectKeyDialog = true;
            mPresenter.getKeyList(this, mSelectedDwellerInfo.getCommId());
        } else {
            // The only key was already checked automatically.
            if (mDwellerKeyList.size() == 1) {
                return;
            }
            showSelectKeyDialog();
        }
    }

    private void showSelectKeyDialog() {
        // The dialog is created once and reused; it receives the current list on each showing.
        if (mSelectKeyDialog == null) {
            mSelectKeyDialog = new SelectKeyDialog(this);
        }
        if (!mSelectKeyDialog.isShowing()) {
            mSelectKeyDialog.show(mDwellerKeyList, new SelectKeyDialog.OnSureClickListener() {
                @Override
                public void onSureClick(List<DwellerKey> dwellerKeys) {
                    // The dialog returns the list with updated checked flags, which replaces the
                    // stored list.
                    mDwellerKeyList = dwellerKeys;
                    doOnDwellerKeySelected(mDwellerKeyList);
                }
            });
        }
    }

    private void doOnDwellerKeySelected(List<DwellerKey> dwellerKeys) {
        // A null list becomes empty, clearing the key text and keeping the loops in auth safe.
        if (dwellerKeys == null) {
            mDwellerKeyList = new ArrayList<>();
        } else {
            mDwellerKeyList = dwellerKeys;
        }
        // Joins the names of checked keys with commas, e.g. checked "Gate" and "Door" give
        // "Gate,Door"; with none checked the text is empty, which auth treats as no key chosen.
        String keyStr = "";
        for (int i = 0; i < mDwellerKeyList.size(); i++) {
            if (mDwellerKeyList.get(i).isChecked()) {
                if (TextUtils.isEmpty(keyStr)) {
                    keyStr += mDwellerKeyList.get(i).getDeviceName();
                } else {
                    keyStr += "," + mDwellerKeyList.get(i).getDeviceName();
                }
            }
        }
        mTvKey.setText(keyStr);
    }

    private void clickSelectKeyPeriod() {
        showKeyPeriodSelectPop();
    }

    private void showKeyPeriodSelectPop() {
        if (mKeyPeriodSelectPop == null) {
            mKeyPeriodSelectPop = new SinglePickerPop(this);
            // The period choices come from a JSON string resource parsed by Gson into a list of
            // KeyPeriod; the listener below indexes this same list.
            String keyPeriodJson = getString(R.string.key_period_json);
            final List<KeyPeriod> keyPeriodList = new Gson().fromJson(keyPeriodJson, new TypeToken<List<KeyPeriod>>() {
            }.getType());
            List<PickerData> keyPeriodData = new ArrayList<>();
            for (int i = 0; i < keyPeriodList.size(); i++) {
                int finalI = i;
                keyPeriodData.add(new PickerData() {
                    @Override
                    public String getShowContent() {
                        return keyPeriodList.get(finalI).getValue();
                    }

                    @Override
                    public List<PickerData> getChildData() {
                        return null;
                    }
                });
            }
            mKeyPeriodSelectPop.setData(keyPeriodData);
            mKeyPeriodSelectPop.setOnSureClickListener(new SinglePickerPop.OnSureClickListener() {
                @Override
                public void onSureClick(int position) {
                    // Keeps the chosen period for auth and shows its label.
                    mSelectedKeyPeriod = keyPeriodList.get(position);
                    mTvValidPeriod.setText(keyPeriodList.get(position).getValue());
                }
            });
        }
        if (!mKeyPeriodSelectPop.isShowing()) {
            mKeyPeriodSelectPop.show();
        }
    }

    private void auth() {
        // Checks run in order: room, then keys, then a default period.
        if (mSelectedDwellerInfo == null) {
            APPUtil.showToast(this, getString(R.string.please_select_room_first));
            return;
        }
        // The key text holds only checked device names, so empty text means no key is checked.
        if (TextUtils.isEmpty(mTvKey.getText())) {
            APPUtil.showToast(this, getString(R.string.please_select_key_need_auth));
            return;
        }
        if (mSelectedKeyPeriod == null) {
            // default period type when none was picked
            mSelectedKeyPeriod = new KeyPeriod();
            mSelectedKeyPeriod.setType(1);
        }
        // The room's commId is sent as the room id.
        int roomId = mSelectedDwellerInfo.getCommId();
        List<DwellerKey> needAuthKey = new ArrayList<>();
        // Collects the checked keys, then copies their device ids into an array in the same order.
        for(int i = 0; i<mDwellerKeyList.size(); i++){
            if(mDwellerKeyList.get(i).isChecked()){
                needAuthKey.add(mDwellerKeyList.get(i));
            }
        }
        int[] deviceIds = new int[needAuthKey.size()];
        for (int i = 0; i < needAuthKey.size(); i++) {
            deviceIds[i] = needAuthKey.get(i).getDeviceId();
        }
        // Only the period type is sent, not its label.
        mPresenter.createAuthCode(this, roomId, deviceIds, mSelectedKeyPeriod.getType() );
    }


}
