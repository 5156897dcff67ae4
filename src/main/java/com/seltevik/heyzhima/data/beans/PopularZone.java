package com.seltevik.heyzhima.data.beans;

/**
 * A popular plot of the find page; no field is read.
 */
public class PopularZone {
}
