package com.seltevik.heyzhima.base.api.base;

import java.util.LinkedHashMap;

/**
 * 请求体里的键值对象，按放入的顺序序列化
 */
public class RequestMap<K, V> extends LinkedHashMap<K, V> {
}
