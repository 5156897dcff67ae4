/*
 * Shows the detail screen for one rental listing, whose id comes from the launching intent.
 * doAfterCreateView asks the presenter for the listing, and the presenter answers through
 * getRentDetailInfo or getRentDetailInfoFail. On success the activity fills the views, stores the
 * location, owner and zone data in fields, then starts the same-zone request, the map preview with
 * its nearby POI search and the image banner. Other flows hang off click listeners set in
 * setListener: sharing, where share data is fetched lazily from the presenter; a phone call that
 * later shows a rating panel, whose star count and single-choice problem tag are posted back
 * through the presenter; and links to the map, picture and property-list screens. A scroll
 * listener fades the title bar in as the banner scrolls away, and the map view's lifecycle is
 * forwarded from the activity's own callbacks.
 */
package com.seltevik.heyzhima.ui.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.SoftKeybordUtils;
import com.elladex.baseframe.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.ObservableScrollView;
import com.seltevik.heyzhima.customviews.PostShareWindow;
import com.seltevik.heyzhima.customviews.SeeHouseWindow;
import com.seltevik.heyzhima.customviews.listener.ScrollViewListener;
import com.seltevik.heyzhima.data.beans.HouseShare;
import com.seltevik.heyzhima.data.beans.RentInfo;
import com.seltevik.heyzhima.data.beans.SamilarInfo;
import com.seltevik.heyzhima.data.beans.ShareData;
import com.seltevik.heyzhima.ui.find.presenter.RentDetailContract;
import com.seltevik.heyzhima.ui.find.presenter.RentDetailPresenter;
import com.seltevik.heyzhima.utils.BannerFrescoImageLoader;
import com.seltevik.heyzhima.utils.ClickUtil;
import com.seltevik.heyzhima.utils.FindUtil;
import com.seltevik.heyzhima.utils.LocationUtil;
import com.seltevik.heyzhima.utils.MapPoiOverloyUtil;
import com.seltevik.heyzhima.utils.ShareUtil;
import com.seltevik.heyzhima.utils.StringUtil;
import com.seltevik.heyzhima.utils.SystemUtil;
import com.seltevik.heyzhima.utils.TimeUtil;

import butterknife.BindView;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for map clicks, marker clicks, info windows,
 * POI search results and scroll events, so every callback lands on this one instance and shares
 * its fields.
 */
public class FindHouseDetailActivity extends ZlpBaseActivity implements RentDetailContract.View, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, PoiSearch.OnPoiSearchListener, ScrollViewListener {

