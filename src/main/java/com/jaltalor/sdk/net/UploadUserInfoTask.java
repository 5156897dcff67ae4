/*
 * Posts user statistics in the background and reports the parsed BaseResult to an
 * UploadUserInfoListener on the UI thread. It follows the same flow as the init task but has no
 * context and no follow-up work, and its error callbacks carry a status string instead of a
 * numeric type.
 */
package com.jaltalor.sdk.net;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.jaltalor.sdk.UploadUserInfoListener;
import com.jaltalor.sdk.model.BaseResult;
import com.jaltalor.sdk.model.HttpEntity;

import java.net.HttpURLConnection;
import java.util.Map;

public class UploadUserInfoTask extends AsyncTask<Object,Void,HttpEntity> {
    private static final String TAG = "JaltalorSdkInitTask";
    private UploadUserInfoListener mListener;
    private Map<String,String> mParams;

    public UploadUserInfoTask(UploadUserInfoListener listener, Map<String,String> params) {
        mListener = listener;
        mParams = params;
    }
    @Override
    protected HttpEntity doInBackground(Object[] params) {
        return  HttpClientUtils.getInstance().getInfoPost(mParams,String.valueOf(params[0]),false);
    }

    @Override
    protected void onPostExecute(HttpEntity entity) {
        if(mListener==null) {
            return;
        }
        if(entity.getStatusCode()== HttpURLConnection.HTTP_OK){
            BaseResult result = BaseResult.parse(entity.getContent());
            // A body that parses to null counts as a failure, with status "false".
            if(result==null){
                mListener.onError("Server response null","false");
                Log.e(TAG,"Server response null");
                return;
            }
            // The "false" fallback only drives the comparison. Both callbacks receive
            // result.getStatus() itself, so onError can get an empty or null status.
            String status = !TextUtils.isEmpty(result.getStatus())?result.getStatus():"false";
            if("true".equals(status)){
                mListener.onSuccess(result.getMessage(),result.getStatus());
            }else{
                mListener.onError(result.getMessage(),result.getStatus());
            }

        }else{
            // Any non-200 code, such as 404, yields a message containing that code, with status
            // "false".
            String msg = "Server Error + statusCode:" + entity.getStatusCode();
            Log.e(TAG,msg);
            mListener.onError(msg, "false");

        }
    }
}
