/*
 * Offers a static recordEvent call that accepts an event name and returns without acting on it.
 */
package com.seltevik.heyzhima.utils;
public class MobclickAgentEventUtil { public static void recordEvent(String e) {} }
