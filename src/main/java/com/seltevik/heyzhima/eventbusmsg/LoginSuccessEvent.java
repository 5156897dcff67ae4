/*
 * Empty event-bus marker; subscribers match on its type alone, since it carries no data.
 */
package com.seltevik.heyzhima.eventbusmsg;

public class LoginSuccessEvent {
}
