package com.seltevik.heyzhima.data.beans;

/**
 * Reply of App/entry; no field is read.
 */
public class AppEntryData {
}
