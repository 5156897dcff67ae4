// Stand-in for ADSuyi ad SDK: splash ad callbacks.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onADTick(long seconds);

    void onAdSkip(ADSuyiAdInfo adInfo);
}
