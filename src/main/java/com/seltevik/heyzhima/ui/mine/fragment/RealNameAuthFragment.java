/*
 * Collects a real name and an ID card number and submits them for verification when the confirm
 * button is tapped. postAuth checks the name and the ID card in turn and stops at the first
 * failure with a toast. Only then does it send the request through ApiBase with a progress
 * observer. On success it marks the stored user as verified with the submitted ID card, then posts
 * a RealNameEvent.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.inputcheckers.IdCardChecker;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.HttpResult;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.eventbusmsg.RealNameEvent;
import com.seltevik.heyzhima.utils.InputCheckUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthFragment extends ZlpBaseFragment {

    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etIdCard)
    EditText mEtIdCard;
    @BindView(R.id.btnSure)
    Button mBtnSure;

    public RealNameAuthFragment() {
    }

    public static RealNameAuthFragment buildInstance(){
        return new RealNameAuthFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_realname_auth;
    }

    @Override
    public void init() {
    }

    @Override
    public void setListener() {
        // Each tap runs the full validation and, if it passes, sends a new request.
        clickView(mBtnSure, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                postAuth();
            }
        });
    }

    @Override
    public void onDetachPresenter() {
    }
    
    private void postAuth(){
        // The text is used as typed, without trimming, so surrounding spaces reach the checks.
        String userName = mEtName.getText().toString();
        if (TextUtils.isEmpty(userName)){
            APPUtil.showToast(getActivity(),getString(R.string.please_input_real_name));
            return;
        }
        if (!InputCheckUtil.isName(userName)){
            APPUtil.showToast(getActivity(),getString(R.string.please_input_correct_name));
            return;
        }
        // Declared final so the success callback can store the exact ID card that was submitted.
        final String userIdCard = mEtIdCard.getText().toString();
        if (TextUtils.isEmpty(userIdCard)){
            APPUtil.showToast(getActivity(),getString(R.string.please_input_id_card));
            return;
        }
        if (!IdCardChecker.isVaildIdCard(userIdCard)){
            APPUtil.showToast(getActivity(),getString(R.string.please_input_correct_id_card));
            return;
        }
        // Reached only after all four checks pass: both fields are non-empty, the name format is
        // valid and the ID card is valid.
        Observable<HttpResult<EmptyData>> observable = ApiBase.getInstance().getUserApi().realName(userName,userIdCard);
        ApiBase.getInstance().toRequest(observable,new ProgressObserver<EmptyData>(getActivity(),getString(R.string.posting),true){

            @Override
            public void onNext(EmptyData emptyData) {
                // If no user is stored, the local info is left alone, but the event is still
                // posted.
                ZlpUser user = LoginSpUtil.getUserInfo(getActivity());
                if (user != null){
                    // "Y" is the verified flag written to the stored user, together with the
                    // submitted ID card.
                    user.setUserVerify("Y");
                    user.setUserIdCard(userIdCard);
                    LoginSpUtil.updateUserInfo(getActivity(),user);
                }
                sendRealNameEvent();
            }
        });
    }

    private void sendRealNameEvent(){
        RealNameEvent realNameEvent = new RealNameEvent();
        EventBus.getDefault().post(realNameEvent);
    }
}
