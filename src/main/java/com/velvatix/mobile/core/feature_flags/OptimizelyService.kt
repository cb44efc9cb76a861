/*
 * Declares one Retrofit GET whose body comes back as a plain String for the caller to parse.
 */
package com.velvatix.mobile.core.feature_flags

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Fetches the feature-flag datafile (raw JSON) for an SDK key.
 */
interface OptimizelyService {
    @GET("datafiles/{sdkKey}.json")
    suspend fun getFeatureFlags(@Path("sdkKey") sdkKey: String): String
}
