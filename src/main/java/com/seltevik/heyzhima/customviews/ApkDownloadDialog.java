/*
 * Shows a dialog that downloads an update package from the URL in AppUpdateInfo, saves it to
 * external storage and tracks progress. The download starts inside the constructor: init inflates
 * the layout, then download() splits the URL into a Retrofit base URL and a relative path and
 * enqueues the request. On a response, a new thread prepares the target path and calls
 * writeFile2Disk, which copies the body to disk and posts size and progress updates to the UI
 * thread. Asynchronous failures go through onFail. mDownloadFailed records a failure thrown during
 * construction, so show() stays hidden and a callback set later is still told. The context must be
 * an Activity, because UI work is posted with runOnUiThread.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.api.FileDownloadApi;
import com.seltevik.heyzhima.data.beans.AppUpdateInfo;
import com.seltevik.heyzhima.utils.FileUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApkDownloadDialog extends Dialog {
    private static final String TAG = "ApkDownloadDialog";

    /**
     * Set only after construction, so it is still null while the constructor starts the download;
     * every use checks for null first.
     */
    private OnDownloadCallback mOnDownloadCallback;
    private View mContentView;
    private ProgressBar mPbDownload;
    private TextView mTvDownload;
    private Context mContext;
    private AppUpdateInfo mAppUpdateInfo;
    /**
     * Set only when download() throws synchronously inside the constructor; failures reported
     * later through onFail leave it false.
     */
    private boolean mDownloadFailed;

    /**
     * A synchronous failure happens in the constructor, before any caller can register a callback,
     * so registering one afterwards replays onDownloadFail immediately.
     */
    public void setOnDownloadCallback(OnDownloadCallback onDownloadCallback) {
        mOnDownloadCallback = onDownloadCallback;
        if (mDownloadFailed && mOnDownloadCallback != null) {
            mOnDownloadCallback.onDownloadFail();
        }
    }

    /**
     * context is cast to Activity by onFail and writeFile2Disk, so it must be an Activity.
     */
    public ApkDownloadDialog(Context context, AppUpdateInfo appUpdateInfo) {
        super(context, R.style.MyDialogStyle);

        mContext = context;
        mAppUpdateInfo = appUpdateInfo;

        init();
    }

    private void init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_apk_download, null);
        mPbDownload = (ProgressBar) mContentView.findViewById(R.id.pbDownload);
        mTvDownload = (TextView) mContentView.findViewById(R.id.tvDownload);

        setContentView(mContentView);

        // Catches exceptions raised while building or enqueueing the request, such as substring on
        // a null URL or Retrofit rejecting the base URL.
        try {
            download();
        } catch (Exception e) {
            e.printStackTrace();
            mDownloadFailed = true;

            if (mOnDownloadCallback != null) {
                mOnDownloadCallback.onDownloadFail();
            }

            // Dismisses a dialog that was never shown; with mDownloadFailed set, show() will also
            // refuse to display it.
            dismiss();
        }
    }

    @Override
    public void show() {
        // download() already failed in the constructor and the caller was told
        if (!mDownloadFailed) {
            super.show();
        }
    }

    // 下载失败：回调和关闭都放到主线程（回调里会弹 Toast）
    private void onFail() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from Retrofit's onFailure, from the writer thread's catch and from
                // writeFile2Disk's IO catches; it does not set mDownloadFailed.
                if (mOnDownloadCallback != null) {
                    mOnDownloadCallback.onDownloadFail();
                }
                dismiss();
            }
        });
    }

    // 下载
    private void download() {
        // Retrofit needs a base URL ending in a slash, so the URL is cut just after its last
        // slash: for a URL ending in /dir/app.apk, the base keeps everything through /dir/ and
        // app.apk becomes the relative path passed to download().
        FileDownloadApi fileDownloadApi = new Retrofit.Builder()
                .baseUrl(mAppUpdateInfo.getUrl().substring(0, mAppUpdateInfo.getUrl().lastIndexOf("/") + 1))
                .build()
                .create(FileDownloadApi.class);
        ZlpLog.d(TAG, "sub front url : " + mAppUpdateInfo.getUrl().substring(0, mAppUpdateInfo.getUrl().lastIndexOf("/") + 1));
        ZlpLog.d(TAG, "sub behind url : " + mAppUpdateInfo.getUrl().substring(mAppUpdateInfo.getUrl().lastIndexOf("/") + 1));
        // onResponse also receives non-2xx responses, whose body() is null; writeFile2Disk then
        // throws, and the worker thread's catch routes the failure to onFail.
        fileDownloadApi.download(mAppUpdateInfo.getUrl().substring(mAppUpdateInfo.getUrl().lastIndexOf("/") + 1)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                ZlpLog.d(TAG, "download onResponse");

                if (mContext == null) {
                    ZlpLog.d(TAG, "context is null");
                } else {
                    // Retrofit delivers callbacks on the Android main thread, so the blocking copy
                    // to disk runs on a separate thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Fixed target: external storage root, then the app's package
                                // name, then heyzhima.apk. FileUtil is asked to create the parent
                                // folder and to delete any file already at that path before
                                // writing.
                                String apkPath = Environment.getExternalStorageDirectory()
                                        + File.separator + ZlpApplication.getInstance().getPackageName()
                                        + File.separator + "heyzhima.apk";

                                FileUtil.createFolder(new File(apkPath).getParentFile()
                                        .getAbsolutePath());
                                FileUtil.delete(new File(apkPath));

                                writeFile2Disk(response, new File(apkPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFail();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                onFail();
            }
        });
    }

    // 文件写入磁盘
    public void writeFile2Disk(Response<ResponseBody> response, File file) {
        // Runs on the worker thread. It copies the body to file in 1 KB chunks, posting progress
        // after each chunk, then dismisses the dialog and reports success with the file.
        ZlpLog.d(TAG, "write file to disk");

        long currentLength;
        OutputStream os = null;

        InputStream is = response.body().byteStream();
        // OkHttp reports -1 when the length is unknown; the progress update below checks for a
        // positive length before dividing.
        final long totalLength = response.body().contentLength();

        // 更新文本显示为下载文件的大小
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Integer division truncates: 5,767,168 bytes gives 5 MB, and anything under 1
                    // MB, including -1, shows as 0MB.
                    mTvDownload.setText(totalLength / 1024 / 1024 + "MB");
                }
            });
        }

        try {
            currentLength = 0;
            os = new FileOutputStream(file);
            byte data[] = new byte[1024];
            int len;
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
                // A final copy is needed so the anonymous Runnable can capture this chunk's
                // running total.
                final long finalCurrentLength = currentLength + len;
                currentLength += len;
                ZlpLog.d(TAG, "total length is " + totalLength + " and current length is " + finalCurrentLength);

                // 更新进度条
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (totalLength > 0) {
                            // Multiplying before dividing keeps integer precision, and long
                            // arithmetic avoids overflow: 512,000 of 2,048,000 bytes gives 25.
                            mPbDownload.setProgress((int) (finalCurrentLength * 100 / totalLength));
                        }
                    }
                });
            }

            // Reached when read returns -1 at the end of the stream.
            dismiss();

            if (mOnDownloadCallback != null) {
                mOnDownloadCallback.onDownloadSuccess(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onFail();
        } catch (IOException e) {
            e.printStackTrace();
            onFail();
        } finally {
            // Both streams are closed whatever happened; errors during close are only logged.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onDownloadSuccess receives the written file; onDownloadFail carries no cause.
     */
    public interface OnDownloadCallback {
        void onDownloadSuccess(File apk);

        void onDownloadFail();
    }
}
