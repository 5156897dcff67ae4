/*
 * Reports a call's answer or cancellation to the server, using the call id and users array taken
 * from an AppRingOut. Each method fills a request bean and passes the API call to ApiBase's
 * toRequest with an observer whose onNext ignores the reply. Any exception thrown within the
 * method while building or sending is printed, not passed on. On cancel, the signed-in user's id,
 * read from saved login info, is removed from userIds by withoutUser, while the full users array
 * is still sent.
 */
package com.seltevik.heyzhima.utils;

import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.requestbean.CallAnswerRequestData;
import com.seltevik.heyzhima.data.requestbean.CallCancelRequestData;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.util.ArrayList;
import java.util.List;

public class CallUploadUtil {
    public static void postAnswer(AppRingOut appRingOut) {
        try {
            CallAnswerRequestData callAnswerRequestData = new CallAnswerRequestData();
            callAnswerRequestData.setCallId(appRingOut.getCallId());
            callAnswerRequestData.setUsers(appRingOut.getUsers());



            // No result reaches the caller, so a caller cannot tell whether the answer upload
            // succeeded.
            ApiBase.getInstance().<EmptyData>toRequest(ApiBase.getInstance().getDwellersApi().postAnswer(callAnswerRequestData),
                    new NoPrograssObserver<EmptyData>() {
                        @Override
                        public void onNext(EmptyData data) {
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void postCancel(AppRingOut appRingOut) {
        try {

            CallCancelRequestData callCancelRequestData = new CallCancelRequestData();
            callCancelRequestData.setCallId(appRingOut.getCallId());
            // Only a non-empty array is filtered. A null or empty users array is sent as userIds
            // unchanged, and login info is then never read.
            if (appRingOut.getUsers() != null && appRingOut.getUsers().length > 0) {
                //userIds 中去掉当前登录用户
                callCancelRequestData.setUserIds(withoutUser(LoginSpUtil.getUserInfo(ZlpApplication.getInstance()).getUserId(), appRingOut.getUsers()));
            } else {
                callCancelRequestData.setUserIds(appRingOut.getUsers());
            }
            callCancelRequestData.setUsers(appRingOut.getUsers());

            ApiBase.getInstance().<EmptyData>toRequest(ApiBase.getInstance().getDwellersApi().postCancel(callCancelRequestData),
                    new NoPrograssObserver<EmptyData>() {
                        @Override
                        public void onNext(EmptyData data) {
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns a new array without every occurrence of userId, in the original order. For example,
     * userId 5 and {3,5,7,5} give {3,7}. userIds itself is not changed.
     */
    public static int[] withoutUser(int userId, int[] userIds) {
        // Kept values go into a list because the result size is only known once the scan ends.
        List<Object> objList = new ArrayList<>();
        for (int i = 0; i < userIds.length; i++) {
            if (userIds[i] != userId)
                objList.add(userIds[i]);
        }
        int[] returnArr = new int[objList.size()];
        for (int j = 0; j < returnArr.length; j++) {
            // Each boxed value is turned back into an int through its string form.
            returnArr[j] = Integer.parseInt(objList.get(j).toString());
        }
        return returnArr;
    }
}
