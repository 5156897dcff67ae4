/*
 * A view told of a fetched upload token, a finished list of uploaded pictures or an upload
 * failure, and a presenter that fetches the token and uploads a picture list with it.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;

import com.elladex.baseframe.appbase.IBasePresenter;

import java.util.ArrayList;

public interface RentPhotoListContract {

    interface View {
        void getTokenSuccess(String token);

        void uploadPictureSuccess(ArrayList photoList);

        void uploadPictureFailed();
    }

    interface RentPhotoListPresenter extends IBasePresenter {
        void getToken(Context context);

        void uploadPicture(Context context, ArrayList pictureList, String token);
    }
}
