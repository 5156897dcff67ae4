/*
 * Shows a map centred on one estate's position, searches the surrounding 800 m for one of three
 * keyword categories, and offers navigation through an external map app. The intent extras are
 * read first, then the map is set up, centred and given a first search. Each tab tap replaces the
 * query, and onPoiSearched draws only results matching the latest query, replacing the previous
 * overlay and re-adding the estate marker. The MapView needs the activity lifecycle calls
 * forwarded to it. mTargetLocation is shared by camera, search, marker and navigation, and when it
 * is missing none of the four happens.
 */
package com.seltevik.heyzhima.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elladex.baseframe.utils.ToastUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.MapWindow;
import com.seltevik.heyzhima.utils.MapPoiOverloyUtil;
import com.seltevik.heyzhima.utils.MapUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 地图查看
 */
public class FindHouseMapActivity extends ZlpBaseActivity implements AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, PoiSearch.OnPoiSearchListener {
    /**
     * Extra keys: buildIntent writes the three string keys itself, while POSITION_KEY is read in
     * getIntentData but has to arrive inside the bundle passed to buildIntent.
     */
    public static final String DISTRICT_NAME_KEY = "district_name";
    public static final String ZONE_NAME_KEY = "zone_name";
    public static final String ADDRESS_KEY = "address";
    public static final String POSITION_KEY = "position";

    MapView mMapView;
    RelativeLayout mRlReturnGrey;
    TextView mTvDetailName;
    TextView mTvNav;

    private AMap mAMap;
    RelativeLayout mLlTitleDetail;
    LinearLayout mDetailTitleContainer;
    ImageView mImCar;
    ImageView mImFood;
    ImageView mImBuy;
    /**
     * The estate's position from the intent; it stays null when no position extra was sent, and
     * then no camera move, search, marker or navigation happens.
     */
    private LatLonPoint mTargetLocation;
    /**
     * Overlay holding the current set of result markers, kept so it can be removed before the next
     * results are drawn.
     */
    private MapPoiOverloyUtil mPoiOverlay;
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * The latest query issued; onPoiSearched compares each result's query with it, so results of a
     * superseded search are dropped.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private List<PoiItem> poiItems;// poi数据
    /**
     * Navigation popup: a new one is built on each showMapInWindow call, and this field points to
     * the last one.
     */
    private MapWindow mMapWindow;
    /**
     * Scratch counter for checkMapGoNav; it is back at 0 after every call.
     */
    private int mCount = 0;
    /**
     * First child of the content view, used as the anchor the navigation popup is shown against.
     */
    private View mParent;
    private String mDistrict_name;
    private String mZone_name;
    private String mAddress;

