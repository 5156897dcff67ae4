// Stand-in for ADSuyi ad SDK: an ad size in pixels.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiAdSize {
    public ADSuyiAdSize(int width, int height) {
    }
}
