/*
 * Checks the server for a newer app version and leads the user through confirming, downloading and
 * installing it. checkUpdate needs a logged-in user, reads the local version as an int and sends
 * it to the server. If the reply has a higher version, a confirm dialog opens the download dialog,
 * and a successful download asks for storage permission on the UI thread before installing. Each
 * dialog is built once per manager and reused, so both keep the AppUpdateInfo from their first
 * creation. The download-success path casts the Context to Activity.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.PermissionUtils;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.customviews.ApkDownloadDialog;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.AppUpdateInfo;

import java.io.File;

/**
 * app更新管理
 */
public class AppUpdateManager {

    private static final String TAG = "AppUpdateManager";

    /**
     * Must be an Activity for the install step; a failed cast there is caught and only printed.
     */
    private Context mContext;

    public AppUpdateManager(Context mContext) {
        this.mContext = mContext;
    }

    //对话框
    private IosStyleDialog mUpdateSureDialog;
    private ApkDownloadDialog mApkDownloadDialog;

    /**
     * 检查app更新 通过接口
     * 有新版本就提示更新
     */
    public void checkUpdate() {
        Log.d(TAG, "checkUpdate1");
        //判断登陆状态
        if (!ZlpApplication.getInstance().isLogin()) {
            return;
        }
        //获取本地版本
        int localVersion = getLocalVersion();
        //提交检查更新
        Log.d(TAG, "checkUpdate2");
        checkVersion(localVersion);
    }

    /**
     * 获取本地的版本
     */
    private int getLocalVersion() {
        int version = 0;
        try {
            // The string must parse as an integer; otherwise, or on any failure, version stays 0,
            // which is lower than any positive server version, so an update is offered.
            String versionName = APPUtil.getAppVersionInfo(mContext, 2);
            version = Integer.parseInt(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 检查版本
     */
    private void checkVersion(final int version) {
        Log.d(TAG, "checkVersion");
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getAppApi().checkVersion(version)
                        , new NoPrograssObserver<AppUpdateInfo>() {
                            @Override
                            public void onNext(AppUpdateInfo appUpdateInfo) {

                                Log.d(TAG,"onNext");
                                //进行版本更新
                                doWhenGetUpdateInfo(version, appUpdateInfo);
                            }
                        });

    }

    /**
     * 获得了更新信息后应该做的
     *
     * @param version
     * @param appUpdateInfo
     */
    private void doWhenGetUpdateInfo(int version, AppUpdateInfo appUpdateInfo) {

        //检查app信息有问题
        if (appUpdateInfo == null) {
            return;
        }

        Log.d(TAG,"version="+appUpdateInfo.getVersion());
        Log.d(TAG,"content="+appUpdateInfo.getContent());
        Log.d(TAG,"status="+appUpdateInfo.getStatus());

        //检查版本信息不需要更新
        if (version >= appUpdateInfo.getVersion()) {
            return;
        }
        //展示更新dialog
        showUpdateSureDialog(appUpdateInfo);
    }

    /**
     * 展示更新dialog判断需求：
     * 1.存在msg
     * 2.需要更新
     * <p>
     * 检测更新功能：
     * 1.检查更新  2.提示更新对话框   3.下载更新文件  4. 下载完成提示安装  5.安装apk
     */
    private void showUpdateSureDialog(final AppUpdateInfo appUpdateInfo) {

        // Built only on the first call, so the content and the info used by the sure button come
        // from the first AppUpdateInfo; later calls only show it again.
        if (mUpdateSureDialog == null) {
            mUpdateSureDialog = new IosStyleDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.app_update))
                    .setContent(appUpdateInfo.getContent())
                    .setBtnSureText(mContext.getString(R.string.update_now))
                    .setBtnCancelText(mContext.getString(R.string.later))
                    .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                        @Override
                        public void onBtnSureClick() {

                            /**显示下载更新对话框 要展示下载进度*/
                            showDownloadDialog(appUpdateInfo);
                        }

                        @Override
                        public void onBtnCancelClick() {

                        }
                    })
                    .build();
        }
        // The isShowing guard keeps repeated checks from calling show on a dialog that is already
        // visible.
        if (!mUpdateSureDialog.isShowing()) {
            mUpdateSureDialog.show();
        }
    }

    /**
     * 展示下载对话框
     *
     * @param appUpdateInfo
     */
    private void showDownloadDialog(final AppUpdateInfo appUpdateInfo) {

        // Created once like the confirm dialog, so a later call reuses the first AppUpdateInfo and
        // callback.
        if (mApkDownloadDialog == null) {
            mApkDownloadDialog = new ApkDownloadDialog(mContext, appUpdateInfo);
            mApkDownloadDialog.setOnDownloadCallback(new ApkDownloadDialog.OnDownloadCallback() {
                @Override
                public void onDownloadSuccess(final File apkFile) {
                    // runOnUiThread posts the permission check to the main thread; a failed
                    // Activity cast throws here and is only printed.
                    try{
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            public void run() {
                                //检查存储权限
                                new PermissionUtils().checkStorage((Activity) mContext, new PermissionUtils.PermissionListener() {
                                    @Override
                                    public void onPermissionResult(boolean permission) {
                                        // Installs only with storage permission; on denial a toast
                                        // is shown and the file is not deleted here.
                                        if (permission) {
                                            installApk(apkFile);
                                        } else {
                                            APPUtil.showToast(mContext, "请允许授权，以便您能正常更新");
                                        }
                                    }
                                });

                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }

                @Override
                public void onDownloadFail() {
                    // Dismissed but kept, so the next showDownloadDialog shows the same instance
                    // again.
                    mApkDownloadDialog.dismiss();
                    APPUtil.showToast(mContext, mContext.getString(R.string.download_fail));
                }
            });
        }
        if (!mApkDownloadDialog.isShowing()) {
            mApkDownloadDialog.show();
        }
    }

    /**
     * 安装apk
     *
     * @param apkFile
     */
    private void installApk(final File apkFile) {

        // A missing file returns silently, and install errors are only printed.
        if (!apkFile.exists()) {
            return;
        }
        try {

            SystemProgramUtils.InstallApk(ZlpApplication.getInstance(), apkFile);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
