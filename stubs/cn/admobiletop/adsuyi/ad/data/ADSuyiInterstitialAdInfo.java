// Stand-in for ADSuyi ad SDK: a loaded interstitial ad (never made here).
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiInterstitialAdInfo {
}
