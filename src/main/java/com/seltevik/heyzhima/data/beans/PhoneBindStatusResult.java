package com.seltevik.heyzhima.data.beans;

/**
 * Reply of the phone bind calls; success alone means the phone is bound.
 */
public class PhoneBindStatusResult {
}
