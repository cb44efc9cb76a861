/*
 * Holds the constant log tag naming the authentication view model.
 */
package com.velvatix.mobile.auth.presentation;

import org.jetbrains.annotations.NotNull;

public final class AuthViewModelTag {
    @NotNull
    public static final String TAG = "AuthenticationViewModel";
}
