/*
 * Shows one add-key button that opens AskKeyActivity. A tap first asks ZlpApplication whether
 * login is needed and stops if it is, so the key-request screen opens only when that check passes.
 */
package com.seltevik.heyzhima.ui.key.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.ui.key.AskKeyActivity;

import io.reactivex.functions.Consumer;

public class KeyListAddFragment extends ZlpBaseFragment {

    @BindView(R.id.ivAddKey)
    ImageView mIvAddKey;

    public static KeyListAddFragment buildInstance() {
        KeyListAddFragment fragment = new KeyListAddFragment();
        return fragment;
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {
        clickView(mIvAddKey, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                askKey();
            }
        });
    }

    private void askKey() {
        // isNeedLogin gets the activity and the request code 1010; when it returns true, this tap
        // does nothing more.
        if (ZlpApplication.getInstance().isNeedLogin(getActivity(), 1010)) {
            return;
        }
        startActivity(AskKeyActivity.buildIntent(getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_key_list_add;
    }

    @Override
    public void onDetachPresenter() {

    }

}
