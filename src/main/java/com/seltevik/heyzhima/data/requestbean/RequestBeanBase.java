package com.seltevik.heyzhima.data.requestbean;

/**
 * Base of the JSON request bodies (@Body).
 */
public class RequestBeanBase {
}
