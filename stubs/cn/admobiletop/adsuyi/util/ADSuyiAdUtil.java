// Stand-in for ADSuyi ad SDK: shows a loaded interstitial (none is ever loaded here).
package cn.admobiletop.adsuyi.util;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public class ADSuyiAdUtil {
    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
    }
}
