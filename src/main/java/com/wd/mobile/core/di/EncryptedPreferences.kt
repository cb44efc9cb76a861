/*
 * Qualifier selecting the SharedPreferences whose keys and values are encrypted.
 */
package com.wd.mobile.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class EncryptedPreferences
