/*
 * Defines the authentication contract; each method taking a Continuation is a Kotlin suspend
 * function seen from Java, and the others run synchronously.
 */
package com.velvatix.mobile.auth;

import com.velvatix.mobile.core.auth.model.AuthError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.auth.NbCredentials;
import app.auth.SessionInfo;

import data.result.ApiResult;

import kotlin.coroutines.Continuation;

public interface AuthRepository {

    /**
     * The Object result is either the coroutine-suspended marker or the ApiResult itself, holding
     * credentials on success or an AuthError.
     */
    @Nullable
    Object refreshToken(@NotNull Continuation<? super ApiResult<NbCredentials, ? extends AuthError>> continuation);

    @Nullable
    Object fetchSession(@NotNull Continuation<? super SessionInfo> continuation);

    boolean isLoggedIn();

    @Nullable
    SessionInfo authenticate(@NotNull NbCredentials credentials);

    @Nullable
    Object login(@NotNull Continuation<? super ApiResult<NbCredentials, ? extends AuthError>> continuation);

    void logout();

}
