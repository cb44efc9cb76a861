/*
 * Qualifier parameterised by WirelessDispatcher; Dagger treats each enum value as a separate
 * binding key.
 */
package com.wd.mobile.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class Dispatcher(val dispatcher: WirelessDispatcher)
