/*
 * Runs the SDK initialization request off the UI thread and turns the server's reply into listener
 * callbacks. doInBackground posts mParams, without decompression, to the URL given as the first
 * execute argument. onPostExecute, on the UI thread, parses the body as an InitResult and calls
 * either onSuccess or onError with one of the ResponseCode types. After a success it also starts
 * PushManager with the returned push URL and id, using the stored context.
 */
package com.jaltalor.sdk.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.jaltalor.sdk.JaltalorServiceListener;
import com.jaltalor.sdk.model.HttpEntity;
import com.jaltalor.sdk.model.InitResult;
import com.jaltalor.sdk.push.PushManager;

import java.util.Map;

public class JaltalorSdkInitTask extends AsyncTask<Object,Void,HttpEntity> {

    private static final String TAG = "JaltalorSdkInitTask";
    private JaltalorServiceListener mListener;
    private Map<String,String> mParams;
    private Context mContext;
    public JaltalorSdkInitTask(JaltalorServiceListener listener,Map<String,String> params,Context context) {
        mListener = listener;
        mParams = params;
        mContext = context;
    }
    @Override
    protected HttpEntity doInBackground(Object[] params) {
        // String.valueOf turns a null first argument into the text "null" instead of throwing; an
        // empty argument list still throws.
        return  HttpClientUtils.getInstance().getInfoPost(mParams,String.valueOf(params[0]),false);
    }

    @Override
    protected void onPostExecute(HttpEntity entity) {
        // With no listener, the reply is dropped entirely, including the PushManager start below.
        if(mListener==null) {
            return;
        }
        if(entity.getStatusCode()==200){
            InitResult result = InitResult.parse(entity.getContent());
            if(result==null){
                mListener.onError("服务器异常，返回的结果为null", ResponseCode.TypeNone);
                Log.e(TAG,"服务器异常，返回的结果为null");
                return;
            }
            // A missing or empty status is read as "false". The comparison is case-sensitive, so
            // only exactly "true" counts as success.
            String status = TextUtils.isEmpty(result.getStatus())?"false":result.getStatus();
            String success = "true";
            if(success.equals(status)){
                InitResult.ResultEntity resultEntity = result.getResult();
                // Success also needs a result entity with a non-empty url. Without one, the reply
                // is reported as TypeServerError even though the status was true.
                if(resultEntity==null|| TextUtils.isEmpty(resultEntity.getUrl())){
                    Log.e(TAG,"操作成功，服务器返回的数据异常！");
                    mListener.onError("操作成功，服务器返回的数据异常！",ResponseCode.TypeServerError);
                    return;
                }
                mListener.onSuccess(resultEntity.getUrl(),resultEntity.getId(),resultEntity.getToken());
                // This runs after onSuccess returns, so the listener sees success before push
                // setup starts. The push URL and id are not checked here.
                PushManager.init(resultEntity.getPushUrl(),resultEntity.getId(),mContext);
                return;
            }else{
                // Any status other than "true" is reported as TypeServerCheckKeyError, using the
                // server's message when it has one.
                String msg = TextUtils.isEmpty(result.getMessage()) ? "操作失败----token校验失败":result.getMessage();
                Log.e(TAG,msg);
                mListener.onError(msg, ResponseCode.TypeServerCheckKeyError);
                return;
            }

        }else{
            // Any non-200 code, for example 500, is reported as TypeNetWorkException with the code
            // appended to the message.
            String msg = "Server Error + statusCode:" + entity.getStatusCode();
            Log.e(TAG,msg);
            mListener.onError(msg, ResponseCode.TypeNetWorkException);
            return;
        }
    }
}
