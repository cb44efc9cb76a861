/*
 * Holds the log tag used by WDWebActivity's debug logging.
 */
@file:JvmName("WDWebActivityKt")

package com.zensario.tsliveen.ui.web

internal const val TAG = "WDWebActivity"
