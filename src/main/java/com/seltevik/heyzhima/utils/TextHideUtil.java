/*
 * Masks phone and ID numbers for display by replacing their middle characters with asterisks.
 */
package com.seltevik.heyzhima.utils;

import android.text.TextUtils;

public class TextHideUtil {

    private static final String TAG = "TextHideUtil";
    /**
     * 手机号码
     * @param mobile
     * @return
     */
    public static String hidePhone(String mobile){
        // Only 11-character strings are masked; anything else returns "". Example: "12345678901"
        // keeps the first three and last four characters, giving "123****8901".
        if(TextUtils.isEmpty(mobile) || mobile.length() != 11){
            return "";
        }
        mobile = mobile.substring(0,3) + "****" + mobile.substring(7);
        ZlpLog.d(TAG,"mobile : "+mobile);
        return  mobile;
    }

    /**
     * 身份证号
     * @param text
     * @return
     */
    public static String hideIdCard(String text){
        return hideStr(text,1,1);
    }

    /**
     * Keeps start leading and end trailing characters and stars the rest, e.g. hideStr("ABCDEF",
     * 1, 1) gives "A****F". If start or end falls outside 0..length-1, or together they cover the
     * whole text, the text comes back unchanged. A null text throws.
     */
    private static String hideStr(String text,int start,int end){
        if(start < text.length() && start >= 0){
            if(end < text.length() && end >=0 ){
                if(start + end >= text.length()){
                    return text;
                }
                String str = "";
                for(int i=0;i<text.length() - start - end;i++){
                    str += "*";
                }
                text = text.substring(0,start) + str + text.substring(text.length()-end,text.length());
            }
        }
        return text;
    }
}
