/*
 * Defines the Alexa data contract in suspend style: each method takes an identifier string and a
 * Kotlin Continuation and returns Object. A finished call carries its outcome as an ApiResult
 * whose failure side is a DataError.
 */
package com.velvatix.mobile.core.alexa;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.alexa.AlexaUrls;

import com.velvatix.mobile.core.common.result.DataError;
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus;

import data.result.ApiResult;

import kotlin.coroutines.Continuation;

/**
 * Repository interface for Alexa data operations.
 */
public interface AlexaRepository {
    
    /**
     * Looks up AlexaUrls for the given account UID; failures arrive as a DataError inside the
     * ApiResult.
     */
    @Nullable
    Object getProfile(@NotNull String accountUid, @NotNull Continuation<? super ApiResult<AlexaUrls, ? extends DataError>> continuation);
    
    /**
     * Get Alexa link status for a user
     */
    @Nullable
    Object getLinkStatus(@NotNull String userTokenId, @NotNull Continuation<? super ApiResult<? extends AlexaLinkStatus, ? extends DataError>> continuation);
}
