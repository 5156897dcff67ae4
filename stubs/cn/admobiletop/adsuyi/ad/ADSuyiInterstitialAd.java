// Stand-in for ADSuyi ad SDK: an interstitial ad; it fills no ad here.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAd extends ADSuyiBaseAd<ADSuyiInterstitialAdListener> {
    public ADSuyiInterstitialAd(Activity activity) {
    }

    public ADSuyiInterstitialAd(Fragment fragment) {
    }
}
