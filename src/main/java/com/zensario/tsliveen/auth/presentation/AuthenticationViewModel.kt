package com.zensario.tsliveen.auth.presentation

/**
 * Log tag; private, so it is visible only within this file.
 */
private const val TAG = "AuthenticationViewModel"
