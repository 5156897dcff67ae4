/*
 * Shows the logged-in user's profile from the locally stored ZlpUser and lets each row be edited.
 * The phone, name, nickname and email rows open separate editor screens and pass the current
 * value. Sex and birthday are picked in pop-ups on this screen and sent to the user API, and the
 * stored user is updated and the rows redrawn only after the server succeeds. The screen keeps in
 * step with edits made elsewhere by registering on the default EventBus in doAfterCreateView and
 * re-reading stored data on each ModifyUserInfoEvent, and it unregisters in onDestroy.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.customviews.fkviews.picker.DatePickerPop;
import com.seltevik.heyzhima.customviews.fkviews.picker.SexPickerPop;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.enums.Sex;
import com.seltevik.heyzhima.eventbusmsg.ModifyUserInfoEvent;
import com.seltevik.heyzhima.utils.TextHideUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc： 个人信息
 */
public class PersonalInfoActivity extends ZlpBaseActivity {

    /**
     * Left empty because this screen sends its requests directly through ApiBase rather than
     * through a presenter.
     */
    @Override
    protected void initPresenter() {

    }


    /**
     * The intent carries no extras; every displayed value is read from stored login data.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        return intent;
    }


    /**
     * These are bound views: each TableRow is the tap target and the TextView beside it shows the
     * value.
     */
    Toolbar mToolbar;
    //手机号
    TextView mTvPhone;
    TableRow mTrPhone;
    //姓名
    TextView mTvName;
    TableRow mTrName;
    //昵称
    TextView mTvNickName;
    TableRow mTrNickName;
    //性别
    TextView mTvSex;
    TableRow mTrSex;
    //生日
    TextView mTvBirthday;
    TableRow mTrBirthday;
    //邮箱
    TextView mTvEmail;
    TableRow mTrEmail;


    /**
     * Both pop-ups are created on first use and reused on later taps, so their callbacks are
     * attached exactly once.
     */
    private SexPickerPop mSexPickerPop;
    private DatePickerPop mBirthdayPickerPop;

    @Override
    protected void doAfterCreateView() {
        mToolbar.setTitle(R.string.personal_info);

        updateUserInfoShow();

        //通过 EventBus.getDefault() 拿到EventBus对象要订阅就在那个类里面去订阅它
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the register call in doAfterCreateView; without it the default bus would keep a
     * reference to a destroyed activity and keep delivering events to it.
     */
    @Override
    protected void onDestroy() {
        //解绑
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //手机号
        clickView(mTrPhone, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Each handler re-reads stored user data at tap time, so the editor receives the
                // latest value; when no user is stored, the tap does nothing.
                if (null != LoginSpUtil.getUserInfo(PersonalInfoActivity.this)) {
                    startActivity(EditPhoneValidActivity.buildIntent(PersonalInfoActivity.this, LoginSpUtil.getUserInfo(PersonalInfoActivity.this).getMobile()));
                }
            }
        });