    //出租id
    private static final String HOUSE_ID_KEY = "house_id_key";
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_detailName)
    TextView mTvDetailName;
    @BindView(R.id.detailTitleContainer)
    LinearLayout mDetailTitleContainer;
    @BindView(R.id.ll_return)
    RelativeLayout mLlReturn;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.ll_question)
    LinearLayout mLlQuestion;
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.ll_share)
    RelativeLayout mLlShare;
    @BindView(R.id.ll_title_detail)
    RelativeLayout mLlTitleDetail;
    /**
     * The twelve im_/tv_ pairs are the icon and label of each furniture item; initFurnitures
     * lights up pair N when the furniture list contains the string "N".
     */
    @BindView(R.id.im_one)
    ImageView mImOne;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.im_two)
    ImageView mImTwo;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.im_three)
    ImageView mImThree;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.im_four)
    ImageView mImFour;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.im_five)
    ImageView mImFive;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.im_six)
    ImageView mImSix;
    @BindView(R.id.tv_six)
    TextView mTvSix;
    @BindView(R.id.im_seven)
    ImageView mImSeven;
    @BindView(R.id.tv_seven)
    TextView mTvSeven;
    @BindView(R.id.im_eight)
    ImageView mImEight;
    @BindView(R.id.tv_eight)
    TextView mTvEight;
    @BindView(R.id.im_nine)
    ImageView mImNine;
    @BindView(R.id.tv_nine)
    TextView mTvNine;
    @BindView(R.id.im_ten)
    ImageView mImTen;
    @BindView(R.id.tv_ten)
    TextView mTvTen;
    @BindView(R.id.im_eleven)
    ImageView mImEleven;
    @BindView(R.id.tv_eleven)
    TextView mTvEleven;
    @BindView(R.id.im_twelve)
    ImageView mImTwelve;
    @BindView(R.id.tv_twelve)
    TextView mTvTwelve;
    @BindView(R.id.ll_furniture)
    LinearLayout mLlFurniture;
    /**
     * Up to three tags are filled from the listing's points list; any tags beyond the third are
     * not shown.
     */
    @BindView(R.id.tag_one)
    TextView mTagOne;
    @BindView(R.id.tag_two)
    TextView mTagTwo;
    @BindView(R.id.tag_three)
    TextView mTagThree;
    @BindView(R.id.ll_desc)
    LinearLayout mLlDesc;
    @BindView(R.id.house_desc)
    TextView mHouseDesc;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.house_point)
    TextView mHousePoint;
    @BindView(R.id.ll_similar)
    LinearLayout mLlSimilar;
    @BindView(R.id.ll_other_contain)
    LinearLayout mLlOtherContain;
    @BindView(R.id.tv_wuyeName)
    TextView mTvWuyeName;
    @BindView(R.id.im_head)
    SimpleDraweeView mImHead;
    /**
     * Despite its view id, getRentDetailInfo writes the listing's orientation into this view.
     */
    @BindView(R.id.tv_tuiJian)
    TextView mTvFaceto;//朝向
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.tv_lc)
    TextView mTvLc;
    @BindView(R.id.tv_hx)
    TextView mTvHx;
    @BindView(R.id.tv_zx)
    TextView mTvZx;
    @BindView(R.id.fy_number)
    TextView mFyNumber;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.house_type)
    TextView mHouseType;
    @BindView(R.id.tv_house_info)
    TextView mTvHouseInfo;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_style)
    TextView mTvPriceStyle;
    @BindView(R.id.ll_map)
    LinearLayout mLlMap;
    @BindView(R.id.tv_fyInfo)
    TextView mFyInfo;
    @BindView(R.id.fy_count)
    TextView mFyCount;
    @BindView(R.id.button_kf)
    RelativeLayout mButtonKf;
    /**
     * Divider under the title bar; onScrollChanged shows it only once the scroll offset passes the
     * banner height.
     */
    @BindView(R.id.view)
    View mLine;
    @BindView(R.id.rl_commit)
    RelativeLayout mRlCommit;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    /**
     * Its listener stores the star count in mRateNumber and shows or hides the problem-tag row.
     */
    @BindView(R.id.rateStars)
    RatingBar mRateStars;
    @BindView(R.id.question_house)
    TextView mQuestionHouse;
    @BindView(R.id.question_info)
    TextView mQuestionInfo;
    @BindView(R.id.question_phone)
    TextView mQuestionPhone;
    @BindView(R.id.question_attitude)
    TextView mQuestionAttitude;
    /**
     * Loading placeholder; both showSuccessView and showReload hide it.
     */
    @BindView(R.id.preload_pic)
    RelativeLayout mPreLoadPic;
    /**
     * Tapping this view re-sends the detail request for mId.
     */
    @BindView(R.id.rl_name)
    RelativeLayout mGoRefreah;
    /**
     * The white and grey return and share icons come in pairs, and the code keeps one icon of each
     * pair visible, swapping them by scroll position and load state.
     */
    @BindView(R.id.returnGrey)
    ImageView mReturnGrey;
    @BindView(R.id.returnWhite)
    ImageView mReturnWhite;
    @BindView(R.id.shareGrey)
    ImageView mShareGrey;
    @BindView(R.id.shareWhite)
    ImageView mShareWhite;
    @BindView(R.id.tv_mj)
    TextView mTvMj;
    @BindView(R.id.rl_open)
    RelativeLayout mRlOpen;
    @BindView(R.id.rl_map)
    RelativeLayout mRlMap;
    @BindView(R.id.im_open)
    ImageView mImOpen;
    @BindView(R.id.rl_limit)
    RelativeLayout mRlLimit;
    @BindView(R.id.rl_service_experience)
    RelativeLayout mServiceExperience;
    @BindView(R.id.rl_close)
    RelativeLayout mRlClose;
    @BindView(R.id.rl_service)
    RelativeLayout mRlService;
    @BindView(R.id.tv_mj_info)
    TextView mMj;
    @BindView(R.id.tv_lc_info)
    TextView mLc;
    @BindView(R.id.tv_hx_info)
    TextView mHx;
    @BindView(R.id.tv_zx_info)
    TextView mZx;
    /**
     * The map view does not follow the activity lifecycle by itself, so onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy each forward to it.
     */
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    /**
     * Placeholder image shown in place of the banner when the listing has no images.
     */
    @BindView(R.id.banner_blank)
    ImageView mBannerBlank;
    /**
     * Error panel shown by showReload and hidden by showSuccessView.
     */
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    /**
     * Assigned through setPresenter from initPresenter; every request in this screen goes through
     * it.
     */
    private RentDetailContract.Presenter mDetailPresenter;
    /**
     * Replaced by the listing's own image list on each successful load; showBanner and the picture
     * viewer both read it.
     */
    private List<String> pictureList = new ArrayList<>();//轮播图图片
    /**
     * Holds one banner title per image, built together with pictureList.
     */
    private ArrayList<String> titleList = new ArrayList<>();//轮播图标题
    private List<SamilarInfo> mSamilarInfoList = new ArrayList<>();//同小区房屋
    /**
     * Set after the first build of the same-zone views so that later builds clear the container
     * before adding rows again.
     */
    private boolean mIsAlreadyLoad = false;//是否已经加载同小区房源
    private String mId;
    /**
     * Stays null until getShareInfo runs; each share option checks it when tapped.
     */
    private ShareData mShare;
    /**
     * Null until a listing with a usable location loads; while null, the map section is hidden and
     * the map link does nothing.
     */
    private LatLonPoint targetLocation;
    private PostShareWindow mShareWindow;
    private ShareUtil shareUtil;
    /**
     * Reset to 0 by every search, so only the first page of POI results is requested.
     */
    private int currentPage = 0;
    /**
     * Passed to the map screen along with mAddress.
     */
    private String mZoneNane, mDistrictName;
    private int mZone_id;
    /**
     * Obtained from mMapView once, then reused by later loads.
     */
    private AMap mAMap;
    /**
     * 用于显示地图Mark
     */
    private MapPoiOverloyUtil poiOverlay;
    /**
     * poiResult 表示当前地图显示页数信息
     */
    private PoiResult poiResult;
    /**
     * Kept so onPoiSearched can drop results whose query is not the current one, such as the reply
     * to an earlier search.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;
    /**
     * Banner height read on the first scroll event and used as the range of the title bar fade.
     */
    private int mMeasuredHeight;
    /**
     * True only until the first scroll event, so the banner is measured a single time.
     */
    private boolean isMeasure = true;
    private int sumY;
    /**
     * Set when the owner's total listing count is above zero; the "more listings" link does
     * nothing while it is false.
     */
    private boolean mIsHaveHouse = false;
    /**
     * First child of the content view; share and call popups are anchored to it.
     */
    private View mParent;
    private String mAddress;
    /**
     * Owner details from the last load; while null, or with no mobile number, the call button
     * ignores taps.
     */
    private RentInfo.OwnerInfo mOwenerInfo;

    //是否已经点击过评论有关问题
    private boolean isHouse = false, isInfo = false, isPhone = false, isAttritude = false;
    /**
     * 0 means no problem tag is chosen; otherwise it holds one of TYPE_ONE to TYPE_FOUR and is
     * sent with the rating.
     */
    private int recommentType = 0;
    /**
     * Whole-star rating from the rating bar; 0 blocks submission.
     */
    private int mRateNumber;//评多少星？

    /**
     * Each value stands for one of the four problem-tag views: house, info, phone and attitude, in
     * that order.
     */
    private final static int TYPE_ONE = 1, TYPE_TWO = 2, TYPE_THREE = 3, TYPE_FOUR = 4;

    /**
     * Screens that open a listing, including this one for same-zone rows, build their intent here
     * so the id is stored under HOUSE_ID_KEY.
     */
    public static Intent buildIntent(Context context, String id) {
        Intent intent = new Intent(context, FindHouseDetailActivity.class);
        intent.putExtra(HOUSE_ID_KEY, id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_detail;
    }

    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void toastMsg(int resId) {

    }

    /**
     * Sets the status bar colour before the base setup runs, then gives the map view its own
     * onCreate with the saved state, after super.onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtil.setStatusBarColor(this);
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);

    }

    /**
     * Reads the listing id and stores the root content view for popups. With a missing or empty id
     * no request is sent, so neither showSuccessView nor showReload runs.
     */
    @Override
    protected void doAfterCreateView() {
        mId = getIntent().getStringExtra(HOUSE_ID_KEY);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(android.R.id.content);
        mParent = contentViewGroup.getChildAt(0);
        if (!StringUtil.isEmpty(mId)) {
            // The reply arrives in getRentDetailInfo on success or in getRentDetailInfoFail on
            // failure.
            mDetailPresenter.postRentDetailInfo(this, mId);
        }

    }

    /**
     * Creates the presenter with this view and a lifecycle binding and stores it through
     * setPresenter; doAfterCreateView dereferences mDetailPresenter, so this must have run first.
     */
    @Override
    protected void initPresenter() {
        setPresenter(new RentDetailPresenter(this, bindToLifecycle()));
    }

    @Override
    protected void setListener() {
        mScrollView.setScrollViewListener(this);//滚动监听
        mRateStars.setOnRatingBarChangeListener(ratingBarListener);
        //进行评论提交
        clickView(mRlCommit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The text may be empty; only the star count is checked. recommentType is 0 unless
                // a problem tag is currently selected.
                String comment = mEtMessage.getText().toString();//评论信息（可以为空）
                //星级评论要先判断
                if (mRateNumber == 0) {
                    ToastUtil.shortToast(mContext, getString(R.string.no_comment));
                } else {
                    //调用评论提交接口
                    mDetailPresenter.postRenterRecommentCommit(mContext, mId, mRateNumber, comment, recommentType);
                }
            }
        });

        //点击分享
        clickView(mLlShare, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The menu opens at once even while share data is still being fetched; if the user
                // picks a channel before getShareInfo has run, mShare is still null and the
                // share-failure toast appears instead.
                if (mShare == null) {
                    mDetailPresenter.postHouseShare(mId);
                }
                goShare();//弹出分享菜单
            }
        });
        //重新加载数据
        clickView(mGoRefreah, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mDetailPresenter.postRentDetailInfo(mContext, mId);
            }
        });

        //让输入框获得焦点
        clickView(mTvMessage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Swaps the hint view for the real input: the hint is hidden, the field takes
                // focus, shows its cursor and the soft keyboard opens.
                mTvMessage.setVisibility(View.GONE);
                mEtMessage.requestFocus();
                mEtMessage.setGravity(Gravity.LEFT);
                mEtMessage.setCursorVisible(true);//设置输入框中的光标可见
                SoftKeybordUtils.openKeybord(mEtMessage, FindHouseDetailActivity.this);
            }
        });

        //打开电话咨询---->没有电话时不响应
        clickView(mButtonKf, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Taps are ignored until a loaded owner with a mobile number exists, which matches
                // the button colour set in getRentDetailInfo.
                if (mOwenerInfo == null || StringUtil.isEmpty(mOwenerInfo.getPro_mobile())) {
                    return;
                }
                // The popup shows the owner's name, number and picture, and its button reports the
                // number back to the callback below.
                SeeHouseWindow seeHouseWindow = new SeeHouseWindow(mContext, mOwenerInfo.getPro_name(), mOwenerInfo.getPro_mobile(), mOwenerInfo.getPro_pic());
                seeHouseWindow.showAtBottom(mParent);
                seeHouseWindow.setOnPostClickListener(new SeeHouseWindow.OnPostClickListener() {
                    @Override
                    public void onButtonCallBack(String phone) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        // Without the CALL_PHONE permission the callback returns early: no call is
                        // placed, the popup stays open and the rating panel is not scheduled.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // After the dialer starts, a Handler built on this thread shows the rating
                        // panel 3000 ms later, so the panel is usually visible when the user
                        // returns.
                        startActivity(intent);

                        //一段时间之后去显示评论
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mServiceExperience.setVisibility(View.VISIBLE);
                            }
                        }, 3000);

                        // The popup is dismissed only after the call is started and the rating
                        // panel is scheduled.
                        seeHouseWindow.dismiss();
                    }
                });
            }
        });

        //返回上一页
        clickView(mLlReturn, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        //查看更多房源
        clickView(mRlOpen, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the owner's listings only when an id exists and the last load reported at
                // least one listing.
                if (!StringUtil.isEmpty(mId) && mIsHaveHouse) {
                    startActivity(FindPropertyListActivity.buildIntent(mContext, mId));
                }
            }
        });

        //查看地图
        clickView(mRlMap, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The bundle is built on every tap, but the map screen opens only when a location
                // is known.
                Bundle bundle = new Bundle();
                bundle.putParcelable("position", targetLocation);
                if (targetLocation != null) {
                    startActivity(FindHouseMapActivity.buildIntent(mContext, bundle, mDistrictName, mZoneNane, mAddress));
                }
            }
        });

        // Closing the panel resets stars, text and tag so the next time it appears it starts
        // blank.
        clickView(mRlClose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                recoverExperienceView();
            }
        });


        // A tap on the panel itself also resets and hides it, the same as the close button.
        clickView(mServiceExperience, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                recoverExperienceView();
            }
        });
    }

    /**
     * Builds a new popup on each call. Indexes 0 to 2 share to WeChat friends, WeChat Moments and
     * QQ through a fresh ShareUtil, 3 only closes the popup, and the other branches also close it
     * after acting.
     */
    private void goShare() {
        mShareWindow = new PostShareWindow(mContext);
        mShareWindow.showAtBottom(mParent);//弹出view，about：父布局
        mShareWindow.setOnPostClickListener(new PostShareWindow.OnPostClickListener() {
            @Override
            public void onButtonCallBack(int i) {
                switch (i) {
                    case 0://微信好友
                        if (mShare != null) {
                            shareUtil = new ShareUtil(FindHouseDetailActivity.this, mShare);
                            shareUtil.share(SHARE_MEDIA.WEIXIN);
                        } else {
                            ToastUtil.shortToast(mContext, getString(R.string.house_share_fail));
                        }
                        if (mShareWindow.isShowing()) {
                            mShareWindow.dismiss();
                        }
                        break;
                    case 1://朋友圈
                        if (mShare != null) {
                            shareUtil = new ShareUtil(FindHouseDetailActivity.this, mShare);
                            shareUtil.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        } else {
                            ToastUtil.shortToast(mContext, getString(R.string.house_share_fail));
                        }
                        if (mShareWindow.isShowing()) {
                            mShareWindow.dismiss();
                        }
                        break;
                    case 2://qq
                        if (mShare != null) {
                            shareUtil = new ShareUtil(FindHouseDetailActivity.this, mShare);
                            shareUtil.share(SHARE_MEDIA.QQ);
                        } else {
                            ToastUtil.shortToast(mContext, getString(R.string.house_share_fail));
                        }
                        if (mShareWindow.isShowing()) {
                            mShareWindow.dismiss();
                        }
                        break;
                    case 3://取消
                        if (mShareWindow.isShowing()) {
                            mShareWindow.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(RentDetailContract.Presenter presenter) {
        mDetailPresenter = presenter;
    }

    /**
     * Fills the screen from one listing. Fields set here are read by the calls at the end: initMap
     * needs targetLocation, and showBanner needs pictureList and titleList, so those calls must
     * stay after the assignments. A null listing returns at once, leaving the loading state as it
     * was.
     */
    @Override
    public void getRentDetailInfo(RentInfo rentInfo) {
        if (rentInfo == null) {
            return;
        }
        //显示banner
        List<String> images = rentInfo.getImagesList();
        // pictureList is cleared and then pointed at the listing's own image list, so from here on
        // it is the same list object the listing holds.
        if (!StringUtil.isListNull(images)) {
            pictureList.clear();
            titleList.clear();
            pictureList = images;
            // One title per image, built from the listing's creation time and the image count; the
            // cast needs TimeUtil to return an ArrayList.
            titleList = (ArrayList<String>) TimeUtil.getTitleList(rentInfo.getCreated_at(), images.size());
            mBanner.setVisibility(View.VISIBLE);
            mBannerBlank.setVisibility(View.GONE);
        } else {
            // With no images the blank placeholder is shown instead of the banner; pictureList
            // keeps whatever it held before.
            mBanner.setVisibility(View.GONE);
            mBannerBlank.setVisibility(View.VISIBLE);
        }


        //标题：小区名称
        if (rentInfo.getZone_info() != null) {
            // Title reads "district—zone"; without zone info the title and mZoneNane keep their
            // previous values, but the district name is still stored.
            mTvDetailName.setText(rentInfo.getDistrict_name() + "—" + rentInfo.getZone_info().getZone_name());
            mZoneNane = rentInfo.getZone_info().getZone_name();
        }
        mDistrictName = rentInfo.getDistrict_name();

        //标签
        List<String> pointsList = rentInfo.getPointsList();
        if (!StringUtil.isListNull(pointsList)) {
            // Size 1 fills one tag, size 2 fills two, and any larger list fills three: a list of 5
            // points shows items 0, 1 and 2 and drops the rest.
            switch (pointsList.size()) {
                case 1:
                    mTagOne.setVisibility(View.VISIBLE);
                    mTagOne.setText(pointsList.get(0));
                    break;
                case 2:
                    mTagOne.setVisibility(View.VISIBLE);
                    mTagOne.setText(pointsList.get(0));
                    mTagTwo.setVisibility(View.VISIBLE);
                    mTagTwo.setText(pointsList.get(1));
                    break;
                default:
                    mTagOne.setVisibility(View.VISIBLE);
                    mTagOne.setText(pointsList.get(0));
                    mTagTwo.setVisibility(View.VISIBLE);
                    mTagTwo.setText(pointsList.get(1));
                    mTagThree.setVisibility(View.VISIBLE);
                    mTagThree.setText(pointsList.get(2));
                    break;
            }
        }

        //标签+房屋名称
        mHouseType.setVisibility(StringUtil.isEmpty(rentInfo.getType_rent()) ? View.GONE : View.VISIBLE);
        // The rent type label is hidden when the value is empty and shown otherwise.
        mHouseType.setText(rentInfo.getType_rent());
        mTvMj.setText(rentInfo.getSize() + "m²");
        mTvHouseInfo.setText(rentInfo.getTitle());

        //价钱＋押金情况
        mTvPriceStyle.setText(rentInfo.getType_pay_label());
        // Monthly rent gets the unit suffix; the payment-type label goes into a separate view.
        mTvPrice.setText(rentInfo.getRent() + "元/月");
        mTvFaceto.setText(rentInfo.getOrientation());

        //合租限制
        if (getString(R.string.togetter_rent).equals(rentInfo.getType_rent())) {
            // The sex-limit row is shown only when the rent type equals the shared-rent string;
            // nothing here hides it again for other types.
            mRlLimit.setVisibility(View.VISIBLE);
            mTvLimit.setText(rentInfo.getSex_limit());
        }

        //显示户型
        List<Integer> layoutList = rentInfo.getLayoutList();
        // Entries 0, 1 and 2 are the room, hall and bathroom counts: [2, 1, 1] gives "2室1厅1卫".
        if (!StringUtil.isListNull(layoutList)) {
            mTvHx.setText(layoutList.get(0) + "室" + layoutList.get(1) + "厅" + layoutList.get(2) + "卫");
        }

        //显示房源编号
        mFyNumber.setText(rentInfo.getFwbm());

        //显示地理信息
        RentInfo.LocationInfo locationInfo = rentInfo.getLocationInfo();
        if (locationInfo != null) {
            // Coordinates are converted through LocationUtil; a null result leaves any earlier
            // targetLocation in place.
            LatLonPoint location = LocationUtil.getLocation(locationInfo.getLatitude(), locationInfo.getLongitude());
            if (location != null) {
                targetLocation = location;
            }
        }

        //显示周边地址
        if (rentInfo.getZoneBean() != null) {
            // The address is kept for the map screen and hidden when empty.
            mAddress = rentInfo.getZoneBean().getZone_address();
            mTvAddress.setText(mAddress);
            mTvAddress.setVisibility(StringUtil.isEmpty(mAddress) ? View.GONE : View.VISIBLE);
        }

        //装修
        mTvZx.setText(rentInfo.getRenovation());

        //物业信息
        mOwenerInfo = rentInfo.getOwnerInfo();
        if (mOwenerInfo != null) {
            // Both the leased count and the total count are shown; a total above zero enables the
            // owner's listing link.
            int mCountTotal = mOwenerInfo.getCount_total();
            mTvWuyeName.setText(mOwenerInfo.getPro_name());
            mFyInfo.setText("已租出" + mOwenerInfo.getCount_leased() + "套房源");
            mFyCount.setText(mCountTotal + "套房源");
            if (!StringUtil.isEmpty(String.valueOf(mCountTotal)) && mCountTotal > 0) {
                mIsHaveHouse = true;
            }
            if (!StringUtil.isEmpty(mOwenerInfo.getPro_pic())) {
                mImHead.setImageURI(mOwenerInfo.getPro_pic());
            }
            // The call button gets its active colour only when a mobile number exists.
            if (!StringUtil.isEmpty(mOwenerInfo.getPro_mobile())) {
                mButtonKf.setBackgroundColor(Color.parseColor("#479cf2"));
            }
        }

        //楼层信息
        List<Integer> floorInfo = rentInfo.getFloorList();
        if (floorInfo != null && floorInfo.size() > 1) {
            // Entry 1 is the total number of floors, shown after the floor label: [5, 18] shows
            // the label followed by "/18层".
            int floor = floorInfo.get(1);
            mTvLc.setText(rentInfo.getFloor_label() + "/" + floor + "层");
        }

        //房源描述
        if (!StringUtil.isEmpty(rentInfo.getDesc())) {
            // The description and highlight sections are shown only when their text is non-empty;
            // they are not hidden again here.
            mLlDesc.setVisibility(View.VISIBLE);
            mHouseDesc.setText(rentInfo.getDesc());
        }

        //房屋亮点
        if (!StringUtil.isEmpty(rentInfo.getType_quality_desc())) {
            mLlPoint.setVisibility(View.VISIBLE);
            mHousePoint.setText(rentInfo.getType_quality_desc());
        }

        //同小区房源
        mZone_id = rentInfo.getZone_id();
        // Asks for other listings in the same zone, passing mId as well; the answer comes back in
        // getSamilarZoneInfo.
        if (!StringUtil.isEmpty(mZone_id + "")) {
            mDetailPresenter.postSamilarZoneHouse(this, mZone_id, mId);
        }

        //设备
        initFurnitures(rentInfo.getFurnitureList());

        //显示地图
        initMap();

        //显示轮播图
        showBanner();

        // Switches the layout from loading or error to content once all the views above are
        // filled.
        showSuccessView();
    }

    private void initMap() {
        // With no location the whole map section is hidden and no POI search runs.
        if (targetLocation == null) {
            mLlMap.setVisibility(View.GONE);
        } else {
            // The map and its click listener are set up once, so reloading the listing reuses
            // them.
            if (mAMap == null) {
                mAMap = mMapView.getMap();
                mAMap.setOnMapClickListener(this);
            }
            // Zoom controls and all gestures are turned off, leaving the map as a fixed preview.
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setAllGesturesEnabled(false);
            mAMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
            mAMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
            // 设置地图显示为房源位置
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(targetLocation.getLatitude(),
                    targetLocation.getLongitude()), 14));
            // The camera is first centred on the listing at zoom level 14, then the nearby transit
            // search starts.
            doSearchQuery();
        }
    }

    /**
     * 查询地铁公交
     */
    private void doSearchQuery() {
        // Each search is a fresh query for page 0, replacing query so stale results can be
        // recognised.
        currentPage = 0;
        // Keyword from the bus_field string with empty category and city, limited to 3 results per
        // page.
        query = new PoiSearch.Query(getString(R.string.bus_field), "", "");
        query.setPageSize(3);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // The search needs a centre point, so nothing is sent without a location.
        if (targetLocation != null) {
            poiSearch = new PoiSearch(this, query);
            // Limits results to a 1000-metre circle around the listing.
            poiSearch.setBound(new PoiSearch.SearchBound(targetLocation, 1000, true));// 设置搜索区域为以lp点为圆心，其周围1000米范围
            poiSearch.setOnPoiSearchListener(this);
            // Runs asynchronously; the result is delivered to onPoiSearched on this activity.
            poiSearch.searchPOIAsyn();
        }
    }


    /**
     * Re-runs the whole banner setup on every load, using the current pictureList and titleList.
     * Autoplay is off, and a tap on an image opens the picture viewer at that image's position.
     */
    private void showBanner() {
        //设置轮播图
        mBanner.setBannerStyle(3)
                .setImageLoader(new BannerFrescoImageLoader(R.mipmap.blank_banner))
                .setImages(pictureList)
                .setBannerAnimation(Transformer.Default)
                .setBannerTitles(titleList)
                .isAutoPlay(false)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Rapid repeat taps are dropped so the viewer is not opened twice.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        startActivity(FindShowPictureActivity.buildIntent(mContext, (ArrayList<String>) pictureList, position));
                    }
                })
                .start();
    }

    /**
     * Shows the error panel with the reload button.
     */
    @Override
    public void getRentDetailInfoFail() {
        showReload();
    }

    @Override
    public void getSamilarZoneInfo(List<SamilarInfo> infoList) {
        // Old rows are cleared first; a non-empty reply then replaces the list, and an empty or
        // null reply hides the section.
        if (mSamilarInfoList != null) {
            mSamilarInfoList.clear();
        }
        if (!StringUtil.isListNull(infoList)) {
            mSamilarInfoList = infoList;
            mLlSimilar.setVisibility(View.VISIBLE);//显示同小区房源
            createSamilarZoneAndShow();
        } else {
            mLlSimilar.setVisibility(View.GONE);
        }
    }

    /**
     * 创建同小区房源组件，并放入
     */
    private void createSamilarZoneAndShow() {
        // Removes rows from an earlier build so a repeated reply does not duplicate them.
        if (mIsAlreadyLoad) {
            mLlOtherContain.removeAllViews();
        }
        for (int i = 0; i < mSamilarInfoList.size(); i++) {
            View view = FindUtil.creatSamilarView(this, mSamilarInfoList, i);
            // Each row's listener captures its own item so it opens that listing's id.
            SamilarInfo samilarInfo = mSamilarInfoList.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Opens another copy of this screen for the tapped listing; rows with an empty
                    // id do nothing.
                    if (!TextUtils.isEmpty(samilarInfo.get_id())) {
                        startActivity(buildIntent(mContext, samilarInfo.get_id()));
                    }
                }
            });
            mLlOtherContain.addView(view);
        }
        // From here on, every later build clears the container first.
        mIsAlreadyLoad = true;
    }

    /**
     * A successful post resets and hides the rating panel before showing the success toast.
     */
    @Override
    public void recommentResult() {
        recoverExperienceView();
        ToastUtil.customToast(mContext, R.mipmap.icon_success, getString(R.string.comment_commit_success));
    }

    @Override
    public void recommentResultFail() {
        ToastUtil.customToast(mContext, R.mipmap.icon_fail, getString(R.string.comment_commit_fail));
    }

    /**
     * Copies the title, description, link and image into a new ShareData; the share popup reads it
     * whenever a channel is chosen. A null reply leaves mShare unchanged.
     */
    @Override
    public void getShareInfo(HouseShare houseShare) {
        if (houseShare == null) {
            return;
        }
        //初始化分享参数
        mShare = new ShareData();
        mShare.setTitle(houseShare.getHouseTitle());
        mShare.setContent(houseShare.getHouseDesc());
        mShare.setLink(houseShare.getHouseLink());
        mShare.setThumb(houseShare.getHouseImg());
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Returning true marks every marker click as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only result code 1000 with a result and query counts as usable; every other outcome
        // shows the no-map-info toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result for a query other than the current one is dropped without any message.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        // The old overlay is removed and the map cleared before the new markers
                        // are drawn, so repeated searches do not stack markers.
                        if (poiOverlay != null) {
                            poiOverlay.removeFromMap();
                        }
                        mAMap.clear();
                        poiOverlay = new MapPoiOverloyUtil(mContext, mAMap, poiItems);
                        poiOverlay.addToMap();

                        // The listing's own marker is added after clear(), with its icon centred
                        // on the point by the 0.5 anchors.
                        mAMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.housedetail_add)))
                                .position(new LatLng(targetLocation.getLatitude(), targetLocation.getLongitude())));
                    } else {
                        ToastUtil.shortToast(mContext, getString(R.string.no_mapInfo));
                    }
                }
            } else {
                ToastUtil.shortToast(mContext, getString(R.string.no_mapInfo));
            }
        } else {
            ToastUtil.shortToast(mContext, getString(R.string.no_mapInfo));
        }
    }

    /**
     * Each lifecycle callback from here to onDestroy calls the matching method on mMapView after
     * the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Reads the banner height once, on the first scroll event.
        if (isMeasure) {
            mMeasuredHeight = mBanner.getMeasuredHeight();
        }
        isMeasure = false;
        sumY = y;
        // At the top the bar background is fully transparent and the white icons are shown.
        if (y <= 0) {
            mLine.setVisibility(View.GONE);
            mDetailTitleContainer.getBackground().setAlpha(0);
            mReturnWhite.setVisibility(View.VISIBLE);
            mReturnGrey.setVisibility(View.GONE);
            mShareWhite.setVisibility(View.VISIBLE);
            mShareGrey.setVisibility(View.GONE);
        } else if (y > mMeasuredHeight) {
            // Past the banner the bar turns opaque, the icons turn grey and the divider appears.
            mDetailTitleContainer.setBackgroundColor(Color.rgb(252, 252, 252));
            mTvDetailName.setTextColor(Color.rgb(51, 51, 51));
            mReturnWhite.setVisibility(View.GONE);
            mReturnGrey.setVisibility(View.VISIBLE);
            mShareWhite.setVisibility(View.GONE);
            mShareGrey.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            // Between the two, alpha grows with scroll distance: a 600 px banner scrolled 300 px
            // gives percent 0.5 and alpha 127, applied to the bar and its title.
            float percent = y * 1.0f / mMeasuredHeight;//滚动距离占banner高度的比例，0-1之间
            int alpha = (int) (percent * 255);
            mTvDetailName.setTextColor(Color.argb(alpha, 51, 51, 51));
            mDetailTitleContainer.setBackgroundColor(Color.argb(alpha, 252, 252, 252));
            mLine.setVisibility(View.GONE);
            mReturnWhite.setVisibility(View.GONE);
            mReturnGrey.setVisibility(View.VISIBLE);
            mShareWhite.setVisibility(View.GONE);
            mShareGrey.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空评论选择状态
     */
    private void clearSelection() {
        // Puts all four problem tags back to the grey, unselected look; it does not touch the
        // flags or recommentType.
        mQuestionHouse.setBackgroundResource(R.drawable.comment_grey_bg);
        mQuestionHouse.setTextColor(Color.rgb(102, 102, 102));
        mQuestionInfo.setBackgroundResource(R.drawable.comment_grey_bg);
        mQuestionInfo.setTextColor(Color.rgb(102, 102, 102));
        mQuestionPhone.setBackgroundResource(R.drawable.comment_grey_bg);
        mQuestionPhone.setTextColor(Color.rgb(102, 102, 102));
        mQuestionAttitude.setBackgroundResource(R.drawable.comment_grey_bg);
        mQuestionAttitude.setTextColor(Color.rgb(102, 102, 102));
    }

    /**
     * 恢复初始状态
     */
    private void recoverExperienceView() {
        // setRating(0) below fires the rating listener, which sets mRateNumber to 0 and shows the
        // tag row, so hiding mLlQuestion must come after it.
        mTvMessage.setVisibility(View.VISIBLE);
        mEtMessage.setText("");
        mRateStars.setRating(0);
        clearSelection();
        isHouse = false;
        isInfo = false;
        isPhone = false;
        isAttritude = false;
        recommentType = 0;
        mLlQuestion.setVisibility(View.GONE);
        mServiceExperience.setVisibility(View.GONE);
    }


    /**
     * Stores the whole-star rating, with 3.5 becoming 3. Under five stars it shows the tag row and
     * attaches the four tag listeners again; at five stars it hides the row.
     */
    public RatingBar.OnRatingBarChangeListener ratingBarListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            mRateNumber = (int) rating;
            // Each tag acts as a single-choice toggle: tapping an unselected tag selects it and
            // sets its type, tapping it again clears the choice to 0, and tapping a different tag
            // moves the selection.
            if (rating < 5.0) {//不满五星时让用户选择问题
                mLlQuestion.setVisibility(View.VISIBLE);//显示评论框
                mQuestionHouse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Greys every tag and clears the other three flags before toggling this
                        // one, so at most one tag is ever highlighted.
                        clearSelection();
                        isInfo = false;
                        isPhone = false;
                        isAttritude = false;
                        if (!isHouse) {
                            mQuestionHouse.setBackgroundResource(R.drawable.comment_blue_bg);
                            mQuestionHouse.setTextColor(Color.rgb(71, 156, 242));
                            recommentType = TYPE_ONE;
                        } else {
                            mQuestionHouse.setBackgroundResource(R.drawable.comment_grey_bg);
                            mQuestionHouse.setTextColor(Color.rgb(102, 102, 102));
                            recommentType = 0;
                        }
                        isHouse = !isHouse;
                    }
                });

                mQuestionInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSelection();
                        isPhone = false;
                        isAttritude = false;
                        isHouse = false;
                        if (!isInfo) {
                            mQuestionInfo.setBackgroundResource(R.drawable.comment_blue_bg);
                            mQuestionInfo.setTextColor(Color.rgb(71, 156, 242));
                            recommentType = TYPE_TWO;
                        } else {
                            mQuestionInfo.setBackgroundResource(R.drawable.comment_grey_bg);
                            mQuestionInfo.setTextColor(Color.rgb(102, 102, 102));
                            recommentType = 0;
                        }
                        isInfo = !isInfo;
                    }
                });

                mQuestionPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSelection();
                        isInfo = false;
                        isAttritude = false;
                        isHouse = false;
                        if (!isPhone) {
                            mQuestionPhone.setBackgroundResource(R.drawable.comment_blue_bg);
                            mQuestionPhone.setTextColor(Color.rgb(71, 156, 242));
                            recommentType = TYPE_THREE;
                        } else {
                            mQuestionPhone.setBackgroundResource(R.drawable.comment_grey_bg);
                            mQuestionPhone.setTextColor(Color.rgb(102, 102, 102));
                            recommentType = 0;
                        }
                        isPhone = !isPhone;
                    }
                });

                mQuestionAttitude.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSelection();
                        isInfo = false;
                        isPhone = false;
                        isHouse = false;
                        if (!isAttritude) {
                            mQuestionAttitude.setBackgroundResource(R.drawable.comment_blue_bg);
                            mQuestionAttitude.setTextColor(Color.rgb(71, 156, 242));
                            recommentType = TYPE_FOUR;
                        } else {
                            mQuestionAttitude.setBackgroundResource(R.drawable.comment_grey_bg);
                            mQuestionAttitude.setTextColor(Color.rgb(102, 102, 102));
                            recommentType = 0;
                        }
                        isAttritude = !isAttritude;
                    }
                });
            } else {
                // At five stars the tag row is hidden, but recommentType keeps its last value.
                mLlQuestion.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 初始化家居设备
     *
     * @param furnitures
     */
    private void initFurnitures(List<String> furnitures) {
        // A null or empty list leaves the section as it was; values other than "1" to "12" are
        // ignored, and pairs whose value is missing keep their layout look.
        if (!StringUtil.isListNull(furnitures)) {
            mLlFurniture.setVisibility(View.VISIBLE);
            // Matching uses string equality on list entries, so the entries must be the exact
            // strings "1" to "12".
            if (furnitures.contains("1")) {
                mImOne.setImageResource(R.mipmap.icon_kongtiao);
                mTvOne.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("2")) {
                mImTwo.setImageResource(R.mipmap.icon_wangluo);
                mTvTwo.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("3")) {
                mImThree.setImageResource(R.mipmap.icon_chuang);
                mTvThree.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("4")) {
                mImFour.setImageResource(R.mipmap.icon_reshui);
                mTvFour.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("5")) {
                mImFive.setImageResource(R.mipmap.icon_xiyi);
                mTvFive.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("6")) {
                mImSix.setImageResource(R.mipmap.icon_bing);
                mTvSix.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("7")) {
                mImSeven.setImageResource(R.mipmap.icon_tv);
                mTvSeven.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("8")) {
                mImEight.setImageResource(R.mipmap.icon_weisheng);
                mTvEight.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("9")) {
                mImNine.setImageResource(R.mipmap.icon_yigui);
                mTvNine.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("10")) {
                mImTen.setImageResource(R.mipmap.icon_yangtai);
                mTvTen.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("11")) {
                mImEleven.setImageResource(R.mipmap.icon_shuzhuo);
                mTvEleven.setTextColor(Color.parseColor("#333333"));
            }
            if (furnitures.contains("12")) {
                mImTwelve.setImageResource(R.mipmap.icon_chufang);
                mTvTwelve.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * 加载成功
     */
    private void showSuccessView() {
        // Content state: scroll view, share and call buttons shown, white return icon shown to
        // match the transparent bar at the top, placeholder and error panel hidden.
        mReturnGrey.setVisibility(View.GONE);
        mReturnWhite.setVisibility(View.VISIBLE);
        mLlShare.setVisibility(View.VISIBLE);
        mPreLoadPic.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
        mButtonKf.setVisibility(View.VISIBLE);
        mDetailTitleContainer.setVisibility(View.VISIBLE);
        mRlNetError.setVisibility(View.GONE);
    }

    /**
     * 显示刷新按钮
     */
    private void showReload() {
        // Error state: content and share hidden, grey return icon shown over the visible title
        // bar, error panel with reload shown.
        mReturnGrey.setVisibility(View.VISIBLE);
        mReturnWhite.setVisibility(View.GONE);
        mLlShare.setVisibility(View.GONE);
        mPreLoadPic.setVisibility(View.GONE);
        mScrollView.setVisibility(View.GONE);
        mButtonKf.setVisibility(View.GONE);
        mDetailTitleContainer.setVisibility(View.VISIBLE);
        mRlNetError.setVisibility(View.VISIBLE);
    }


    //分享后的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the activity result on to the share SDK so it can finish share flows that
        // returned to this screen.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
