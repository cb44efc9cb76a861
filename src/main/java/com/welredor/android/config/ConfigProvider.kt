/*
 * A single read-only stream; how many past values a new subscriber receives is up to the
 * implementation.
 */
package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable

/**
 * The SDK configuration (ad tracking, jitter, error quota); emits the current one and each update.
 */
interface ConfigProvider {
    val configuration: Observable<SdkConfiguration>
}
