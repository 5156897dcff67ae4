/*
 * Uploads a local image file to Qiniu storage under a generated key. A caller sets an
 * UploadCallback and then calls an upload overload. The overloads check the path or file, fetch an
 * upload token from the app server (with or without a progress dialog, bound to the given
 * lifecycle transformer), and pass it to qiniuUpload, which hands the file to the UploadManager
 * built in the constructor. Every failure, from an empty path through token, login or SDK errors,
 * reports onFail, and success reports onSuccess with the stored key.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.text.TextUtils;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.NetReadyHandler;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AndroidNetwork;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.QiNiuToken;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.io.File;

import org.json.JSONObject;

public class ImageUploadUtil {

    private static final String TAG = ImageUploadUtil.class.getSimpleName();

    /**
     * Used for the progress dialog, its message string and the login check.
     */
    private Context mContext;

    private UploadManager mUploadManager;

    /**
     * May be null. Every call site checks it before use, and it is read when a result arrives
     * rather than when the upload starts.
     */
    private UploadCallback mUploadCallback;

    /**
     * Type codes for buildKey. Only USER_AVATAR gets its own key prefix; the other three share the
     * feedback prefix.
     */
    public class ImageType {

        /**
         * 用户头像
         */
        public static final int USER_AVATAR = 1001;

        /**
         * 反馈图片
         */
        public static final int FEEDBACK_IMAGE = 1002;

        /**
         * 室内报修图片
         */
        public static final int INDOOR_REPAIR_IMAGE = 1003;

        /**
         * 公共报修图片
         */
        public static final int PUBLIC_REPAIR_IMAGE = 1004;
    }

    public static String buildKey(int imageType){
        // default sits above USER_AVATAR, so an unknown code gets the avatar prefix. The key is
        // prefix + user id + current millis with no separator: user 42 at 1700000000000 gives
        // APP_FEEDBACK_421700000000000. Two calls for the same user in the same millisecond
        // produce the same key.
        switch (imageType){
            default:
            case ImageType.USER_AVATAR:
                return "APP_AVATAR_" + LoginSpUtil.getUserInfo(ZlpApplication.getInstance()).getUserId() + String.valueOf(System.currentTimeMillis());
            case ImageType.FEEDBACK_IMAGE:
            case ImageType.INDOOR_REPAIR_IMAGE:
            case ImageType.PUBLIC_REPAIR_IMAGE:
                return "APP_FEEDBACK_" + LoginSpUtil.getUserInfo(ZlpApplication.getInstance()).getUserId() + String.valueOf(System.currentTimeMillis());
        }
    }

    /** 设置了 zlp.server 时上传到本机的后台替身（不上报 SDK 日志），否则用 zone */
    public static Zone uploadZone(String host, Zone zone) {
        String upHost = ApiBase.serverUrl(host);
        Config.isUpload = upHost.equals(host);
        return Config.isUpload ? zone : new FixedZone(new String[]{upHost.substring("http://".length())});
    }

    public interface UploadCallback {
        void onSuccess(String picKey);

        void onFail();
    }

    public ImageUploadUtil(Context context) {
        mContext = context;
        // Files over 512 KB are sent in 256 KB chunks; a 1.2 MB image goes as 5 chunks.
        Configuration config = new Configuration.Builder()
                .zone(uploadZone("http://upload.qiniup.com", null))
                .chunkSize(256 * 1024)        //分片上传时，每片的大小
                .putThreshhold(512 * 1024)    //启用分片上传阀值
                .connectTimeout(10)           //链接超时，单位秒
                .responseTimeout(60)          //服务器响应超时，单位秒
                .retryMax(1)                 //单文件片上传失败重试次数
                .build();
        // One manager per instance, reused by every upload on it.
        mUploadManager = new UploadManager(config);
    }

    public void upload(String imagePath, LifecycleTransformer transformer){
       // Defaults to showing the progress dialog.
       upload(imagePath, true, transformer);
    }

    public void upload(String imagePath, boolean isShowProgress, LifecycleTransformer transformer){
        if(TextUtils.isEmpty(imagePath)){
            if(mUploadCallback != null){
                mUploadCallback.onFail();
            }
            return;
        }

        // This path overload has no type argument, so it always uses the avatar key.
        upload(new File(imagePath), isShowProgress, buildKey(ImageType.USER_AVATAR), transformer);
    }

    public void upload(String imagePath, int imageType, LifecycleTransformer transformer){
        upload(imagePath, true, imageType, transformer);
    }

    public void upload(String imagePath, boolean isShowProgress, int imageType, LifecycleTransformer transformer){
        if(TextUtils.isEmpty(imagePath)){
            if(mUploadCallback != null){
                mUploadCallback.onFail();
            }
            return;
        }

        upload(new File(imagePath), isShowProgress, buildKey(imageType), transformer);
    }

    public void upload(File file, String key, LifecycleTransformer transformer){
        upload(file, true, key, transformer);
    }

    public void upload(File file, boolean isShowProgress, String key, LifecycleTransformer transformer){
        // A missing file or a directory fails at once, with no network call.
        if(file == null || !file.exists() || !file.isFile()){
            if(mUploadCallback != null){
                mUploadCallback.onFail();
            }
            return;
        }

        if(isShowProgress){
            // The token request shows the posting message and is bound to the caller's lifecycle
            // through transformer. A missing body or an empty token counts as failure.
            ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().getQiNiuToken(""), new ProgressObserver<QiNiuToken>(mContext, mContext.getString(R.string.posting)){
                @Override
                public void onNext(QiNiuToken data) {
                    if(data != null && !TextUtils.isEmpty(data.getToken())){
                        qiniuUpload(data.getToken(), file, key);
                    }else{
                        if(mUploadCallback != null){
                            mUploadCallback.onFail();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if(mUploadCallback != null){
                        mUploadCallback.onFail();
                    }
                }
            }, transformer);
        }else{
            // The same token flow without a dialog.
            ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().getQiNiuToken(""), new NoPrograssObserver<QiNiuToken>() {
                @Override
                public void onNext(QiNiuToken data) {
                    if(data != null && !TextUtils.isEmpty(data.getToken())){
                        qiniuUpload(data.getToken(), file, key);
                    }else{
                        if(mUploadCallback != null){
                            mUploadCallback.onFail();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if(mUploadCallback != null){
                        mUploadCallback.onFail();
                    }
                }
            }, transformer);
        }
    }

    private void qiniuUpload(String token, File file, String key){
        // Checks the login state again after the token arrives. If login is now needed, the upload
        // is abandoned with onFail.
        if(ZlpApplication.getInstance().isNeedLogin(mContext, -1)){
            if(mUploadCallback != null){
                mUploadCallback.onFail();
            }
            return;
        }

        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        };
        // A null cancellation signal means the SDK upload cannot be cancelled from here, and the
        // MD5 check is off.
        UpCancellationSignal upCancellationSignal = null;
        boolean need_check_md5 = false;
        NetReadyHandler netReadyHandler = new NetReadyHandler() {
            @Override
            public void waitReady() {
                // The readiness result is discarded.
                AndroidNetwork.isNetWorkReady();
            }
        };
        UploadOptions uploadOptions = new UploadOptions(null, null, need_check_md5, progressHandler, upCancellationSignal, netReadyHandler);
        mUploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // onSuccess receives the key the SDK reports at completion. Otherwise the SDK
                // error text is logged before onFail.
                if(info.isOK()){
                    if(mUploadCallback != null){
                        mUploadCallback.onSuccess(key);
                    }
                }else {
                    ZlpLog.d(TAG, "upload image error : " + info.error);
                    if(mUploadCallback != null){
                        mUploadCallback.onFail();
                    }
                }
            }
        }, uploadOptions);
    }

    /**
     * Replaces any earlier callback. Uploads still in flight read the field when they finish, so
     * they report to the new callback.
     */
    public void setUploadCallback(UploadCallback uploadCallback){
        mUploadCallback = uploadCallback;
    }
}
