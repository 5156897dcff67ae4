/*
 * Marks a method with one required int value; runtime retention lets reflection find the mark, and
 * only methods may carry it.
 */
package com.seltevik.heyzhima.ui.others.call.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * OnMPermissionDenied的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
