/*
 * Event-bus marker with no fields; receivers act on its type alone.
 */
package com.seltevik.heyzhima.eventbusmsg;

public class MainUpdateKeyListEvent {
}
