/*
 * Runtime-retained annotation holding one required int, readable through reflection and allowed on
 * methods only.
 */
package com.seltevik.heyzhima.ui.others.call.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * OnMPermissionGranted的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {
    int value();
}
