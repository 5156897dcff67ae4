/*
 * Callback with separate hooks for loading and for showing an ad.
 */
package com.seltevik.heyzhima.ad;

public interface AdCallBack {
    void load();
    void show();
}
