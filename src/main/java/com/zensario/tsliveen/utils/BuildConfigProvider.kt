/*
 * Exposes BuildConfig's version name and code through an injectable class instead of static
 * access.
 */
package com.zensario.tsliveen.utils

import com.zensario.tsliveen.BuildConfig

import javax.inject.Inject

class BuildConfigProvider @Inject constructor() {
    val versionName = BuildConfig.VERSION_NAME
    val versionCode = BuildConfig.VERSION_CODE
}
