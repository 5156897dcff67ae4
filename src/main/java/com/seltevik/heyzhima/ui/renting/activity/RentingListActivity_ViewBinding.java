/*
 * Wires the activity's view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root and passes it to the
 * two-argument one. That constructor looks up each view by id under the root and stores it in the
 * matching field of the activity. unbind works once after construction: it drops the stored
 * activity, then nulls every field it set, so the views can be released along with the layout.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.seltevik.heyzhima.R;

public class RentingListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; it becomes null in unbind, which is how a second
     * unbind is detected.
     */
    private RentingListActivity target;

    public RentingListActivity_ViewBinding(RentingListActivity target) {
        // The layout has to be in place by the time this runs, since every lookup below is
        // required and fails when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view can serve as source as long as it contains every listed id.
     */
    public RentingListActivity_ViewBinding(RentingListActivity target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing or the view is of another class, the
        // library throws and uses the quoted field name in its message. A throw part-way leaves
        // the earlier fields set and the later ones untouched.
        target.tvMetro = Utils.findRequiredViewAsType(source, R.id.tv_metro, "field 'tvMetro'", TextView.class);
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouse'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rvList'", RecyclerView.class);
        target.rlContain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rlContain'", RelativeLayout.class);
        target.lltag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'lltag'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.rlMetro = Utils.findRequiredViewAsType(source, R.id.rl_metro, "field 'rlMetro'", RelativeLayout.class);
        target.rlHouse = Utils.findRequiredViewAsType(source, R.id.rl_house, "field 'rlHouse'", RelativeLayout.class);
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.abl_topbar, "field 'mTopbar'", AppBarLayout.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mSearchLayout'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.buRent = Utils.findRequiredViewAsType(source, R.id.bt_rent, "field 'buRent'", Button.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_firstentry, "field 'mImageView'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied into a local before it is cleared, so the nulling below still has
        // the activity to work on.
        RentingListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call hits the check above instead of running
        // the nulling again.
        this.target = null;

        // This list mirrors the constructor's. A field added there must be added here too, or the
        // activity keeps a reference to the old view.
        target.tvMetro = null;
        target.tvHouse = null;
        target.tvPrice = null;
        target.tvMore = null;
        target.rvList = null;
        target.rlContain = null;
        target.lltag = null;
        target.flContainer = null;
        target.mRefreshLayout = null;
        target.rlMetro = null;
        target.rlHouse = null;
        target.rlMore = null;
        target.rlPrice = null;
        target.rlNoData = null;
        target.mTopbar = null;
        target.tvPost = null;
        target.mSearchLayout = null;
        target.toolBar = null;
        target.buRent = null;
        target.mImageView = null;
        target.tvSearch = null;
    }
}
