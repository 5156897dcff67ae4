/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.seltevik.heyzhima.data.beans;

public class EmptyData {
}
