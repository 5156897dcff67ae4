/*
 * Shows the signed-in user's ID card number, masked, on the verified-identity screen. init reads
 * the saved user through LoginSpUtil and, when one exists, puts the masked number into the
 * id_card_xx string. onHiddenChanged reruns init each time the fragment becomes visible again, so
 * a number saved meanwhile is picked up.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.utils.TextHideUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

public class RealNamePassFragment extends ZlpBaseFragment {

    /**
     * Assigned by RealNamePassFragment_ViewBinding from R.id.tvIdCard and set back to null by its
     * unbind.
     */
    TextView mTvIdCard;

    public static RealNamePassFragment buildInstance() {
        return new RealNamePassFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_realname_pass;
    }

    @Override
    public void init() {
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(getActivity());
        // With no saved user the text view keeps whatever text the layout gave it.
        if (zlpUser != null) {
            mTvIdCard.setText(getString(R.string.id_card_xx, TextHideUtil.hideIdCard(zlpUser.getUserIdCard())));
        }
    }

    // 认证通过后才显示本页，此时重新读取已保存的身份证号
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) init();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDetachPresenter() {

    }
}
