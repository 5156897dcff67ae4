/*
 * ApiBase builds one shared OkHttpClient with fixed timeouts and a token interceptor, then builds
 * four Retrofit instances over different base URLs and keeps one service proxy per API interface
 * for the getters to return. Every base URL passes through serverUrl, so the zlp.server property
 * can redirect all of them at once. Callers pass a service Observable of HttpResult to toRequest,
 * which subscribes it on the io scheduler, unwraps it to its data or an ApiException, and delivers
 * the result on the main thread, optionally bound to a lifecycle. init must run first, because the
 * service fields and the context stay null until then.
 */
package com.seltevik.heyzhima.base.api.base;

import android.content.Context;

import com.seltevik.heyzhima.BuildConfig;
import com.seltevik.heyzhima.data.api.ActivityApi;
import com.seltevik.heyzhima.data.api.AdApi;
import com.seltevik.heyzhima.data.api.AppApi;
import com.seltevik.heyzhima.data.api.CommonManagerApi;
import com.seltevik.heyzhima.data.api.CommunityApi;
import com.seltevik.heyzhima.data.api.DwellersApi;
import com.seltevik.heyzhima.data.api.FeedbackApi;
import com.seltevik.heyzhima.data.api.FindApi;
import com.seltevik.heyzhima.data.api.KeyApi;
import com.seltevik.heyzhima.data.api.NoticeApi;
import com.seltevik.heyzhima.data.api.PlatformAppApi;
import com.seltevik.heyzhima.data.api.RentHouseApi;
import com.seltevik.heyzhima.data.api.UserApi;
import com.seltevik.heyzhima.data.api.VisitorApi;
import com.seltevik.heyzhima.data.api.ZoneApi;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：各接口的 Retrofit 实例，以及 toRequest（io 线程请求、主线程回调、拆开 HttpResult）。
 * 已登录时每个请求带上请求头 hzm-user-accesstoken: LoginInfo.access_token。
 */
public class ApiBase {

    /**
     * The interceptor reads and writes this header name. A request that already carries the header
     * keeps its own value.
     */
    public static final String HEADER_TOKEN = "hzm-user-accesstoken";
    /**
     * 系统属性：把所有服务器地址指到这台机器上的服务，如 http://127.0.0.1:18080/
     */
    public static final String PROPERTY_SERVER = "zlp.server";

    /**
     * init stores the application context here. addToken reads it on every request, and the
     * observers in this package get it through getContext.
     */
    private Context mContext;
    /**
     * One Retrofit proxy per API interface. Each is null until init assigns it, and the getters
     * below return these fields directly.
     */
    private ActivityApi mActivityApi;
    private AdApi mAdApi;
    private AppApi mAppApi;
    private CommonManagerApi mCommonManagerApi;
    private CommunityApi mCommunityApi;
    private DwellersApi mDwellersApi;
    private FeedbackApi mFeedbackApi;
    private FindApi mFindApi;
    private KeyApi mKeyApi;
    private NoticeApi mNoticeApi;
    private PlatformAppApi mPlatformAppApi;
    private RentHouseApi mRentHouseApi;
    private UserApi mUserApi;
    private VisitorApi mVisitorApi;
    private ZoneApi mZoneApi;

    private ApiBase() {
    }

    /**
     * The holder class is initialized only when getInstance first touches it, and JVM class
     * initialization runs once, so exactly one ApiBase is created.
     */
    private static class SingletonHolder {
        private static final ApiBase INSTANCE = new ApiBase();
    }

    public static ApiBase getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置了 zlp.server 时，scheme://HOST/PATH 变为 ${zlp.server}HOST/PATH；否则原样返回
     */
    public static String serverUrl(String url) {
        // The property is read on each call, but only build calls this during init. Setting the
        // property after init has no effect until init runs again.
        String server = System.getProperty(PROPERTY_SERVER);
        int hostStart = url.indexOf("://");
        // A URL without "://" is returned unchanged, as is every URL when the property is unset or
        // empty.
        if (server == null || server.isEmpty() || hostStart < 0) {
            return url;
        }
        return (server.endsWith("/") ? server : server + "/") + url.substring(hostStart + 3);
    }

    /**
     * init 时传入的 application context
     */
    Context getContext() {
        return mContext;
    }