        //姓名
        clickView(mTrName, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != LoginSpUtil.getUserInfo(PersonalInfoActivity.this)) {
                    startActivity(ModifyNameActivity.buildIntent(PersonalInfoActivity.this, LoginSpUtil.getUserInfo(PersonalInfoActivity.this).getUserName()));
                }
            }
        });

        //昵称
        clickView(mTrNickName, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != LoginSpUtil.getUserInfo(PersonalInfoActivity.this)) {
                    startActivity(ModifyNicknameActivity.buildIntent(PersonalInfoActivity.this, LoginSpUtil.getUserInfo(PersonalInfoActivity.this).getUserNickName()));
                }
            }
        });

        //性别
        clickView(mTrSex, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The sex and birthday rows skip the stored-user check here; the login check
                // happens when the choice is posted.
                showSexSelectPop();
            }
        });

        //生日
        clickView(mTrBirthday, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showBirthdaySelectPop();
            }
        });


        //邮箱
        clickView(mTrEmail, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != LoginSpUtil.getUserInfo(PersonalInfoActivity.this)) {
                    startActivity(ModifyEmailActivity.buildIntent(PersonalInfoActivity.this, LoginSpUtil.getUserInfo(PersonalInfoActivity.this).getUserEmail()));
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * 更新用户信息显示
     */
    private void updateUserInfoShow() {
        // Refreshes every row from stored data; when no user is stored it returns, and the rows
        // keep whatever text they had.
        ZlpUser userInfo = LoginSpUtil.getUserInfo(this);
        if (userInfo == null) return;
        // hidePhone masks the number for display; the phone row's click handler passes on the
        // unmasked stored value.
        mTvPhone.setText(TextHideUtil.hidePhone(userInfo.getMobile()));//手机号
        mTvName.setText(userInfo.getUserName());//名称
        mTvNickName.setText(userInfo.getUserNickName());//昵称
        //性别
        if (userInfo.getUserSex() == Sex.UNKNOW) {
            mTvSex.setText("");
        } else {
            mTvSex.setText(userInfo.getUserSex() == Sex.MAN ? R.string.man : R.string.woman);
        }
        //生日
        try {
            if (!TextUtils.isEmpty(userInfo.getUserBirthday())) {
                // The birthday is stored as a string of Unix seconds and multiplied by 1000 for
                // Date's milliseconds, so "86400" becomes 86,400,000 ms and shows as 1970-01-02 in
                // a UTC default zone. An empty string skips formatting, and a non-numeric string
                // throws inside the try and leaves the birthday text unchanged.
                long time = Long.parseLong(userInfo.getUserBirthday());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                mTvBirthday.setText(sdf.format(new Date(time * 1000)));
            }
        } catch (Exception e) {
        }
        mTvEmail.setText(userInfo.getUserEmail());//邮箱
    }


    //显示性别选择弹窗
    private void showSexSelectPop() {
        if (null == mSexPickerPop) {
            mSexPickerPop = new SexPickerPop(this);
            mSexPickerPop.setOnSexSelectCallback(new SexPickerPop.OnSexSelectCallback() {
                @Override
                public void onSexSelected(int type) {
                    // The picker's int type is sent as is and, on success, stored as the user's
                    // sex.
                    postUpdateSex(type);
                }
            });
        }

        // The isShowing guard stops a second tap from calling show() on a pop-up that is already
        // visible.
        if (!mSexPickerPop.isShowing()) mSexPickerPop.show();
    }


    //显示生日选择弹窗
    private void showBirthdaySelectPop() {
        if (null == mBirthdayPickerPop) {
            mBirthdayPickerPop = new DatePickerPop(this);
            mBirthdayPickerPop.setOnBtnClickListener(new DatePickerPop.OnBtnClickListener() {
                @Override
                public void onSureClick(int year, int month, int day) {
                    // Only a confirmed date triggers a request; cancelling does nothing.
                    postUpdateBirthday(year, month, day);
                }

                @Override
                public void onCancelClick() {

                }
            });
        }

        if (!mBirthdayPickerPop.isShowing()) mBirthdayPickerPop.show();
    }

    /**
     * 用户信息修改的事件
     */
    @Subscribe
    public void onGetModifyUserInfoEvent(ModifyUserInfoEvent event) {
        // The event's contents are ignored; any non-null event triggers a full reload from stored
        // data.
        if (null == event) return;
        updateUserInfoShow();
    }


    /**
     * 请求修改性别
     */
    private void postUpdateSex(final int type) {
        // When isNeedLogin returns true, no request is sent and stored data is left untouched.
        if (ZlpApplication.getInstance().isNeedLogin(this, 1005)) return;
        final ZlpUser userInfo = LoginSpUtil.getUserInfo(this);

        // The new sex is sent together with the stored nickname, birthday, email and ID card, with
        // an empty string as the first argument.
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().updateUserInfo(
                        "",
                        userInfo.getUserNickName(),
                        userInfo.getUserBirthday(),
                        "" + type,
                        userInfo.getUserEmail(),
                        userInfo.getUserIdCard()
                ),
                new ProgressObserver<EmptyData>(this, getString(R.string.posting)) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // onNext runs only on a successful response, so the local copy changes
                        // only after the server accepts the change.
                        doOnModifySexSuccess(type);
                    }
                },
                bindToLifecycle()
        );
    }

    /**
     * 请求修改性别成功
     */
    private void doOnModifySexSuccess(final int type) {
        // Reads the stored user, modifies it and writes it back, then redraws; this screen posts
        // no ModifyUserInfoEvent for its own change.
        ZlpUser userInfo = LoginSpUtil.getUserInfo(this);
        userInfo.setUserSex(type);
        LoginSpUtil.updateUserInfo(this, userInfo);
        updateUserInfoShow();
    }


    /**
     * 请求修改生日
     */
    private void postUpdateBirthday(final int year, final int month, final int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based while the picker's month is treated as one-based, so
        // month 3 becomes index 2, March; hour, minute and second keep the current time of day
        // from getInstance().
        calendar.set(year, month - 1, day);
        // A date later than now is rejected with a toast before any login check or request.
        if (calendar.getTime().getTime() > System.currentTimeMillis()) {
            APPUtil.showToast(this, getString(R.string.please_select_correct_birthday));
            return;
        }

        // Dividing milliseconds by 1000 gives the seconds format that updateUserInfoShow parses;
        // any remainder is dropped.
        final long birthday = calendar.getTime().getTime() / 1000;
        if (ZlpApplication.getInstance().isNeedLogin(this, 1005)) return;
        final ZlpUser userInfo = LoginSpUtil.getUserInfo(this);
        // The new birthday is sent together with the stored nickname, sex, email and ID card.
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getUserApi().updateUserInfo(
                        "",
                        userInfo.getUserNickName(),
                        birthday + "",
                        userInfo.getUserSex() + "",
                        userInfo.getUserEmail(),
                        userInfo.getUserIdCard()
                ),
                new ProgressObserver<EmptyData>(this, getString(R.string.posting)) {
                    @Override
                    public void onNext(EmptyData emptyData) {
                        // Because birthday is final, the callback stores exactly the value that
                        // was sent.
                        doOnModifyBirthdaySuccess(birthday);
                    }
                },
                bindToLifecycle()
        );
    }

    /**
     * 请求修改生日成功
     */
    private void doOnModifyBirthdaySuccess(final long birthday) {
        ZlpUser userInfo = LoginSpUtil.getUserInfo(this);
        // The value is saved as a decimal string of seconds, the same form that updateUserInfoShow
        // parses.
        userInfo.setUserBirthday(birthday + "");
        LoginSpUtil.updateUserInfo(this, userInfo);
        updateUserInfoShow();
    }
}
