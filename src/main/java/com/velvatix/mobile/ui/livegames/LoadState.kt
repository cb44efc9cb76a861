/*
 * Three loading outcomes; Error carries the exception that caused the failure.
 */
package com.velvatix.mobile.ui.livegames

sealed interface LoadState { data object Loading : LoadState; data object Loaded : LoadState; data class Error(val error: Exception) : LoadState }
