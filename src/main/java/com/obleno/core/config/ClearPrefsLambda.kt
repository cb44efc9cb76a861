package com.obleno.core.config

import android.content.Context
import ad.sdk.AdSdkManager

internal suspend fun clearPrefsLambda() {
    val context = AdSdkManager.appContext
    val prefs = context?.getSharedPreferences("zc.json", Context.MODE_PRIVATE)
    // Clears every key in zc.json, and does nothing without an app context.
    prefs?.edit()?.clear()?.apply()
}
