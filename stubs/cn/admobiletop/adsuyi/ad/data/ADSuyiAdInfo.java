// Stand-in for ADSuyi ad SDK: a loaded ad (never made here).
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiAdInfo {
}