    /**
     * The caller's bundle is copied into the extras first and the three strings are put
     * afterwards, so the string arguments win over same-named keys in the bundle.
     */
    public static Intent buildIntent(Context context, Bundle bundle, String district, String zoneName, String address) {
        Intent intent = new Intent(context, FindHouseMapActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(DISTRICT_NAME_KEY, district);
        intent.putExtra(ZONE_NAME_KEY, zoneName);
        intent.putExtra(ADDRESS_KEY, address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView has to receive the activity lifecycle calls; this call and those in
        // onResume, onPause, onSaveInstanceState and onDestroy forward them.
        mMapView.onCreate(savedInstanceState);
        mParent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        Window window = this.getWindow();
        // A translucent status bar lets the layout draw beneath the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void doAfterCreateView() {
        // Order matters: initMap reads mTargetLocation for the camera and the first search, so the
        // intent must be read before it.
        getIntentData();
        initMap();
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The map object and its click listener are set only once; the remaining settings are
        // applied again each time initMap runs.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapClickListener(this);
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setInfoWindowAdapter(this);
        // The camera opens at zoom 15 on the target when getIntentData has set mTargetLocation.
        if (mTargetLocation != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mTargetLocation
                    .getLatitude(), mTargetLocation.getLongitude()), 15));
        }
        // Starts on the first tab: its icon is selected and its keyword searched, the same as
        // tapping mImCar.
        mImCar.setSelected(true);
        doSearchQuery(getString(R.string.bus_field));
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String keyWord) {
        // Every new keyword restarts at page 0, and no later page is requested, so one search
        // shows at most 10 items.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord.toString(), "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // Without a target position no search is sent, but query has already been replaced, so a
        // late result from an earlier search no longer matches and is ignored.
        if (mTargetLocation != null) {
            poiSearch = new PoiSearch(this, query);
            // 设置搜索区域为以目标点为圆心，其周围800米范围
            poiSearch.setBound(new PoiSearch.SearchBound(mTargetLocation, 800, true));
            poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
            poiSearch.searchPOIAsyn();// 开始搜索
        }
    }

    private void getIntentData() {
        mDistrict_name = getIntent().getStringExtra(DISTRICT_NAME_KEY);
        mZone_name = getIntent().getStringExtra(ZONE_NAME_KEY);
        mAddress = getIntent().getStringExtra(ADDRESS_KEY);
        // This is plain string concatenation, so a missing district or zone extra shows as the
        // text null.
        mTvDetailName.setText(mDistrict_name + "—" + mZone_name);
        LatLonPoint intentPosition = getIntent().getParcelableExtra(POSITION_KEY);
        // Only a non-null position overwrites the field.
        if (intentPosition != null) {
            mTargetLocation = intentPosition;
        }
    }

    @Override
    protected void setListener() {
        // Each of the three tabs passes its own selection pattern and keyword to
        // clickSearchKeyWord; the last two buttons close the screen or start navigation.
        clickView(mImCar, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickSearchKeyWord(true, false, false, getString(R.string.bus_field));
            }
        });
        clickView(mImFood, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickSearchKeyWord(false, true, false, getString(R.string.beautiful_food));
            }
        });
        clickView(mImBuy, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickSearchKeyWord(false, false, true, getString(R.string.buy_goods));
            }
        });
        clickView(mRlReturnGrey, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        clickView(mTvNav, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkMapGoNav();
            }
        });
    }

    /**
     * Each caller sets exactly one of the three flags, so one icon shows as selected before its
     * keyword search starts.
     */
    private void clickSearchKeyWord(boolean isCar, boolean isFood, boolean isBuy, String str) {
        mImCar.setSelected(isCar);
        mImFood.setSelected(isFood);
        mImBuy.setSelected(isBuy);
        doSearchQuery(str);
    }

    /**
     * 根据手机内是否安装有地图，判断跳转的是系统地图还是第三方地图
     */
    private void checkMapGoNav() {
        // Without the estate's position there is nowhere to navigate to.
        if (mTargetLocation == null) {
            return;
        }
        // mCount ends as the number of the two package names for which MapUtil.getAppIn returns
        // true. For example, when only the second is found the count is 1, the first check inside
        // the count-1 branch fails, and mapType 102 is shown.
        if (MapUtil.getAppIn(mContext, "com.baidu.BaiduMap")) {
            mCount++;
        }
        if (MapUtil.getAppIn(mContext, "com.autonavi.minimap")) {
            mCount++;
        }
        // With none found, a warning toast appears and AMapUtils.getLatestAMapApp is called
        // instead of showing a popup.
        if (mCount == 0) {
            ToastUtil.customToast(FindHouseMapActivity.this, R.mipmap.icon_warning, getString(R.string.map_navigation));
            AMapUtils.getLatestAMapApp(getApplicationContext());
        } else if (mCount == 1) {
            if (MapUtil.getAppIn(mContext, "com.baidu.BaiduMap")) {
                showMapInWindow(101); //弹出百度地图
            } else {
                showMapInWindow(102); //弹出高德地图
            }
        } else {
            showMapInWindow(103); //弹出百度地图、高德地图
        }
        // The reset is needed because mCount is a field; without it each tap would add to the
        // previous count.
        mCount = 0;
    }

    /**
     * Builds and shows a popup for the given mapType, then wires its buttons: codes 101 and 102
     * each hand mTargetLocation to a different MapUtil call and close the popup if it is still
     * showing, and any other code does nothing.
     */
    private void showMapInWindow(int mapType) {
        mMapWindow = new MapWindow(FindHouseMapActivity.this, mapType);
        mMapWindow.showAtBottom(mParent);
        mMapWindow.setOnPostClickListener(new MapWindow.OnPostClickListener() {
            @Override
            public void onButtonCallBack(int button) {
                switch (button) {
                    case 101:
                        MapUtil.goBaiduMap(mContext, mTargetLocation);
                        if (mMapWindow.isShowing()) {
                            mMapWindow.dismiss();
                        }
                        break;
                    case 102:
                        MapUtil.goGaodeMap(mContext, mTargetLocation);
                        if (mMapWindow.isShowing()) {
                            mMapWindow.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_map_house;
    }

    @Override
    protected void initPresenter() {

    }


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
    public void onMapClick(LatLng latLng) {

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks the click as handled once the marker's info window is opened.
        marker.showInfoWindow();
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call, and the title row is hidden when the marker has no
        // title.
        View view = getLayoutInflater().inflate(R.layout.map_show_uri, null);
        TextView title = view.findViewById(R.id.title);
        if (TextUtils.isEmpty(marker.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(marker.getTitle());
        }
        TextView snippet = view.findViewById(R.id.snippet);
        // The snippet row is hidden only for an empty string; for the estate marker the snippet is
        // mAddress.
        if ("".equals(marker.getSnippet())) {
            snippet.setVisibility(View.GONE);
        } else {
            snippet.setText(marker.getSnippet());
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the whole window view.
        return null;
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A non-success code, a null result or query, or an empty list shows the no-info toast; a
        // result for another query is dropped without a toast.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        if (null != this.mPoiOverlay) {
                            this.mPoiOverlay.removeFromMap();
                        }
                        // Clearing the map also removes the estate marker, which is why it is
                        // added again after the new overlay.
                        mAMap.clear();
                        this.mPoiOverlay = new MapPoiOverloyUtil(mContext, mAMap, poiItems);
                        this.mPoiOverlay.addToMap();


                        Bitmap targetBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.location_add);
                        // The marker is centred on the point by anchor 0.5, 0.5 and has no title,
                        // so its info window shows only the address; mTargetLocation is non-null
                        // here because searches are only sent when it is set.
                        mAMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(targetBitmap))
                                .snippet(mAddress)
                                .position(new LatLng(mTargetLocation
                                        .getLatitude(), mTargetLocation.getLongitude())));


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

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {
    }


}
