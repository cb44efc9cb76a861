/*
 * Shared constants compared against buildType and flavorApp in AuthenticationUrls.
 */
@file:JvmName("AuthenticationUrlsKt")

package com.wd.mobile.core.domain.authUrls

const val PROD_PREFIX = "prod"

const val TIMES_PREFIX = "timesradio"
