/*
 * Runtime permission checks. Each public method names a set of permissions and calls check, which
 * filters out the ones already granted. It then either answers at once or adds a headless
 * RequestFragment that asks the user. The fragment is given the missing permissions and the
 * listener before it is added. It requests them in onCreate, removes itself when the result
 * arrives and then reports to the listener.
 */
package com.elladex.baseframe.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查：已授予时直接回调 true，否则通过一个无界面的 Fragment 申请，申请结果回调给 listener
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "permission_request_fragment";

    public interface PermissionListener {
        /**
         * @param isGranted 所申请的权限是否全部授予
         */
        void onPermissionResult(boolean isGranted);
    }

    public void checkPhoneState(Activity activity, PermissionListener listener) {
        check(activity, listener, Manifest.permission.READ_PHONE_STATE);
    }

    public void checkStoreage(Activity activity, PermissionListener listener) {
        checkStorage(activity, listener);
    }

    public void checkStorage(Activity activity, PermissionListener listener) {
        check(activity, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void checkCamera(Activity activity, PermissionListener listener) {
        check(activity, listener, Manifest.permission.CAMERA);
    }

    public void checkTel(Activity activity, PermissionListener listener) {
        check(activity, listener, Manifest.permission.CALL_PHONE);
    }

    public void checkContacts(Activity activity, PermissionListener listener) {
        check(activity, listener, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    private void check(Activity activity, PermissionListener listener, String... permissions) {
        List<String> lacked = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lacked.add(permission);
            }
        }
        // When everything is already granted, the listener is called synchronously on the caller's
        // thread and no fragment is added.
        if (lacked.isEmpty()) {
            listener.onPermissionResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Only the missing permissions are requested. The fields are set directly because the
        // fragment is a nested class of this one.
        fragment.mPermissions = lacked.toArray(new String[lacked.size()]);
        fragment.mListener = listener;
        // commitAllowingStateLoss lets the request go through even after the activity has saved
        // its state.
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        private String[] mPermissions;
        private PermissionListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 页面重建后丢失了申请内容，直接移除
            if (mPermissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, which occurs when the request is interrupted, counts as
            // denied. Otherwise every entry must be granted, so one denial among two permissions
            // gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before calling back, so a finished request leaves no
            // fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mListener.onPermissionResult(granted);
        }
    }
}
