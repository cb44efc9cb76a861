/*
 * Names the two HTTP methods the code supports, each holding its method name as rawValue.
 */
package com.obleno.common;

import org.jetbrains.annotations.NotNull;

public enum HttpMethodEnum {
    GET("GET"),
    POST("POST");

    @NotNull
    private final String rawValue;

    private HttpMethodEnum(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Builds a new array on every call, so a caller can reorder or overwrite it without touching
     * other callers.
     */
    public static final HttpMethodEnum[] allValues() {
        return new HttpMethodEnum[]{GET, POST};
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
