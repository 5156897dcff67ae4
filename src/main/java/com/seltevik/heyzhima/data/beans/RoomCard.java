/*
 * Declares an empty type with no fields or methods.
 */
package com.seltevik.heyzhima.data.beans;

public class RoomCard {
}
