/*
 * Drives the "find" home screen: a presenter fetches banner ads, a floating ad and the home data
 * for a zone, and the view callbacks fill the banner carousel, the tips bar, the best-services row
 * and three recycler lists from that data. The zone id is read from shared preferences and
 * replaced when an estate search result arrives over EventBus. Banner and floating-ad data are
 * cached in preferences, so a failed banner request can still show the last list, and the floating
 * ad is shown later, once, when a GoFindEvent is posted. init must run before onActivityCreated,
 * because it creates the presenter that onActivityCreated calls, and onDetachPresenter undoes its
 * EventBus registration and presenter subscription. Scrolling fades the title bar from transparent
 * to solid over the banner's height.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.elladex.baseframe.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.findAdapter.FindFunctionAdapter;
import com.seltevik.heyzhima.adapter.findAdapter.FindMoneyAdapter;
import com.seltevik.heyzhima.adapter.findAdapter.NewRecycleViewAdapter;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.customviews.FindFloatAdPop;
import com.seltevik.heyzhima.customviews.ObservableScrollView;
import com.seltevik.heyzhima.customviews.listener.ScrollViewListener;
import com.seltevik.heyzhima.data.beans.BannerAd;
import com.seltevik.heyzhima.data.beans.BestSection;
import com.seltevik.heyzhima.data.beans.FloatingAd;
import com.seltevik.heyzhima.data.beans.GoFindEvent;
import com.seltevik.heyzhima.data.beans.HomeBean;
import com.seltevik.heyzhima.data.beans.MainSection;
import com.seltevik.heyzhima.data.beans.MoneySection;
import com.seltevik.heyzhima.data.beans.NewsSection;
import com.seltevik.heyzhima.eventbusmsg.LoginSuccessEvent;
import com.seltevik.heyzhima.ui.info.InfoActivity;
import com.seltevik.heyzhima.ui.main.presenter.FindContract;
import com.seltevik.heyzhima.ui.main.presenter.FindPresenter;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.ui.renting.activity.RentSearchEstateActivity;
import com.seltevik.heyzhima.ui.renting.activity.RentingListActivity;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;
import com.seltevik.heyzhima.utils.AdUtil;
import com.seltevik.heyzhima.utils.BannerFrescoImageLoader;
import com.seltevik.heyzhima.utils.FindUtil;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;
import com.seltevik.heyzhima.utils.StringUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends ZlpBaseFragment implements FindContract.View, ScrollViewListener {
    private static final String TAG = "FindFragment";

    /**
     * Zone id used for the home request when no zone has been saved in preferences.
     */
    public static final int FIND_DEFAULT_ZONE_ID = 0;
    public static final String FIND_ZONE_ID_KEY = "find_zone_id"; //存小区ZoneId
    /**
     * The banner list is written under this key on every successful fetch and read back by
     * getBannerAdFail.
     */
    public static final String FIND_BANNER_KEY = "find_chche_banner_ad";    //存Banner广告内容
    private static final String SWITCH_OPEN = "Y";
    /**
     * Becomes true after the best-services row is first built, so later rebuilds remove the old
     * child views instead of appending duplicates.
     */
    private boolean mIsLoad = false;
    /**
     * Stays true only until the first scroll event, so the banner height is measured once.
     */
    private boolean mIsMeasure = true;
    private int zoneId = FIND_DEFAULT_ZONE_ID;
    /**
     * Kept parallel to picList: picList.get(i) is the image of mAdsList.get(i), which lets a
     * banner click position pick the matching ad.
     */
    private ArrayList<BannerAd> mAdsList;
    private List<String> picList;

    @BindView(R.id.discoveryBanner)
    Banner mDiscoveryBanner;    //banner
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.findRvMoney)
    RecyclerView mMoneyRecycler;
    @BindView(R.id.findRvFunction)
    RecyclerView mFunctoinRecycler; //分类recyclerview
    @BindView(R.id.homeLlDes)
    LinearLayout mLlDes;
    @BindView(R.id.findNewTvMore)
    TextView mNewTvMore;
    @BindView(R.id.findNewRecycle)
    RecyclerView mNewRecycle;
    @BindView(R.id.findLlNew)
    LinearLayout mLlNew;
    private int sumY;
    @BindView(R.id.homeEtSearch)
    EditText mEtSearch;
    @BindView(R.id.ll_title_container)
    LinearLayout mLlTitleContainer;
    @BindView(R.id.l_select_zone)
    LinearLayout mLSelectZone;
    @BindView(R.id.rl_zone)
    RelativeLayout mRlZone;
    @BindView(R.id.homeDefaultImage)
    ImageView mDefaultImage;
    @BindView(R.id.findLlLike)
    LinearLayout mLLike;
    @BindView(R.id.like_tv_line)
    TextView mLikeTvLine;
    @BindView(R.id.rl_place_holder)
    RelativeLayout mRlPlaceHolder;
    @BindView(R.id.homeRlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.tvZoneName)
    TextView mTvZoneName;
    @BindView(R.id.homeLlTitleSearch)
    LinearLayout mLlTitleSearch;
    @BindView(R.id.ll_channel)
    LinearLayout mLlChannel;
    @BindView(R.id.find_home_tv_address)
    TextView mHomeTvAddress;
    @BindView(R.id.find_im_zone_name)
    ImageView mImZoneName;
    @BindView(R.id.findRlGoRefresh)
    RelativeLayout mRlGoRefresh;
    @BindView(R.id.tv_des_banner)
    TextView mBannerDes;
    @BindView(R.id.ll_best_service)
    LinearLayout mBestService;
    @BindView(R.id.nearByLive)
    LinearLayout mNearbyLive;
    @BindView(R.id.im_near_by)
    ImageView mImNearBy;
    @BindView(R.id.line_near_by)
    TextView mLineNearBy;
    //浮动广告缓存
    public static final String FIND_FLOAT_KEY = "find_chche_float_ad";
    //配置信息缓存
    public static final String ADD_ADCONFIG_BEAN = "add_config_ad";
    /**
     * Banner height minus 200 px, the scroll distance over which the title bar goes from
     * transparent to opaque.
     */
    private int mMeasuredHeight;
    private FindMoneyAdapter mFindMoneyAdapter;
    private FindPresenter mFindPresenter;
    /**
     * Set by getFindData; the click listeners index into its lists by the adapter position, so
     * they rely on the adapters holding the same lists.
     */
    private HomeBean mHomebean;
    private NewRecycleViewAdapter mNewRecycleViewAdapter;
    private FindFunctionAdapter mFindFunctionAdapter;
    /**
     * Converts the clicked floating ad into a BannerAd carrying only link and name so the same
     * AdUtil.clickFindAd path handles it, then reports the click when the ad has an id.
     */
    private FindFloatAdPop.AdPictureClick mAdPictureClick = new FindFloatAdPop.AdPictureClick() {
        @Override
        public void adCallBack(FloatingAd adBean) {
            if (adBean != null) {
                BannerAd ad = new BannerAd();
                ad.setAd_link(adBean.getAd_link());
                ad.setAd_name(adBean.getAd_name());
                AdUtil.clickFindAd(mContext, ad);

                //上传点击浮动广告的次数
                if (!StringUtil.isEmpty(adBean.getAd_id())) {
                    mFindPresenter.postCheckCount(getActivity(), adBean.getAd_id());
                }
            }
        }
    };

    @Override
    public void setPresenter(FindContract.Presenter presenter) {

    }

    @Override
    public void toastMsg(int stringId) {

    }

    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void init() {
        //注册eventBus
        EventBus.getDefault().register(this);
        // The presenter is built here rather than in onActivityCreated because the EventBus
        // handlers and listeners all use it.
        mFindPresenter = new FindPresenter(this, bindToLifecycle());
        mFindPresenter.subscribe();

        // The lists must exist before any banner callback, since getBannerAd and getBannerAdFail
        // call picList.clear().
        initData();
        initAdpter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Three independent requests; their callbacks can arrive in any order, which is why both
        // getBannerAd and updataData call showBannerAd.
        mFindPresenter.postBannerInfo(getActivity()); //获取网络banner
        mFindPresenter.postFloatInfo(getActivity()); // 浮动广告
        // Uses the zone picked in an earlier session, or 0 if none was saved.
        zoneId = SharePreferencesUtil.getInt(getContext(), FIND_ZONE_ID_KEY, FIND_DEFAULT_ZONE_ID);
        mFindPresenter.postHomeInfo(getActivity(), this.zoneId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void setListener() {
        mScrollView.setScrollViewListener(this);

        // The retry button on the network-error view repeats the same three requests as
        // onActivityCreated, using the current zoneId.
        clickView(mRlGoRefresh, obj -> {
            mFindPresenter.postBannerInfo(getActivity());
            mFindPresenter.postFloatInfo(getActivity());
            mFindPresenter.postHomeInfo(getActivity(), zoneId);
        });

        clickView(mRlZone, obj -> {
            // 10003 is the value onSearchResult checks, so only estate picks started from this
            // button change the zone here.
            startActivity(RentSearchEstateActivity.buildIntent(mContext, 10003));
        });

        clickView(mNewTvMore, obj -> {
            toInfoActivity();
        });
        //预留接口
        clickView(mImNearBy, aVoid -> {
            ToastUtil.customToast(mContext, R.mipmap.icon_qidai, getString(R.string.expect));
        });

        // The tips bar link is dispatched on get_view: 0 shows the custom toast, 1 opens the URL
        // with an empty title, 2 opens it with a title derived from the URL; other values do
        // nothing, and an empty URL skips all cases, including 0.
        clickView(mBannerDes, aVoid -> {
            if (!TextUtils.isEmpty(mHomebean.getTipsBar().get_url())) {
                switch (mHomebean.getTipsBar().get_view()) {
                    case 0:
                        ToastUtil.customToast(mContext, R.mipmap.icon_qidai, getString(R.string.expect));
                        break;
                    case 1:
                        startActivity(H5Activity.buildIntent(mContext, mHomebean.getTipsBar().get_url(), ""));
                        break;
                    case 2:
                        String vebviewTitle = AdUtil.getVebviewTitle(mHomebean.getTipsBar().get_url());
                        startActivity(H5Activity.buildIntent(mContext, mHomebean.getTipsBar().get_url(), vebviewTitle));
                        break;
                }
            }
        });

    }

    private void initData() {
        picList = new ArrayList<>();
        mAdsList = new ArrayList<BannerAd>();
    }

    private void initAdpter() {
        //赚钱适配器
        mMoneyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFindMoneyAdapter = new FindMoneyAdapter(mContext);
        mMoneyRecycler.setAdapter(mFindMoneyAdapter);
        mMoneyRecycler.setHasFixedSize(true);

        //功能和生活缴费对接recycle
        mFindFunctionAdapter = new FindFunctionAdapter(mContext);
        mFunctoinRecycler.setAdapter(mFindFunctionAdapter);
        mFunctoinRecycler.setHasFixedSize(true);

        //最新recyclerview
        mNewRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mNewRecycleViewAdapter = new NewRecycleViewAdapter(mContext, true);
        mNewRecycle.setAdapter(mNewRecycleViewAdapter);
        mNewRecycle.setHasFixedSize(true);

        // The listener fields are assigned at construction, so they already exist when initAdpter
        // runs.
        mFindMoneyAdapter.setOnItemClickListener(findMoneyclickListener);
        mFindFunctionAdapter.setOnItemClickListener(functionClickListener);
        mNewRecycleViewAdapter.setOnItemClickListener(newsClickListener);
    }

    FindMoneyAdapter.OnItemClickListener findMoneyclickListener = new FindMoneyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            MobclickAgentEventUtil.recordEvent("FindLikeSection");
            // The position indexes the money list that updataData handed to this adapter.
            MoneySection section = mHomebean.getMoneyList().get(position);
            String path = section.get_url();
            if (!StringUtil.isEmpty(path)) {
                startActivity(H5Activity.buildIntent(mContext, path, null));
            }
        }
    };

    NewRecycleViewAdapter.OnItemClickListener newsClickListener = new NewRecycleViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Returns early when there is no news list, and again below when the item or its URL
            // is missing.
            if (StringUtil.isListNull(mHomebean.getNewList())) {
                return;
            }
            NewsSection newsSection = mHomebean.getNewList().get(position);
            if (newsSection == null || TextUtils.isEmpty(newsSection.getUrl())) {
                return;
            }
            // Prefers a title derived from the URL and falls back to the news item's own title
            // when that is empty.
            String title = AdUtil.getVebviewTitle(newsSection.getUrl());
            if (StringUtil.isEmpty(title)) {
                title = newsSection.getTitle();
            }

            startActivity(H5Activity.buildIntent(mContext, newsSection.getUrl(), title));
        }
    };

    FindFunctionAdapter.OnItemClickListener functionClickListener = new FindFunctionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only the first three positions record an analytics event; the navigation below runs
            // for every position.
            switch (position) {
                case 0:
                    MobclickAgentEventUtil.recordEvent("FindFunctionOne");
                    break;
                case 1:
                    MobclickAgentEventUtil.recordEvent("FindFunctionTwo");
                    break;
                case 2:
                    MobclickAgentEventUtil.recordEvent("FindFunctionThree");
                    break;
                default:
                    break;
            }

            MainSection section = mHomebean.getMainSection().get(position);
            // Dispatch by section view type: 0 toast, 1 web page without title, 2 web page with
            // the section title, 201 renting list, 204 info screen; any other value does nothing.
            switch (section.getView()) {
                case 0:
                    ToastUtil.customToast(mContext, R.mipmap.icon_qidai, getString(R.string.expect));
                    break;
                case 1:
                    if (!TextUtils.isEmpty(section.get_url())) {
                        startActivity(H5Activity.buildIntent(mContext, section.get_url(), ""));
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(section.get_url())) {
                        startActivity(H5Activity.buildIntent(mContext, section.get_url(), section.getTitle()));
                    }
                    break;
                case 201:
                    MobclickAgentEventUtil.recordEvent("findMainFunctionRent");
                    startActivity(RentingListActivity.buildIntent(mContext));
                    break;
                case 204:
                    toInfoActivity();
                    break;
            }
        }
    };

    @Override
    public void getBannerAd(List<BannerAd> bannerAds) {
        // An empty result shows the default image and leaves the previous picList and carousel as
        // they were.
        if (StringUtil.isListNull(bannerAds)) {
            mDefaultImage.setVisibility(View.VISIBLE);
        } else {
            if (mAdsList != null) {
                mAdsList.clear();
            }
            // The received list replaces mAdsList, and picList is rebuilt from it in the same
            // order so click positions still match.
            mAdsList = (ArrayList<BannerAd>) bannerAds;
            mDefaultImage.setVisibility(View.GONE);
            picList.clear();
            for (BannerAd bannerAd : mAdsList) {
                picList.add(bannerAd.getAd_image());
            }

            // Cached so that getBannerAdFail can fall back to the last successful list.
            SharePreferencesUtil.putList(mContext, FIND_BANNER_KEY, mAdsList);
            showBannerAd();
        }
    }

    @Override
    public void getBannerAdFail() {
        // Same steps as getBannerAd, but the list comes from the cache and is not written back.
        List<BannerAd> listBannerAd = null;
        listBannerAd = SharePreferencesUtil.getList(mContext, FIND_BANNER_KEY);
        if (StringUtil.isListNull(listBannerAd)) {
            mDefaultImage.setVisibility(View.VISIBLE);
        } else {
            if (mAdsList != null) {
                mAdsList.clear();
            }
            mAdsList = (ArrayList<BannerAd>) listBannerAd;
            mDefaultImage.setVisibility(View.GONE);
            picList.clear();
            for (BannerAd bannerAd : mAdsList) {
                picList.add(bannerAd.getAd_image());
            }
            showBannerAd();
        }
    }

    @Override
    public void getFolatAd(FloatingAd floatingAd) {
        // The floating ad is only cached here; onGetGoFindEvent is what shows it.
        if (floatingAd != null) {
            //缓存到本地
            SharePreferencesUtil.putObject(mContext, FIND_FLOAT_KEY, floatingAd);
        }
    }

    @Override
    public void getFindData(HomeBean bean) {
        mHomebean = bean;
        checkNewsStyleAndShow(bean);
        updataData(bean);
    }

    @Override
    public void getFindDataFail() {
        //网络失败
        httpErrorView();
    }

    private void checkNewsStyleAndShow(HomeBean bean) {
        if (!StringUtil.isListNull(bean.getNewList())) {
            FindUtil.checkNewsLineCount(mContext, bean.getNewList());
            mLlNew.setVisibility(View.VISIBLE);
            mNewRecycleViewAdapter.setData(bean.getNewList());
            // The news switch "Y" shows the "more" link and hides the line; any other value does
            // the opposite.
            mLikeTvLine.setVisibility(SWITCH_OPEN.equals(bean.getSwitchInfo().getNews().getOpen()) ? View.GONE : View.VISIBLE);
            mNewTvMore.setVisibility(!SWITCH_OPEN.equals(bean.getSwitchInfo().getNews().getOpen()) ? View.GONE : View.VISIBLE);
        }
    }

    private void updataData(HomeBean bean) {
        // Falls back to the zoneName string when the server sends no zone name.
        mTvZoneName.setText(TextUtils.isEmpty(bean.getZone().getZone_name()) ? getString(R.string.zoneName) : bean.getZone().getZone_name());
        //公告栏banner
        mLlDes.setVisibility(TextUtils.isEmpty(bean.getTipsBar().getTips()) ? View.GONE : View.VISIBLE);
        // The nearby section appears only when the open-ad flag equals "Y".
        mNearbyLive.setVisibility(SWITCH_OPEN.equals(bean.getOpenAd()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(bean.getTipsBar().getTips())) {
            mBannerDes.setText(bean.getTipsBar().getTips());
        }
        //热门服务
        if (!StringUtil.isListNull(bean.getBestList())) {
            mBestService.setVisibility(View.VISIBLE);
            showBestServices();
        }

        if (!StringUtil.isListNull(bean.getMoneyList())) {
            mLLike.setVisibility(View.VISIBLE);
            mFindMoneyAdapter.setMoneyData(bean.getMoneyList(), bean.getSwitchInfo().getFinance().getOpen());
        }

        //分类对接
        if (!StringUtil.isListNull(bean.getMainSection())) {
            // Three columns for 3 or 6 items and four for any other count, so 6 items give two
            // full rows of 3 and 8 items give two full rows of 4, while 5 items give one row of 4
            // and one of 1.
            if (bean.getMainSection().size() == 3 || bean.getMainSection().size() == 6) {
                mFunctoinRecycler.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            } else {
                mFunctoinRecycler.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
            }
            mFindFunctionAdapter.setData(bean.getMainSection());
        }
        // Also re-run here in case the banner list arrived before the home data; it returns at
        // once if picList is still empty.
        showBannerAd();
        showSuccessView();
    }

    /**
     * 広告轮播图
     */
    private void showBannerAd() {
        // With no images, nothing is configured and the carousel is not started.
        if (StringUtil.isListNull(picList)) {
            return;
        }
        // The delay is built by appending "000" to the first ad's interval and parsing the result,
        // so an interval of "3" becomes 3000 ms; that one value applies to every slide.
        mDiscoveryBanner.setBannerStyle(1)
                .setImageLoader(new BannerFrescoImageLoader(R.mipmap.blank_banner))
                .setImages(picList)
                .setBannerAnimation(Transformer.Default)
                .isAutoPlay(true)
                .setDelayTime(Integer.parseInt(mAdsList.get(0).getAd_interval() + "000"))
                .setIndicatorGravity(6)
                //设置点击监听
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position maps into mAdsList because picList was built from it in
                        // order.
                        if (!StringUtil.isListNull(mAdsList)) {
                            BannerAd ad = mAdsList.get(position);
                            if (!TextUtils.isEmpty(ad.getAd_link())) {
                                AdUtil.clickFindAd(mContext, ad);
                            }
                        }
                    }
                }).start();
    }

    /**
     * 热门服务
     */
    private void showBestServices() {
        // Clears the row only on rebuilds; on the first build it is assumed empty.
        if (mIsLoad) {
            mLlChannel.removeAllViews();
        }
        creatAndShowBestServices();
    }

    private void creatAndShowBestServices() {
        final List<BestSection> bestServices = mHomebean.getBestList();
        for (int i = 0; i < bestServices.size(); i++) {
            // FindUtil builds one view per service, and position is captured as a final copy so
            // each click handler reads its own entry.
            View view = FindUtil.creatView(mContext, bestServices, i);
            final int position = i;
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEventUtil.recordEvent("FindMainBestSection");
                    String path = bestServices.get(position).get_url();
                    int type = bestServices.get(position).get_view();
                    // Same view-type rules as the tips bar, except that cases 1 and 2 also skip an
                    // empty path.
                    switch (type) {
                        case 0:
                            ToastUtil.customToast(mContext, R.mipmap.icon_qidai, getString(R.string.expect));
                            break;
                        case 1:
                            if (!StringUtil.isEmpty(path)) {
                                startActivity(H5Activity.buildIntent(mContext, path, ""));
                            }
                            break;
                        case 2:
                            if (!StringUtil.isEmpty(path)) {
                                String title = AdUtil.getVebviewTitle(path);
                                startActivity(H5Activity.buildIntent(mContext, path, title));
                            }
                            break;

                    }
                }
            });

            mLlChannel.addView(view);
        }
        // Marks the row as built so the next showBestServices call clears it first.
        mIsLoad = true;
    }

    /**
     * Hides the loading placeholder and error view and shows the title bar and content;
     * httpErrorView below does the reverse for the content.
     */
    private void showSuccessView() {
        mRlPlaceHolder.setVisibility(View.GONE);
        mLlTitleContainer.setVisibility(View.VISIBLE);
        mRlNetError.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
    }

    private void httpErrorView() {
        mRlPlaceHolder.setVisibility(View.GONE);
        mLlTitleContainer.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }

    private void toInfoActivity() {
        MobclickAgentEventUtil.recordEvent("FindNewMore");
        Intent i = new Intent(getActivity(), InfoActivity.class);
        startActivity(i);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Measured on the first scroll event because the banner has been laid out by then; for
        // example, a 600 px banner gives a fade range of 400 px.
        if (mIsMeasure) {
            mMeasuredHeight = mDiscoveryBanner.getMeasuredHeight() - 200;
        }
        mIsMeasure = false;
        this.sumY = y;
        int layoutHeight = mMeasuredHeight;
        // Negative y (overscroll) makes the title bar transparent, y past the range makes it solid
        // blue, and in between alpha scales linearly: y = 200 with a 400 px range gives 255 × 0.5
        // = 127.
        if (y < 0) {
            mLlTitleContainer.getBackground().setAlpha(0);
        } else if (y > layoutHeight) {
            mLlTitleContainer.setBackgroundColor(Color.rgb(71, 156, 242));
        } else {
            mLlTitleContainer.setBackgroundColor(Color.argb((int) (255 * ((float) y / layoutHeight)), 71, 156, 242));
        }
    }

    /**
     * Runs on the main thread because it triggers a request whose callbacks update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchResult(RentingSearchEstateBean event) {
        // Accepts only results tagged 10003, which the zone button uses; the id is saved so the
        // next launch requests the same zone, but only the home data is fetched again, not the
        // banners.
        if (event.getFrom() == 10003) {
            this.zoneId = event.getZone_id();
            SharePreferencesUtil.putInt(getContext(), FIND_ZONE_ID_KEY, event.getZone_id());
            mFindPresenter.postHomeInfo(getActivity(), zoneId);
        }
    }

    @Override
    public void onDetachPresenter() {
        // Mirrors init: drops the presenter's subscriptions and the EventBus registration so this
        // fragment receives no more events.
        mFindPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGetLoginSuccessEvent(LoginSuccessEvent event) {
        ZlpLog.d(TAG,"onGetLoginSuccessEvent");
        if (event != null) {
            mFindPresenter.postFloatInfo(getActivity());
        }
    }

    @Subscribe
    public void onGetGoFindEvent(GoFindEvent event) {
        if (event != null) {
            // Reads the ad cached by getFolatAd and returns early when there is none or it has no
            // image.
            FloatingAd adBean = (FloatingAd) SharePreferencesUtil.getObject(mContext, FIND_FLOAT_KEY);
            if (adBean == null || StringUtil.isEmpty(adBean.getAd_image())) {
                return;
            }
            long now = System.currentTimeMillis();
            // ad_end is compared in seconds, so the current time is divided by 1000; an end of
            // 1000 s against a current 999 s gives 1 > 0, and the ad is shown.
            long time = now / 1000;
            if (Long.parseLong(adBean.getAd_end()) - time > 0 && !TextUtils.isEmpty(adBean.getAd_image())) {
                final FindFloatAdPop pop = new FindFloatAdPop(mContext, adBean);
                pop.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                //显示成功之后,上传adId
                if (!TextUtils.isEmpty(adBean.getAd_id())) {
                    // The id is uploaded only after the popup has been shown, which counts a
                    // display rather than a click.
                    mFindPresenter.uploadId(getActivity(), adBean.getAd_id());
                }
                pop.setAdPictureClick(mAdPictureClick);
            }
            //弹出一次后，缓存置空
            FloatingAd ad = new FloatingAd();
            SharePreferencesUtil.putObject(mContext, FIND_FLOAT_KEY, ad);
        }
    }

}
