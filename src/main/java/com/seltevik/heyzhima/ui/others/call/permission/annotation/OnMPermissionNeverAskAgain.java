/*
 * Method-only annotation carrying one required int, kept at runtime so reflection can read the
 * value.
 */
package com.seltevik.heyzhima.ui.others.call.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * OnMPermissionNeverAskAgain的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    int value();
}
