/*
 * Assigns the auth-code screen's six views by id under the given root view, and clears them again
 * on unbind.
 */
package com.seltevik.heyzhima.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class AuthCodeFragment_ViewBinding implements Unbinder{

    private AuthCodeFragment target;

    public AuthCodeFragment_ViewBinding(AuthCodeFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, with the field name in the message, so
        // the layout must provide all six.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip,
                "field 'mTvTip'", TextView.class);
        target.mTvValidPeriod = Utils.findRequiredViewAsType(source, R.id.tvValidPeriod,
                "field 'mTvValidPeriod'", TextView.class);
        target.mTvAuthorizationCode = Utils.findRequiredViewAsType(source, R.id.tvAuthorizationCode,
                "field 'mTvAuthorizationCode'", TextView.class);
        target.mLlShareWeChat = Utils.findRequiredViewAsType(source, R.id.llShareWeChat,
                "field 'mLlShareWeChat'", LinearLayout.class);
        target.mLlShareQq = Utils.findRequiredViewAsType(source, R.id.llShareQq,
                "field 'mLlShareQq'", LinearLayout.class);
        target.mLlSharePhone = Utils.findRequiredViewAsType(source, R.id.llSharePhone,
                "field 'mLlSharePhone'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        AuthCodeFragment target = this.target;
        // A repeated unbind throws. The first call sets target to null, so the binding no longer
        // holds the fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTip = null;
        target.mTvValidPeriod = null;
        target.mTvAuthorizationCode = null;
        target.mLlShareWeChat = null;
        target.mLlShareQq = null;
        target.mLlSharePhone = null;

    }

}
