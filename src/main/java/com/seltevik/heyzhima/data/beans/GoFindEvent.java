/*
 * Declares a class with no members, so instances differ only by type.
 */
package com.seltevik.heyzhima.data.beans;

public class GoFindEvent {
}
