/*
 * Declares the view callbacks and presenter calls for creating or editing a rental listing:
 * loading default form data, fetching an upload token and uploading pictures, getting an explain
 * URL, posting or editing the listing, and loading an entrust record by id. The view also receives
 * networkError and endRefresh, and the token and upload pair has the same shape as
 * RentPhotoListContract.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;
import com.seltevik.heyzhima.ui.renting.bean.EntrustBean;
import com.seltevik.heyzhima.ui.renting.bean.PostImformationBean;
import com.seltevik.heyzhima.ui.renting.bean.RentReleaseBasicBean;

import java.util.ArrayList;

public interface RentReleaseContract {
    interface View {
        void getCreateDefaultSuccess(RentReleaseBasicBean rentReleaseBasicBeans);

        void getTokenSuccess(String token);

        void uploadPictureSuccess(ArrayList photoList);

        void uploadPictureFailed();

        void getUrlSuccess(String url);

        void postSuccess();

        void getEntrustSuccess(EntrustBean entrustBean);

        void networkError();

        void endRefresh();
    }

    interface RentReleasePresenter extends IBasePresenter {
        void getCreateDefault(Context context);

        void getToken(Context context);

        void uploadPicture(Context context, ArrayList pictureList, String token);

        void getExplainUrl();

        void createRentingInformation(Context context, PostImformationBean postImformationBean);

        void getEntrust(Context context, int entrustId);

        void editRentingInformation(Context context, PostImformationBean postImformationBean);
    }
}
