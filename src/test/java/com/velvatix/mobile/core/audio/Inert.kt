/*
 * Builds a JDK dynamic proxy for interface T. Every call ignores its arguments and answers by
 * return type: false, 0, 0L, an empty string, a new HashMap, an empty list, or otherwise null.
 */
package com.velvatix.mobile.core.audio

import java.lang.reflect.Proxy

/** A stand-in for an interface whose calls do nothing and answer false / 0 / "" / empty / null. */
inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        String::class.java -> ""
        java.util.HashMap::class.java, java.util.Map::class.java -> HashMap<String, String>()
        java.util.List::class.java -> emptyList<Any>()
        else -> null
    }
} as T
