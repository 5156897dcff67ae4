package com.seltevik.heyzhima.utils.sputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.customviews.fkviews.MyNotificationMsg;

import java.util.ArrayList;

/**
 * 这个类是用来缓存待展示的通知信息
 */

public class MyMsgLoopCacheUtil {

    private static final String XML_NAME_MY_LOOP_MSG = "xml_name_my_loop_msg";
    private static final String XML_KEY_MY_LOOP_MSG = "xml_key_my_loop_msg";
    private static final String XML_KEY_MY_LOOP_MSG_CURRENT_ORDER = "xml_key_my_loop_msg_current_order";
    private static final String XML_KEY_MY_LOOP_MSG_IS_SHOWING = "xml_key_my_loop_msg_is_showing";

    private Gson mGson = new Gson();

    private static class SingletonHolder {
        private static final MyMsgLoopCacheUtil INSTANCE = new MyMsgLoopCacheUtil();
    }

    private MyMsgLoopCacheUtil() {
    }

    public static MyMsgLoopCacheUtil getInstance() {
        return MyMsgLoopCacheUtil.SingletonHolder.INSTANCE;
    }


    public void onReceiveNewNotification(String msg) {

        if (isShowing()) {
            return;
        }

        MyNotificationMsg notificationMsg = mGson.fromJson(msg, MyNotificationMsg.class);

        //检测是否已经存了
        ArrayList<MyNotificationMsg> msgList = getSavedNotificationList();

        if (msgList == null) {
            msgList = new ArrayList<>();
        }

        for (int i = 0; i < msgList.size(); i++) {
            MyNotificationMsg cached = msgList.get(i);
            if (cached.getNoticeId() == notificationMsg.getNoticeId()) {
                return;
            }
        }

        msgList.add(notificationMsg);
        saveNotificationList(msgList);
    }

    public void saveNotificationList(ArrayList<MyNotificationMsg> msgList) {

        if (msgList == null || msgList.isEmpty()) {
            clearCache();
            return;
        }

        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MY_LOOP_MSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = xml.edit();
        if (msgList != null && !msgList.isEmpty()) {
            String str = mGson.toJson(msgList);
            edit.putString(XML_KEY_MY_LOOP_MSG, str);
        } else {
            edit.putString(XML_KEY_MY_LOOP_MSG, "");
        }
        edit.commit();

    }

    public void removeFromCache(MyNotificationMsg myNotificationMsg) {

        if (myNotificationMsg == null) {
            return;
        }

        ArrayList<MyNotificationMsg> msgList = getSavedNotificationList();

        if (msgList != null && !msgList.isEmpty()) {

            for (int i = 0; i < msgList.size(); i++) {
                MyNotificationMsg cached = msgList.get(i);
                if (myNotificationMsg.getNoticeId() == cached.getNoticeId()) {
                    msgList.remove(i);
                }
            }
            saveNotificationList(msgList);
        }

    }

    /**
     * 注意：该列表可能含有多个通知
     */
    public ArrayList<MyNotificationMsg> getSavedNotificationList() {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MY_LOOP_MSG, Context.MODE_PRIVATE);
        String msgListStr = xml.getString(XML_KEY_MY_LOOP_MSG, "");

        if (TextUtils.isEmpty(msgListStr)) {
            return null;
        }

        ArrayList<MyNotificationMsg> msgList = mGson.fromJson(msgListStr, new TypeToken<ArrayList<MyNotificationMsg>>() {
        }.getType());

        return msgList;
    }

    /**
     * 保存当前展示消息的位置
     */
    public void saveCurrentShowOrder(int whichShowing) {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MY_LOOP_MSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = xml.edit();
        edit.putInt(XML_KEY_MY_LOOP_MSG_CURRENT_ORDER, whichShowing);
        edit.commit();
    }

    public int getCurrentShowOrder() {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MY_LOOP_MSG, Context.MODE_PRIVATE);
        return xml.getInt(XML_KEY_MY_LOOP_MSG_CURRENT_ORDER, 0);
    }

    public void saveMsgLoopIsShowing(boolean isShowing) {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MY_LOOP_MSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = xml.edit();
        edit.putBoolean(XML_KEY_MY_LOOP_MSG_IS_SHOWING, isShowing);
        edit.commit();

    }

    public boolean isShowing() {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MY_LOOP_MSG, Context.MODE_PRIVATE);
        return xml.getBoolean(XML_KEY_MY_LOOP_MSG_IS_SHOWING, false);
    }

    /**
     * 清空所有队列等信息
     */
    public void clearCache() {
        SharedPreferences xml = ZlpApplication.getInstance().getSharedPreferences(XML_NAME_MY_LOOP_MSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = xml.edit();
        edit.clear().commit();
    }

}
