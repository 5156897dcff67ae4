package com.seltevik.heyzhima.utils.sputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.MyMsg;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;
import java.util.List;

public class MyMsgReadStatusUtil {

    private static final String XML_NAME_MSG = "xml_name_msg";
    private static final String XML_KEY_MSG = "xml_key_msg";
    private static final int DEFAULT_MAX_MSG_ID = -1;
    private static final String XML_KEY_MAX_MSG_ID = "xml_key_max_msg_id";
    // 缓存时长，单位秒
    private static final long CACHE_TIME = 15552000L;

    private Gson mGson = new Gson();

    private static class SingletonHolder {
        private static MyMsgReadStatusUtil INSTANCE = new MyMsgReadStatusUtil();
    }

    private MyMsgReadStatusUtil() {
    }

    public static MyMsgReadStatusUtil getInstance() {
        return MyMsgReadStatusUtil.SingletonHolder.INSTANCE;
    }

    public boolean hasUnReaded() {

        List<MyMsg> msgList = getSavedMsgList();

        if (msgList == null || msgList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isReaded(MyMsg msg) {

        List<MyMsg> msgList = getSavedMsgList();

        if (msg == null || msgList == null) {
            return true;
        }

        if (containsMsg(msg)) {
            return false;
        }

        return true;
    }

    private boolean containsMsg(MyMsg msg) {

        if (msg == null) {
            return false;
        }

        List<MyMsg> msgList = getSavedMsgList();

        if (msgList != null && !msgList.isEmpty()) {

            for (int i = 0; i < msgList.size(); i++) {
                MyMsg msgSv = msgList.get(i);
                if (msg.getId() == msgSv.getId()) {
                    return true;
                }
            }
        }

        return false;
    }

    private void saveMsg(MyMsg msg) {

        List<MyMsg> msgList = getSavedMsgList();

        if (msgList == null) {
            msgList = new ArrayList<>();
        }

        if (msgList.contains(msg)) {
            return;
        }

        msgList.add(msg);
        String msgListStr = mGson.toJson(msgList);

        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = xml.edit();
        edit.putString(XML_KEY_MSG, msgListStr);
        edit.commit();
    }

    private void saveMsgList(List<MyMsg> msgList) {

        if (msgList == null) {
            return;
        }

        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = xml.edit();

        if (msgList.isEmpty()) {
            edit.remove(XML_KEY_MSG);
        } else {
            String msgListStr = mGson.toJson(msgList);
            edit.putString(XML_KEY_MSG, msgListStr);
        }

        edit.commit();
    }

    public List<MyMsg> getSavedMsgList() {

        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MSG, Context.MODE_PRIVATE);
        String msgListStr = xml.getString(XML_KEY_MSG, "");

        ZlpLog.d("MyMsgReadStatusUtil", "msgListStr=" + msgListStr);

        if (TextUtils.isEmpty(msgListStr)) {
            return null;
        }

        List<MyMsg> msgList = mGson.fromJson(msgListStr, new TypeToken<List<MyMsg>>() {
        }.getType());

        return msgList;
    }

    public void updateMaxMsgId(int maxMsgId) {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MSG, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = xml.edit();
        edit.putInt(XML_KEY_MAX_MSG_ID, maxMsgId);
        edit.commit();
    }

    private int getMaxMsgId() {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MSG, Context.MODE_PRIVATE);
        return xml.getInt(XML_KEY_MAX_MSG_ID, DEFAULT_MAX_MSG_ID);
    }

    public void clearByCacheTime() {
        List<MyMsg> msgList = getSavedMsgList();

        if (msgList != null && !msgList.isEmpty()) {

            for (int i = msgList.size() - 1; i >= 0; i--) {

                MyMsg msg = msgList.get(i);
                if (msg == null) {
                    continue;
                }

                long timeIntervalMills = calculateTimeIntervalToNow(msg);
                long timeIntervalSeconds = timeIntervalMills / 1000;

                if (timeIntervalSeconds >= CACHE_TIME) {
                    msgList.remove(i);
                }
            }

            String msgListStr = mGson.toJson(msgList);

            SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MSG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = xml.edit();
            edit.putString(XML_KEY_MSG, msgListStr);
            edit.commit();

        }
    }

    private long calculateTimeIntervalToNow(MyMsg msg) {

        long timeIntervalMills = 0;

        if (msg == null) {
            return timeIntervalMills;
        }

        long timestamp = msg.getTimestamp();
        timeIntervalMills = System.currentTimeMillis() - timestamp * 1000;

        return timeIntervalMills;

    }

    public void clear() {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = xml.edit();
        edit.clear().commit();
    }

    public void recordUnReadMsg(MyMsg msg) {

        if (msg == null) {
            return;
        }

        List<MyMsg> msgList = getSavedMsgList();

        if (msgList != null && !msgList.isEmpty()) {
            for (int i = 0; i < msgList.size(); i++) {

                MyMsg cachedMsg = msgList.get(i);
                if (cachedMsg.getId() == msg.getId()) {
                    return;
                }
            }
        }

        saveMsg(msg);
    }

    public void removeUnReadMsg(MyMsg msg) {

        if (msg == null) {
            return;
        }

        List<MyMsg> msgList = getSavedMsgList();

        if (msgList == null) {
            return;
        }

        for (int i = 0; i < msgList.size(); i++) {
            MyMsg msgSaved = msgList.get(i);

            if (msgSaved.getId() == msg.getId()) {
                msgList.remove(i);
            }
        }

        saveMsgList(msgList);
    }

}
