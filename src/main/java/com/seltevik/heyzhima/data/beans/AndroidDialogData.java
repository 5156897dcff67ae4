package com.seltevik.heyzhima.data.beans;

/**
 * App start dialog config (App/dialogForAndroid); no field is read yet.
 */
public class AndroidDialogData {
}
