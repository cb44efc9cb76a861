/*
 * Qualifier for the coroutine scope that lives with a Hilt service component.
 */
package com.wd.mobile.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceScope
