/*
 * Looks up the views of the find screen's layout by resource id inside a root view and stores each
 * one in the matching field of a FindFragment, then clears those fields again on unbind. The
 * constructor must run after the layout exists, because every lookup is required and fails at once
 * on a missing id or a view of the wrong class. The binding keeps the fragment between the two
 * calls, and unbind works only once, since it drops that reference before nulling the fields. Each
 * of the 28 fields set in the constructor is nulled in unbind, so both lists must change together.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.ObservableScrollView;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the same fragment, and set to null by the first unbind, which is
   * how a repeated call is detected.
   */
  private FindFragment target;

  /**
   * Source is the root whose subtree holds all these ids, and the lookups run in order, so the
   * first missing or mistyped view throws and leaves the fields after it unset.
   */
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // The quoted text names the field only for the library's error message, so it should track the
    // field name if the field is renamed.
    target.mDiscoveryBanner = Utils.findRequiredViewAsType(source, R.id.discovery_banner, "field 'mDiscoveryBanner'", Banner.class);
    target.mBannerDes = Utils.findRequiredViewAsType(source, R.id.banner_des, "field 'mBannerDes'", TextView.class);
    target.mLlDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'mLlDes'", LinearLayout.class);
    target.mFunctoinRecycler = Utils.findRequiredViewAsType(source, R.id.functoin_recycler_view, "field 'mFunctoinRecycler'", RecyclerView.class);
    target.mLlChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'mLlChannel'", LinearLayout.class);
    target.mBestService = Utils.findRequiredViewAsType(source, R.id.best_service, "field 'mBestService'", LinearLayout.class);
    target.mLineNearBy = Utils.findRequiredViewAsType(source, R.id.line_near_by, "field 'mLineNearBy'", TextView.class);
    target.mImNearBy = Utils.findRequiredViewAsType(source, R.id.im_near_by, "field 'mImNearBy'", ImageView.class);
    target.mNearbyLive = Utils.findRequiredViewAsType(source, R.id.nearby_live, "field 'mNearbyLive'", LinearLayout.class);
    target.mNewRecycle = Utils.findRequiredViewAsType(source, R.id.news_recycle, "field 'mNewRecycle'", RecyclerView.class);
    target.mNewTvMore = Utils.findRequiredViewAsType(source, R.id.news_tv_more, "field 'mNewTvMore'", TextView.class);
    target.mLlNew = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'mLlNew'", LinearLayout.class);
    target.mLikeTvLine = Utils.findRequiredViewAsType(source, R.id.like_tv_line, "field 'mLikeTvLine'", TextView.class);
    target.mMoneyRecycler = Utils.findRequiredViewAsType(source, R.id.money_recycler, "field 'mMoneyRecycler'", RecyclerView.class);
    // The view at this id must be an ObservableScrollView or a subclass, because the type check
    // rejects a plain scroll view here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mHomeTvAddress = Utils.findRequiredViewAsType(source, R.id.home_tv_address, "field 'mHomeTvAddress'", TextView.class);
    target.mImZoneName = Utils.findRequiredViewAsType(source, R.id.im_zone_name, "field 'mImZoneName'", ImageView.class);
    target.mLSelectZone = Utils.findRequiredViewAsType(source, R.id.l_select_zone, "field 'mLSelectZone'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The id and the field name differ here, and the message text follows the field, not the id.
    target.mDefaultImage = Utils.findRequiredViewAsType(source, R.id.im_default_blank, "field 'mDefaultImage'", ImageView.class);
    target.mTvZoneName = Utils.findRequiredViewAsType(source, R.id.tv_zone_name, "field 'mTvZoneName'", TextView.class);
    target.mRlZone = Utils.findRequiredViewAsType(source, R.id.rl_zone, "field 'mRlZone'", RelativeLayout.class);
    target.mLlTitleSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_search, "field 'mLlTitleSearch'", LinearLayout.class);
    target.mLlTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'mLlTitleContainer'", LinearLayout.class);
    target.mLLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLLike'", LinearLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlGoRefresh = Utils.findRequiredViewAsType(source, R.id.rl_goRefresh, "field 'mRlGoRefresh'", RelativeLayout.class);
    target.mRlPlaceHolder = Utils.findRequiredViewAsType(source, R.id.rl_placeHolder, "field 'mRlPlaceHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind finds the reference already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment in hand for the clearing below while the binding itself
    // lets go of it first.
    this.target = null;

    // After this the fragment no longer holds its views, and any fragment code that runs later
    // must expect these fields to be null.
    target.mDiscoveryBanner = null;
    target.mBannerDes = null;
    target.mLlDes = null;
    target.mFunctoinRecycler = null;
    target.mLlChannel = null;
    target.mBestService = null;
    target.mLineNearBy = null;
    target.mImNearBy = null;
    target.mNearbyLive = null;
    target.mNewRecycle = null;
    target.mNewTvMore = null;
    target.mLlNew = null;
    target.mLikeTvLine = null;
    target.mMoneyRecycler = null;
    target.mScrollView = null;
    target.mHomeTvAddress = null;
    target.mImZoneName = null;
    target.mLSelectZone = null;
    target.mEtSearch = null;
    target.mDefaultImage = null;
    target.mTvZoneName = null;
    target.mRlZone = null;
    target.mLlTitleSearch = null;
    target.mLlTitleContainer = null;
    target.mLLike = null;
    target.mRlNetError = null;
    target.mRlGoRefresh = null;
    target.mRlPlaceHolder = null;
  }
}
