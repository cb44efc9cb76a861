package com.npaw.analytics.app

import com.npaw.core.util.StringUtil

internal class AppUtils {

  /**
   * Each helper writes into the given map and returns that same instance. Omitting params creates
   * a new map per call.
   */
  companion object {
    /**
     * Adds dimension key/values to parameters.
     * @param params The current params map to include metadata info
     * @return The original params map including dimensions metadata
     */
    @JvmStatic
    fun populateDimensionsParams(
      dimensions: Map<String, String>,
      params: MutableMap<String, String> = mutableMapOf()
    ): Map<String, String> = params.apply {
      // Empty dimensions add no key, so any existing "dimensions" entry is kept.
      if (dimensions.isNotEmpty()) {
        // This overwrites any earlier value under the same key.
        put("dimensions", StringUtil.toString(dimensions))
      }
    }

    /**
     * Adds event name key/value to parameters.
     * @param eventName The current event name to include metadata info
     * @param params The current params map to include metadata info
     * @return The original params map including event name metadata
     */
    @JvmStatic
    fun populateEventNameParams(
      eventName: String?,
      params: MutableMap<String, String> = mutableMapOf()
    ): Map<String, String> = params.apply {
      // A null name adds nothing.
      eventName?.let { put("name", it) }
    }

    /**
     * Adds metric values to parameters.
     * @param params The current params map to include metadata info
     * @return The original params map including metrics metadata
     */
    @JvmStatic
    fun populateMetricsParams(
      metrics: Map<String, Double>,
      params: MutableMap<String, String> = mutableMapOf()
    ): Map<String, String> = params.apply {
      // Empty metrics add no key, so any existing "values" entry is kept.
      if (metrics.isNotEmpty()) {
        put("values", StringUtil.toString(metrics))
      }
    }

    /**
     * Adds screen name key/value to parameters.
     * @param screenName The current screen name to include metadata info
     * @param params The current params map to include metadata info
     * @return The original params map including screen name metadata
     */
    @JvmStatic
    fun populateScreenNameParams(
      screenName: String?,
      params: MutableMap<String, String> = mutableMapOf()
    ): Map<String, String> = params.apply {
      screenName?.let {
        // The same screen name is stored under both "page" and "route", replacing earlier values.
        put("page", it)
        put("route", it)
      }
    }
  }
}
