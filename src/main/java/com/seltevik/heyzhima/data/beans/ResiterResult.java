/*
 * Holds one token string; the class declares no methods to read or write it.
 */
package com.seltevik.heyzhima.data.beans;

public class ResiterResult {

    private String token;
}
