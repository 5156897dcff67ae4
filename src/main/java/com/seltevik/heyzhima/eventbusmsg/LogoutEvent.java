/*
 * Empty event-bus marker carrying no data; only its type matters.
 */
package com.seltevik.heyzhima.eventbusmsg;

public class LogoutEvent {
}
