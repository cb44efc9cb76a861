package com.obleno.core.config

import android.content.Context
import android.content.SharedPreferences
import ad.sdk.AdSdkManager

/**
 * Persists the raw ZC response body to SharedPreferences under
 * the "zcConfig" key.
 */
internal suspend fun saveConfigLambda(json: String) {
    val context = AdSdkManager.appContext
    val prefs:  SharedPreferences? = context?.getSharedPreferences("zc.json", Context.MODE_PRIVATE)
    // apply() returns before the disk write finishes; without an app context nothing is saved.
    prefs?.edit()?.putString("zcConfig", json)?.apply()
}