    public void init(Context context) {
        // The application context is kept instead of the caller's context, so this long-lived
        // singleton never holds on to an Activity. Calling init again rebuilds every proxy.
        mContext = context.getApplicationContext();
        // All four Retrofit instances share this one client, so the timeouts and the token header
        // apply to every service.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Login info is looked up as each request goes out, so logging in or out
                        // affects the next request without rebuilding the client.
                        return chain.proceed(addToken(chain.request()));
                    }
                })
                .build();
        // api and rent are each shared by several interfaces. PHONE_BASE and AD_API_BASE get their
        // own single-use Retrofit instances below.
        Retrofit api = build(client, BuildConfig.API_BASE);
        Retrofit rent = build(client, BuildConfig.API_BASE_RENT);
        mActivityApi = api.create(ActivityApi.class);
        mAppApi = api.create(AppApi.class);
        mCommonManagerApi = api.create(CommonManagerApi.class);
        mCommunityApi = api.create(CommunityApi.class);
        mDwellersApi = api.create(DwellersApi.class);
        mFeedbackApi = api.create(FeedbackApi.class);
        mKeyApi = api.create(KeyApi.class);
        mNoticeApi = api.create(NoticeApi.class);
        mUserApi = api.create(UserApi.class);
        mVisitorApi = api.create(VisitorApi.class);
        mZoneApi = api.create(ZoneApi.class);
        mFindApi = rent.create(FindApi.class);
        mRentHouseApi = rent.create(RentHouseApi.class);
        mPlatformAppApi = build(client, BuildConfig.PHONE_BASE).create(PlatformAppApi.class);
        mAdApi = build(client, BuildConfig.AD_API_BASE).create(AdApi.class);
    }

    private Retrofit build(OkHttpClient client, String baseUrl) {
        // The Gson converter parses response bodies into beans such as HttpResult. The RxJava 2
        // adapter lets service methods return the Observable that toRequest expects.
        return new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 已登录且请求自己没带 token（如退出登录时显式传入）时，加上登录 token
     */
    private Request addToken(Request request) {
        LoginInfo info = LoginSpUtil.getLoginInfo(mContext);
        if (info == null || info.getAccessToken() == null || request.header(HEADER_TOKEN) != null) {
            return request;
        }
        // newBuilder makes a copy with the header added, and the copy is what the chain proceeds
        // with.
        return request.newBuilder().header(HEADER_TOKEN, info.getAccessToken()).build();
    }

    /**
     * io 线程请求，主线程收到 data；code 不是成功时以 ApiException 走 onError。
     * transformer 通常是页面的 bindToLifecycle()，为 null 时不绑定。
     */
    public <T> Observable<T> toRequest(Observable<HttpResult<T>> observable, LifecycleTransformer<T> transformer) {
        // subscribeOn puts the network call on the io scheduler. map runs there as well, before
        // observeOn, so an exception thrown in map reaches onError on the main thread.
        Observable<T> request = observable.subscribeOn(Schedulers.io())
                .map(new Function<HttpResult<T>, T>() {
                    @Override
                    public T apply(HttpResult<T> result) {
                        // Example: code 200 passes data on to onNext, while any other code, such
                        // as 500, throws ApiException(500, msg) and ends the stream. RxJava 2
                        // rejects a null returned from map, so a success without data arrives as a
                        // non-ApiException failure, which is why HttpResult requires data on
                        // success.
                        if (result.getCode() != HttpResult.CODE_SUCCESS) {
                            throw new ApiException(result.getCode(), result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // Composing after observeOn means disposal by the lifecycle stops delivery on the main
        // thread.
        return transformer == null ? request : request.compose(transformer);
    }

    public <T> void toRequest(Observable<HttpResult<T>> observable, Observer<T> observer) {
        // Without the cast, passing null would be ambiguous between this overload and the
        // (Observable, LifecycleTransformer) one.
        toRequest(observable, (LifecycleTransformer<T>) null).subscribe(observer);
    }

    public <T> void toRequest(Observable<HttpResult<T>> observable, Observer<T> observer, LifecycleTransformer<T> transformer) {
        toRequest(observable, transformer).subscribe(observer);
    }

    /**
     * This getter and the ones below return null if init has not run yet.
     */
    public ActivityApi getActivityApi() {
        return mActivityApi;
    }

    public AdApi getAdApi() {
        return mAdApi;
    }

    public AppApi getAppApi() {
        return mAppApi;
    }

    public CommonManagerApi getCommonManagerApi() {
        return mCommonManagerApi;
    }

    public CommunityApi getCommunityApi() {
        return mCommunityApi;
    }

    public DwellersApi getDwellersApi() {
        return mDwellersApi;
    }

    public FeedbackApi getFeedbackApi() {
        return mFeedbackApi;
    }

    public FindApi getFindApi() {
        return mFindApi;
    }

    public KeyApi getKeyApi() {
        return mKeyApi;
    }

    public NoticeApi getNoticeApi() {
        return mNoticeApi;
    }

    public PlatformAppApi getPlatformAppApi() {
        return mPlatformAppApi;
    }

    public RentHouseApi getRentHouseApi() {
        return mRentHouseApi;
    }

    public UserApi getUserApi() {
        return mUserApi;
    }

    public VisitorApi getVisitorApi() {
        return mVisitorApi;
    }

    public ZoneApi getZoneApi() {
        return mZoneApi;
    }

    /**
     * 服务器返回的业务错误（HttpResult 的 code 不是成功）
     */
    public static class ApiException extends RuntimeException {
        private final int mCode;

        public ApiException(int code, String msg) {
            // The server's msg goes to super, so getMessage returns it, and the observers show
            // exactly that text.
            super(msg);
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
