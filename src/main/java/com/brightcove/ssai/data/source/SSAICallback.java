/*
 * Generic result callback: success carries the data, and failure carries the throwable.
 */
package com.brightcove.ssai.data.source;

/**
 * Result of an asynchronous SSAI data request.
 */
public interface SSAICallback<T> {

    void onSuccess(T data);

    void onError(Throwable throwable);
}
