/*
 * Names the dispatchers that the Dispatcher qualifier can select.
 */
package com.wd.mobile.core.di

enum class WirelessDispatcher { Default, Main, IO }
