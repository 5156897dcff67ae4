/*
 * Event-bus message with no fields; delivery of the type itself is the whole signal.
 */
package com.seltevik.heyzhima.eventbusmsg;

public class ModifyUserInfoEvent {
}
