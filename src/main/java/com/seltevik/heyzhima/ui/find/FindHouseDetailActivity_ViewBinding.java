/*
 * Binds each view field of FindHouseDetailActivity to a view looked up by resource id under one
 * root view, and later releases those references. A constructor performs every lookup once, casts
 * each view to the field's declared type and stores it straight into the activity's field.
 * unbind() then sets all those fields to null and drops the binding's own link to the activity.
 * The expected order is to construct once, after the layout is in place, and call unbind() at most
 * once. The only state the binding keeps is the target reference, which also records whether the
 * bindings are still live.
 */
package com.seltevik.heyzhima.ui.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.ObservableScrollView;

public class FindHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs, and it serves as the flag unbind() checks to
   * reject a second call.
   */
  private FindHouseDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs. Because every lookup below is required, calling it earlier fails on the
   * first id instead of leaving fields null.
   */
  public FindHouseDetailActivity_ViewBinding(FindHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the caller can limit the search to any subtree that holds all the
   * ids below. Each findRequiredViewAsType call looks up one id, checks its type and casts it. A
   * missing view or a wrong type throws, and the quoted "field '...'" text becomes part of the
   * exception message. So a failure names the field, not the id.
   */
  public FindHouseDetailActivity_ViewBinding(FindHouseDetailActivity target, View source) {
    // Stored before any lookup, but if a lookup throws, the caller never receives this object and
    // so can never unbind it.
    this.target = target;

    // The description string is used only in error messages. If a field is renamed, its string
    // must be edited by hand to keep failures readable.
    target.mPreLoadPic = Utils.findRequiredViewAsType(source, R.id.rl_placeHolder, "field 'mPreLoadPic'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mBannerBlank = Utils.findRequiredViewAsType(source, R.id.default_blank, "field 'mBannerBlank'", ImageView.class);
    target.mTvHouseInfo = Utils.findRequiredViewAsType(source, R.id.tv_house_info, "field 'mTvHouseInfo'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceStyle = Utils.findRequiredViewAsType(source, R.id.tv_price_style, "field 'mTvPriceStyle'", TextView.class);
    target.mHouseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'mHouseType'", TextView.class);
    target.mTagOne = Utils.findRequiredViewAsType(source, R.id.tag_one, "field 'mTagOne'", TextView.class);
    target.mTagTwo = Utils.findRequiredViewAsType(source, R.id.tag_two, "field 'mTagTwo'", TextView.class);
    target.mTagThree = Utils.findRequiredViewAsType(source, R.id.tag_three, "field 'mTagThree'", TextView.class);
    target.mFyNumber = Utils.findRequiredViewAsType(source, R.id.fy_number, "field 'mFyNumber'", TextView.class);
    target.mZx = Utils.findRequiredViewAsType(source, R.id.zx, "field 'mZx'", TextView.class);
    target.mTvZx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'mTvZx'", TextView.class);
    target.mHx = Utils.findRequiredViewAsType(source, R.id.hx, "field 'mHx'", TextView.class);
    target.mTvHx = Utils.findRequiredViewAsType(source, R.id.tv_hx, "field 'mTvHx'", TextView.class);
    target.mMj = Utils.findRequiredViewAsType(source, R.id.mj, "field 'mMj'", TextView.class);
    target.mTvMj = Utils.findRequiredViewAsType(source, R.id.tv_mj, "field 'mTvMj'", TextView.class);
    target.mLc = Utils.findRequiredViewAsType(source, R.id.lc, "field 'mLc'", TextView.class);
    target.mTvLc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'mTvLc'", TextView.class);
    // Image and text views are bound in numbered pairs, one through twelve. Each lookup stands
    // alone, so the order inside a pair (pair eight binds the text first) has no effect.
    target.mImOne = Utils.findRequiredViewAsType(source, R.id.im_one, "field 'mImOne'", ImageView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mImTwo = Utils.findRequiredViewAsType(source, R.id.im_two, "field 'mImTwo'", ImageView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mImThree = Utils.findRequiredViewAsType(source, R.id.im_three, "field 'mImThree'", ImageView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mImFour = Utils.findRequiredViewAsType(source, R.id.im_four, "field 'mImFour'", ImageView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    target.mImFive = Utils.findRequiredViewAsType(source, R.id.im_five, "field 'mImFive'", ImageView.class);
    target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'mTvFive'", TextView.class);
    target.mImSix = Utils.findRequiredViewAsType(source, R.id.im_six, "field 'mImSix'", ImageView.class);
    target.mTvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'mTvSix'", TextView.class);
    target.mImSeven = Utils.findRequiredViewAsType(source, R.id.im_seven, "field 'mImSeven'", ImageView.class);
    target.mTvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'mTvSeven'", TextView.class);
    // Same pattern as the other pairs. Swapping this line with the next changes nothing, because
    // neither lookup depends on the other.
    target.mTvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'mTvEight'", TextView.class);
    target.mImEight = Utils.findRequiredViewAsType(source, R.id.im_eight, "field 'mImEight'", ImageView.class);
    target.mImNine = Utils.findRequiredViewAsType(source, R.id.im_nine, "field 'mImNine'", ImageView.class);
    target.mTvNine = Utils.findRequiredViewAsType(source, R.id.tv_nine, "field 'mTvNine'", TextView.class);
    target.mImTen = Utils.findRequiredViewAsType(source, R.id.im_ten, "field 'mImTen'", ImageView.class);
    target.mTvTen = Utils.findRequiredViewAsType(source, R.id.tv_ten, "field 'mTvTen'", TextView.class);
    target.mImEleven = Utils.findRequiredViewAsType(source, R.id.im_eleven, "field 'mImEleven'", ImageView.class);
    target.mTvEleven = Utils.findRequiredViewAsType(source, R.id.tv_eleven, "field 'mTvEleven'", TextView.class);
    target.mImTwelve = Utils.findRequiredViewAsType(source, R.id.im_twelve, "field 'mImTwelve'", ImageView.class);
    target.mTvTwelve = Utils.findRequiredViewAsType(source, R.id.tv_twelve, "field 'mTvTwelve'", TextView.class);
    // Container layouts are bound alongside the views they hold. Binding a parent does not bind
    // its children, so each child the activity uses still needs its own line.
    target.mLlFurniture = Utils.findRequiredViewAsType(source, R.id.ll_furniture, "field 'mLlFurniture'", LinearLayout.class);
    target.mHouseDesc = Utils.findRequiredViewAsType(source, R.id.house_desc, "field 'mHouseDesc'", TextView.class);
    target.mLlDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'mLlDesc'", LinearLayout.class);
    target.mHousePoint = Utils.findRequiredViewAsType(source, R.id.house_point, "field 'mHousePoint'", TextView.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The type check is against the map library's TextureMapView, so the layout must declare that
    // class or a subclass of it at this id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.mRlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mRlMap'", RelativeLayout.class);
    target.mLlMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'mLlMap'", LinearLayout.class);
    target.mImHead = Utils.findRequiredViewAsType(source, R.id.im_head, "field 'mImHead'", SimpleDraweeView.class);
    target.mTvWuyeName = Utils.findRequiredViewAsType(source, R.id.tv_wuye_name, "field 'mTvWuyeName'", TextView.class);
    target.mFyInfo = Utils.findRequiredViewAsType(source, R.id.fy_info, "field 'mFyInfo'", TextView.class);
    target.mFyCount = Utils.findRequiredViewAsType(source, R.id.fy_count, "field 'mFyCount'", TextView.class);
    target.mImOpen = Utils.findRequiredViewAsType(source, R.id.im_open, "field 'mImOpen'", ImageView.class);
    target.mRlOpen = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'mRlOpen'", RelativeLayout.class);
    target.mLlOtherContain = Utils.findRequiredViewAsType(source, R.id.ll_other_contain, "field 'mLlOtherContain'", LinearLayout.class);
    target.mLlSimilar = Utils.findRequiredViewAsType(source, R.id.ll_similar, "field 'mLlSimilar'", LinearLayout.class);
    // The layout must use ObservableScrollView or a subclass here. A plain ScrollView at this id
    // fails the cast check and throws.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mReturnWhite = Utils.findRequiredViewAsType(source, R.id.return_white, "field 'mReturnWhite'", ImageView.class);
    target.mReturnGrey = Utils.findRequiredViewAsType(source, R.id.return_grey, "field 'mReturnGrey'", ImageView.class);
    target.mLlReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'mLlReturn'", RelativeLayout.class);
    target.mTvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
    target.mShareWhite = Utils.findRequiredViewAsType(source, R.id.share_white, "field 'mShareWhite'", ImageView.class);
    target.mShareGrey = Utils.findRequiredViewAsType(source, R.id.share_grey, "field 'mShareGrey'", ImageView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", RelativeLayout.class);
    target.mLlTitleDetail = Utils.findRequiredViewAsType(source, R.id.ll_title_detail, "field 'mLlTitleDetail'", RelativeLayout.class);
    // The only lookup without a type argument, so the field gets a plain View and any widget at
    // this id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mDetailTitleContainer = Utils.findRequiredViewAsType(source, R.id.detail_title_container, "field 'mDetailTitleContainer'", LinearLayout.class);
    target.mRateStars = Utils.findRequiredViewAsType(source, R.id.rate_stars, "field 'mRateStars'", RatingBar.class);
    // Fields are matched to ids only through the R.id constant, never by name, so a field and its
    // id may differ, as mEtMessage and et_addMessage do.
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_addMessage, "field 'mEtMessage'", EditText.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_addMessage, "field 'mTvMessage'", TextView.class);
    target.mQuestionHouse = Utils.findRequiredViewAsType(source, R.id.question_house, "field 'mQuestionHouse'", TextView.class);
    target.mQuestionInfo = Utils.findRequiredViewAsType(source, R.id.question_info, "field 'mQuestionInfo'", TextView.class);
    target.mQuestionPhone = Utils.findRequiredViewAsType(source, R.id.question_phone, "field 'mQuestionPhone'", TextView.class);
    target.mQuestionAttitude = Utils.findRequiredViewAsType(source, R.id.question_attitude, "field 'mQuestionAttitude'", TextView.class);
    target.mLlQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'mLlQuestion'", LinearLayout.class);
    target.mRlCommit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'mRlCommit'", RelativeLayout.class);
    target.mRlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
    target.mRlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'mRlService'", RelativeLayout.class);
    target.mServiceExperience = Utils.findRequiredViewAsType(source, R.id.service_experience, "field 'mServiceExperience'", RelativeLayout.class);
    target.mButtonKf = Utils.findRequiredViewAsType(source, R.id.button_kf, "field 'mButtonKf'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    // The field name stands as declared. The binding depends only on R.id.rl_goRefresh, so
    // renaming the field requires changing both this line and its matching null assignment in
    // unbind().
    target.mGoRefreah = Utils.findRequiredViewAsType(source, R.id.rl_goRefresh, "field 'mGoRefreah'", RelativeLayout.class);
    target.mTvFaceto = Utils.findRequiredViewAsType(source, R.id.tv_faceTo, "field 'mTvFaceto'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    // Last lookup. Reaching the end of the constructor means every required view was present with
    // the expected type.
    target.mRlLimit = Utils.findRequiredViewAsType(source, R.id.rl_limit, "field 'mRlLimit'", RelativeLayout.class);
  }

  /**
   * Releases the activity's view references so the views are not kept reachable through its fields
   * once the binding is no longer needed.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared first and the views then nulled through
    // the local.
    FindHouseDetailActivity target = this.target;
    // A second call throws instead of doing nothing. This exposes code paths that unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the guard above catches any repeat call, including one made
    // while the assignments below are running.
    this.target = null;

    // Every field assigned in the constructor has a matching null here. A new binding needs a line
    // in both places, or its view reference survives unbind().
    target.mPreLoadPic = null;
    target.mBanner = null;
    target.mBannerBlank = null;
    target.mTvHouseInfo = null;
    target.mTvPrice = null;
    target.mTvPriceStyle = null;
    target.mHouseType = null;
    target.mTagOne = null;
    target.mTagTwo = null;
    target.mTagThree = null;
    target.mFyNumber = null;
    target.mZx = null;
    target.mTvZx = null;
    target.mHx = null;
    target.mTvHx = null;
    target.mMj = null;
    target.mTvMj = null;
    target.mLc = null;
    target.mTvLc = null;
    target.mImOne = null;
    target.mTvOne = null;
    target.mImTwo = null;
    target.mTvTwo = null;
    target.mImThree = null;
    target.mTvThree = null;
    target.mImFour = null;
    target.mTvFour = null;
    target.mImFive = null;
    target.mTvFive = null;
    target.mImSix = null;
    target.mTvSix = null;
    target.mImSeven = null;
    target.mTvSeven = null;
    // Mirrors the constructor's order, text before image for pair eight. The order only affects
    // which references clear first, not the result.
    target.mTvEight = null;
    target.mImEight = null;
    target.mImNine = null;
    target.mTvNine = null;
    target.mImTen = null;
    target.mTvTen = null;
    target.mImEleven = null;
    target.mTvEleven = null;
    target.mImTwelve = null;
    target.mTvTwelve = null;
    target.mLlFurniture = null;
    target.mHouseDesc = null;
    target.mLlDesc = null;
    target.mHousePoint = null;
    target.mLlPoint = null;
    target.mTvAddress = null;
    target.mMapView = null;
    target.mRlMap = null;
    target.mLlMap = null;
    target.mImHead = null;
    target.mTvWuyeName = null;
    target.mFyInfo = null;
    target.mFyCount = null;
    target.mImOpen = null;
    target.mRlOpen = null;
    target.mLlOtherContain = null;
    target.mLlSimilar = null;
    target.mScrollView = null;
    target.mReturnWhite = null;
    target.mReturnGrey = null;
    target.mLlReturn = null;
    target.mTvDetailName = null;
    target.mShareWhite = null;
    target.mShareGrey = null;
    target.mLlShare = null;
    target.mLlTitleDetail = null;
    // Cleared like the typed fields. Being a plain View makes no difference to release.
    target.mLine = null;
    target.mDetailTitleContainer = null;
    target.mRateStars = null;
    target.mEtMessage = null;
    target.mTvMessage = null;
    target.mQuestionHouse = null;
    target.mQuestionInfo = null;
    target.mQuestionPhone = null;
    target.mQuestionAttitude = null;
    target.mLlQuestion = null;
    target.mRlCommit = null;
    target.mRlClose = null;
    target.mRlService = null;
    target.mServiceExperience = null;
    target.mButtonKf = null;
    target.mRlNetError = null;
    target.mGoRefreah = null;
    target.mTvFaceto = null;
    target.mTvLimit = null;
    // After this line all bound fields are null. Any activity code that still touches them after
    // unbind() gets a NullPointerException instead of stale views.
    target.mRlLimit = null;
  }
}
