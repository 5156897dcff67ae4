/*
 * Form for opening a door card: the user picks a member as card holder, types a card number and
 * submits both through the presenter. A member may arrive with the intent as Gson JSON; in that
 * case the holder is fixed and its community id replaces the one passed separately. Otherwise,
 * tapping the holder field opens DwellerMemberSelectActivity, and onActivityResult takes the
 * chosen member. On success an AddCardEvent is posted on EventBus and the screen closes.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.AddCardEvent;
import com.seltevik.heyzhima.ui.mine.presenter.DredgeCardContract;
import com.seltevik.heyzhima.ui.mine.presenter.DredgeCardPresenter;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通门禁卡
 */

public class DredgeCardActivity extends ZlpBaseActivity implements DredgeCardContract.View {
	private static final String INTENT_DWELLER_MEMBER = "intent_dweller_member";
	/**
	 * Community id extra, which getIntentData reads with a default of 0.
	 */
	private static final String INTENT_COMM_ID = "intent_comm_id";

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.tvMemberToHost)
	TextView mTvMemberToHost;
	@BindView(R.id.etCardNum)
	EditText mEtCardNum;
	@BindView(R.id.btnSubmit)
	Button mBtnSubmit;
	@BindView(R.id.lineBetweenCardNumAndValidTime)
	View mLineBetweenCardNumAndValidTime;
	@BindView(R.id.tvValidTime)
	TextView mTvValidTime;
	@BindView(R.id.trValidTime)
	TableRow mTrValidTime;

	/**
	 * Request code that onActivityResult matches to recognise the member picker's result.
	 */
	private static final int INTENT_REQUEST_SELECT_MEMBER = 1001;
	private DredgeCardContract.Presenter mPresenter;

	private int mCommId;
	/**
	 * Card holder; it stays null until a member comes with the intent or from the picker.
	 */
	private DwellerMember mSelectedMember;

	public static Intent buildIntent(Context context, int commId, DwellerMember dwellerMember) {
		Intent intent = new Intent(context, DredgeCardActivity.class);
		intent.putExtra(INTENT_COMM_ID, commId);
		if (dwellerMember != null) {
			intent.putExtra(INTENT_DWELLER_MEMBER, new Gson().toJson(dwellerMember));
		}
		return intent;
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}

		mCommId = intent.getIntExtra(INTENT_COMM_ID, 0);
		String jsonData = intent.getStringExtra(INTENT_DWELLER_MEMBER);

		if (!TextUtils.isEmpty(jsonData)) {
			mSelectedMember = new Gson().fromJson(jsonData, DwellerMember.class);
			// The member's own community id wins over the separate extra; for example, an extra of
			// 5 and a member with commId 7 give mCommId 7.
			mCommId = mSelectedMember.getCommId();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_dredge_card;
	}

	@Override
	protected void doAfterCreateView() {
		getIntentData();
		mToolbar.setTitle(R.string.add_card);
		if (mSelectedMember != null) {
			// A disabled view fires no clicks, so the picker cannot replace the member passed in.
			mTvMemberToHost.setEnabled(false);
			mTvMemberToHost.setText(mSelectedMember.getUserName());
		}

	}

	@Override
	protected void initPresenter() {
		mPresenter = new DredgeCardPresenter(this, bindToLifecycle());
		mPresenter.subscribe();
	}

	@Override
	protected void onDestroy() {
		if (mPresenter != null) {
			mPresenter.unsubscribe();
		}

		super.onDestroy();
	}

	@Override
	protected void setListener() {
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		clickView(mTvMemberToHost, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				// Passes mCommId so the picker lists members of the same community that submit
				// will send.
				startActivityForResult(DwellerMemberSelectActivity.buildIntent(DredgeCardActivity.this,
						DwellerMemberSelectActivity.FROM_TYPE_SELECT_CARD_HOSTER, MemberType.COMMON_MANAGER, mCommId),
					INTENT_REQUEST_SELECT_MEMBER);
			}
		});
		clickView(mBtnSubmit, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				submit();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker may return no intent, and returning early avoids reading extras from
		// null.
		if (data == null) {
			return;
		}

		if (resultCode == RESULT_OK && requestCode == INTENT_REQUEST_SELECT_MEMBER) {
			// The picker returns the member as JSON under this key. An empty or missing value
			// keeps the current holder.
			String selectedMemberJson = data.getStringExtra("result_member");

			if (!TextUtils.isEmpty(selectedMemberJson)) {
				mSelectedMember = new Gson().fromJson(selectedMemberJson, DwellerMember.class);
				mTvMemberToHost.setText(mSelectedMember.getUserName());
			}
		}
	}

	@Override
	public void setPresenter(DredgeCardContract.Presenter presenter) {

	}

	@Override
	public void toastMsg(int msg_id) {
		APPUtil.showToast(this, getString(msg_id));
	}

	@Override
	public void toastMsg(String msg) {
		APPUtil.showToast(this, msg);
	}

	@Override
	public void onDredgeSuccess() {
		// The posted event carries no card data, so listeners learn only that a card was added.
		sendAddCardEvent(null);
		finish();
	}

	public void submit() {
		String cardNum = mEtCardNum.getText().toString();
		// An empty number is stopped here with a toast, before any request is made.
		if (TextUtils.isEmpty(cardNum)) {
			toastMsg(R.string.please_input_card_num);
			return;
		}

		// 0 is sent as the dweller id when no holder has been chosen.
		int dwellerId = 0;

		if (mSelectedMember != null) {
			dwellerId = mSelectedMember.getDwellerId();
		}

		mPresenter.dredgeCard(this, cardNum, dwellerId, mCommId);
	}

	private void sendAddCardEvent(DoorCard doorCard) {
		AddCardEvent event = new AddCardEvent();
		EventBus.getDefault().post(event);
	}

}
