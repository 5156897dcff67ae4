/*
 * Turns ad beans into image URLs and handles ad clicks. A click checks the ad's fields and reads
 * the link's "header" query parameter to pick the page title. It then replaces the link's
 * "{token}" placeholder with a signed query built from the stored access token and the current
 * Unix seconds, opens H5Activity with the result, and reports the click to the server by ad id.
 * Two clickAd overloads (Ad, FloatAd) lead into a shared private clickAd, while clickFindAd
 * repeats the steps for BannerAd with its own rules. getVebviewTitle applies the header rule
 * alone.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.Ad;
import com.seltevik.heyzhima.data.beans.BannerAd;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.FloatAd;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告工具
 */

public class AdUtil {

    /**
     * 转化为Ad图片
     *
     * @param adList
     * @return
     */
    public static List<String> transAdListToImgUrlList(List<Ad> adList) {
        // Never returns null; a null list, null entries and entries without an image are skipped,
        // so positions in the result may not match positions in adList.
        List<String> stringList = new ArrayList<>();
        if (adList != null) {
            for (int i = 0; i < adList.size(); i++) {
                if (adList.get(i) != null && adList.get(i).getAdImage() != null) {
                    stringList.add(adList.get(i).getAdImage().getAdSrcMiddle());
                }
            }
        }
        Log.d("AdUtil", "transAdListToImgUrlList=" + stringList.toString());
        return stringList;
    }


    /**
     * 点击对应广告
     *
     * @param context
     * @param adId
     * @param adLink
     * @param adName
     */
    private static void clickAd(Context context, int adId, String adLink, String adName) {
        //数据不对不进行操作
        if (TextUtils.isEmpty(adLink) || TextUtils.isEmpty(adName)) {
            // Both link and name must be non-empty here, even though the header rule below may
            // replace the name.
            return;
        }
        //点击行为
        if (!TextUtils.isEmpty(adLink)) {
            //通过link构建h5对应的uri
            Uri uri = Uri.parse(adLink);
            // Header rule: "Y" takes the title from the link's "title" query parameter (null if
            // absent); any other non-empty value gives an empty title; no header keeps adName.
            // Example: "?header=Y&title=Sale" gives "Sale", and "?header=N" gives "".
            String header = uri.getQueryParameter("header");
            if (!TextUtils.isEmpty(header)) {
                if ("Y".equals(header)) {
                    //显示顶部栏且从link的query中拿到title
                    adName = uri.getQueryParameter("title");
                } else {
                    //不显示顶部栏
                    adName = "";
                }

            }
            //替换签名信息
            String dstAdLink = parseUrlFromAdLink(context, adLink);
            // Returning here also skips postAdClick, so a click is counted only after the page was
            // started.
            if (TextUtils.isEmpty(dstAdLink)) {
                return;
            }

            //打开H5
            context.startActivity(H5Activity.buildIntent(context,
                    dstAdLink, adName));
        }

        //添加点击数量
        postAdClick(adId);
    }

    /**
     * 点击
     *
     * @param context
     * @param floatAd
     */
    public static void clickAd(Context context, FloatAd floatAd) {
        if (floatAd == null) {
            return;
        }
        // A null ad does nothing; otherwise its fields go through the shared private clickAd.
        clickAd(context, floatAd.getAdId(), floatAd.getAdLink(), floatAd.getAdName());
    }

    /**
     * 点击
     *
     * @param context
     * @param ad
     */
    public static void clickAd(Context context, Ad ad) {
        if (ad == null) {
            return;
        }

        clickAd(context, ad.getAdId(), ad.getAdLink(), ad.getAdName());
    }

    /**
     * 从广告的link生成想要的url
     *
     * @param context
     * @param adLink
     */
    private static String parseUrlFromAdLink(Context context, String adLink) {
        // Builds "sig=<md5>&token=<encrypted>&time=<seconds>" and puts it where the link has
        // "{token}". Example: "a?{token}" becomes "a?sig=...&token=...&time=t"; a link without the
        // placeholder comes back unchanged.
        StringBuffer stringBuffer = new StringBuffer();
        //获取时间戳
        long curTime = System.currentTimeMillis() / 1000;
        try {
            // The signature is the MD5 of the access token followed by the seconds written as
            // decimal digits.
            String sig = DecodeEncodeUtil.md5(LoginSpUtil.getLoginInfo(context).getAccessToken() + curTime);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", LoginSpUtil.getLoginInfo(context).getAccessToken());
            String dataBase64 = DecodeEncodeUtil.jncryptorEncode(jsonObject);

            stringBuffer.append("sig=");
            stringBuffer.append(sig);
            stringBuffer.append("&");

            stringBuffer.append("token=");
            stringBuffer.append(dataBase64);
            stringBuffer.append("&");

            stringBuffer.append("time=" + curTime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return adLink.replace("{token}", stringBuffer.toString());
    }


    /**
     * 提交点击次数
     *
     * @param adId
     */
    private static void postAdClick(int adId) {
        // onNext ignores the response body, and no other callback is overridden here, so the click
        // report changes nothing in the app.
        ApiBase.getInstance().
                toRequest(ApiBase.getInstance().getAdApi().postAdClick(adId)
                        , new NoPrograssObserver<EmptyData>() {
                            @Override
                            public void onNext(EmptyData value) {

                            }
                        });
    }

    /**
     * 点击发现的广告
     *
     * @param context
     * @param ad
     */
    public static void clickFindAd(Context context, BannerAd ad) {
        if (ad == null) {
            return;
        }
        // Unlike clickAd, an empty name does not stop this path, and an empty link skips opening
        // the page but still reports the click.
        String adLink = ad.getAd_link();
        String adName = ad.getAd_name();
        //点击行为
        if (!TextUtils.isEmpty(adLink)) {
            //通过link构建h5对应的uri
            Uri uri = Uri.parse(adLink);
            String header = uri.getQueryParameter("header");
            if (!TextUtils.isEmpty(header)) {
                if ("Y".equals(header)) {
                    //显示顶部栏且从link的query中拿到title
                    adName = uri.getQueryParameter("title");
                } else {
                    //不显示顶部栏
                    adName = "";
                }

            }
            //替换签名信息
            String dstAdLink = parseUrlFromAdLink(context, adLink);
            if (TextUtils.isEmpty(dstAdLink)) {
                return;
            }

            //打开H5
            context.startActivity(H5Activity.buildIntent(context,
                    dstAdLink, adName));
        }

        //添加点击数量
        postAdClick(ad.getAd_id());
    }

    //获取webview的Title
    public static String getVebviewTitle(String ad_link) {
        // Stays empty when the link or its header is missing; with header "Y" and no "title"
        // parameter, null is returned.
        String adName="";
        if (!TextUtils.isEmpty(ad_link)) {
            //通过link构建h5对应的uri
            Uri uri = Uri.parse(ad_link);
            String header = uri.getQueryParameter("header");
            if (!TextUtils.isEmpty(header)) {
                if ("Y".equals(header)) {
                    //显示顶部栏且从link的query中拿到title
                    adName = uri.getQueryParameter("title");
                } else {
                    //不显示顶部栏
                    adName = "";
                }

            }

        }

        return adName ;
    }






}
