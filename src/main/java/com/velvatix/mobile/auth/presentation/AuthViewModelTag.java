package com.velvatix.mobile.auth.presentation;

import annotations3.NotNull;

/**
 * Holds a fixed log tag, so renaming the class leaves the tag unchanged.
 */
public final class AuthViewModelTag {
    @NotNull
    public static final String TAG = "AuthenticationViewModel";
}
