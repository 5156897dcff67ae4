/*
 * Fetches an upload token, then uploads local pictures to Qiniu storage one at a time, shrinking
 * files over 200 KB first, and reports the ordered stored keys or a failure to the view. The token
 * reaches the view through getTokenSuccess and must be passed back into uploadPicture. That call
 * resets the shared batch state and starts at index 0; each upload's completion callback starts
 * the next, so uploads never overlap.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.seltevik.heyzhima.utils.ImageUploadUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.NetReadyHandler;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AndroidNetwork;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.QiNiuToken;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class RentPhotoListPresenter implements RentPhotoListContract.RentPhotoListPresenter {
    public RentPhotoListContract.View mView;
    private String mToken;
    private UploadManager mUploadManager;
    private Context mContext;
    private ArrayList<LocalMedia> mList;
    private UploadOptions mUploadOptions;
    /**
     * Stored keys in upload order; the same instance goes to the view and is cleared by the next
     * uploadPicture call.
     */
    private ArrayList qiniuPicList = new ArrayList();
    /**
     * Failed attempts for the current picture, reset at the start of a batch and after every
     * success.
     */
    private int times;
    public LifecycleTransformer mLifecycleTransformer;

    public RentPhotoListPresenter(LifecycleTransformer lifecycleTransformer, RentPhotoListContract.View view) {
        this.mLifecycleTransformer = lifecycleTransformer;
        this.mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getToken(Context context) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().
                getQiNiuToken(""), new ProgressObserver<QiNiuToken>(context) {
            @Override
            public void onNext(QiNiuToken qiNiuToken) {
                mView.getTokenSuccess(qiNiuToken.getToken());
            }
        }, mLifecycleTransformer);
    }

    @Override
    public void uploadPicture(Context context, ArrayList pictureList, String token) {
        mList = pictureList;
        mContext = context;
        mToken = token;
        qiniuPicList.clear();
        times = 0;
        // retryMax(0) turns off the SDK's own retrying, so the times counter in uploadPic is the
        // only retry logic.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)
                .responseTimeout(20)
                .retryMax(0)
                .zone(ImageUploadUtil.uploadZone("http://upload-z2.qiniup.com", FixedZone.zone2))        //设置空间的zone
                .build();
        // The progress callback is empty and waitReady discards the result of isNetWorkReady, so
        // neither changes how an upload proceeds.
        mUploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                    }
                },
                null,
                new NetReadyHandler() {
                    @Override
                    public void waitReady() {
                        AndroidNetwork.isNetWorkReady();
                    }
                });

        mUploadManager = new UploadManager(config);
        // 已登录时开始上传
        if (LoginSpUtil.getUserInfo(context) != null)
            uploadPic(0);
    }

    /**
     * mList must hold at least one entry, because get(index) runs outside the try. A missing file
     * reports failure to the view.
     */
    private void uploadPic(final int index) {
        File file = new File(mList.get(index).getPath());
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                boolean large;
                try {
                    // available() on a freshly opened local file gives its byte count, so large
                    // means more than 204800 bytes; the stream is closed before any decoding.
                    large = fis.available() > 200 * 1024;
                } finally {
                    fis.close();
                }
                if (large) {
                    //压缩图片
                    Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                    BufferedOutputStream bos = null;
                    try {
                        //计算压缩比例
                        double x = Math.sqrt((double) (160 * 1024));
                        double y = Math.sqrt((double) (120 * 1024));
                        // If decodeFile returned null, the exception thrown here reaches the outer
                        // catch and the view is told of failure.
                        double z = Math.max(x / bitmap.getWidth(), y / bitmap.getHeight());
                        //压缩
                        Matrix matrix = new Matrix();
                        matrix.postScale((float) z, (float) z);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        String BITMAP_NAME = System.currentTimeMillis() + ".jpeg";
                        // The scaled copy goes into rentingPhoto under external storage; the
                        // result of mkdirs is not checked, so a failure there shows up when the
                        // stream is opened.
                        File dir = new File(Environment.getExternalStorageDirectory(), "rentingPhoto");
                        if (!dir.exists())
                            dir.mkdirs();

                        // bitmap保存
                        File scaled = new File(dir, BITMAP_NAME);
                        bos = new BufferedOutputStream(new FileOutputStream(scaled));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                        bos.close();
                        file = scaled;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        bitmap.recycle();
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The key is the prefix, user id and current milliseconds run together: user 42 at
                // 123456 ms gives HOUSEDETAIL42123456.
                String picKey = "HOUSEDETAIL" + LoginSpUtil.getUserInfo(mContext).getUserId() + String.valueOf(System.currentTimeMillis());
                // put returns at once; this callback decides whether to move on, retry or stop,
                // which is what chains the uploads in order.
                mUploadManager.put(file, picKey, mToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        int statusCode = info.statusCode;
                        if (info.isOK()) {
                            times = 0;
                            // All earlier indices have succeeded, so the list's size equals index
                            // here and the key is appended in place; a retry adds nothing until it
                            // succeeds.
                            qiniuPicList.add(index, key);
                            if (index == mList.size() - 1) {
                                mView.uploadPictureSuccess(qiniuPicList);
                            } else {
                                uploadPic(index + 1);
                            }
                        } else {
                            // A picture fails for good on its fifth failed attempt: times goes 0,
                            // 1, 2, 3, 4 over four retries, and only at 4 does times > 3 hold.
                            if (times > 3) {
                                mView.uploadPictureFailed();
                            } else {
                                times++;
                                uploadPic(index);
                            }
                        }
                    }
                }, mUploadOptions);
            } catch (Exception e) {
                // Any exception from reading, scaling, building the key or starting put ends the
                // batch at once, without retrying.
                mView.uploadPictureFailed();
            }
        } else {
            // A missing file also ends the batch, and keys already stored are not reported.
            mView.uploadPictureFailed();
        }
    }
}
