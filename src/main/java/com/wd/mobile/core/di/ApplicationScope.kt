/*
 * Qualifier that separates the application-level CoroutineScope binding from other scopes.
 */
package com.wd.mobile.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
