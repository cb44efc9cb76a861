package com.obleno.core.config

import android.content.Context
import android.content.SharedPreferences
import com.obleno.core.zc.model.ZCConfig
import ad.sdk.AdSdkManager
import zc.manager.ZcManager

/**
 * Reads the cached ZC config JSON from SharedPreferences and parses
 * it. Returns null if nothing is cached.
 */
internal suspend fun loadConfigLambda(): ZCConfig? {
    val context = AdSdkManager.appContext
    val prefs:  SharedPreferences? = context?.getSharedPreferences("zc.json", Context.MODE_PRIVATE)
    val response  = prefs?.getString("zcConfig", null)
    // A missing key, a missing context or a blank stored value all count as not cached.
    return if (response.isNullOrBlank()) null else ZcManager.parseConfig(response)
}
