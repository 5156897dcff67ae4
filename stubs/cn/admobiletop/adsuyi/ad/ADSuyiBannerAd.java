// Stand-in for ADSuyi ad SDK: a banner ad; it fills no ad here.
package cn.admobiletop.adsuyi.ad;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd extends ADSuyiBaseAd<ADSuyiBannerAdListener> {
    public ADSuyiBannerAd(Fragment fragment, ViewGroup container) {
    }

    public void setAutoRefreshInterval(long seconds) {
    }
}
