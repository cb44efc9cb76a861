/*
 * Qualifier selecting the package default SharedPreferences rather than the named or encrypted
 * files.
 */
package com.wd.mobile.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultSharedPreferences
