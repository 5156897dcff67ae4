package com.seltevik.heyzhima.utils.sputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.ActivityMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营活动消息的未读记录：推送到达时记为未读，超过缓存时长后清除
 */
public class MyActivityMsgReadStatusUtil {

    private static final String XML_NAME_ACTIVITY_MSG = "xml_name_activity_msg";
    private static final String XML_KEY_ACTIVITY_MSG = "xml_key_activity_msg";
    // 缓存时长，单位秒
    private static final long CACHE_TIME = 15552000L;

    private Gson mGson = new Gson();

    private static class SingletonHolder {
        private static final MyActivityMsgReadStatusUtil INSTANCE = new MyActivityMsgReadStatusUtil();
    }

    private MyActivityMsgReadStatusUtil() {
    }

    public static MyActivityMsgReadStatusUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean hasUnReaded() {
        List<ActivityMsg> msgList = getSavedMsgList();
        return msgList != null && !msgList.isEmpty();
    }

    public boolean isReaded(ActivityMsg msg) {
        List<ActivityMsg> msgList = getSavedMsgList();
        if (msg == null || msgList == null) {
            return true;
        }
        for (ActivityMsg saved : msgList) {
            if (saved.getId() == msg.getId()) {
                return false;
            }
        }
        return true;
    }

    public void recordUnReadMsg(ActivityMsg msg) {
        if (msg == null || !isReaded(msg)) {
            return;
        }
        List<ActivityMsg> msgList = getSavedMsgList();
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        msgList.add(msg);
        saveMsgList(msgList);
    }

    /**
     * 清除超过缓存时长的记录（ActivityMsg 的 time 单位为秒）
     */
    public void clearByCacheTime() {
        List<ActivityMsg> msgList = getSavedMsgList();
        if (msgList == null) {
            return;
        }
        long nowSeconds = System.currentTimeMillis() / 1000;
        for (int i = msgList.size() - 1; i >= 0; i--) {
            if (nowSeconds - msgList.get(i).getTime() >= CACHE_TIME) {
                msgList.remove(i);
            }
        }
        saveMsgList(msgList);
    }

    public List<ActivityMsg> getSavedMsgList() {
        String msgListStr = sp().getString(XML_KEY_ACTIVITY_MSG, "");
        if (TextUtils.isEmpty(msgListStr)) {
            return null;
        }
        return mGson.fromJson(msgListStr, new TypeToken<List<ActivityMsg>>() {
        }.getType());
    }

    private void saveMsgList(List<ActivityMsg> msgList) {
        sp().edit().putString(XML_KEY_ACTIVITY_MSG, msgList.isEmpty() ? "" : mGson.toJson(msgList)).commit();
    }

    private SharedPreferences sp() {
        return ZlpApplication.getInstance().getSharedPreferences(XML_NAME_ACTIVITY_MSG, Context.MODE_PRIVATE);
    }
}
