/*
 * Declares a Retrofit call that posts a ClmSegmentationRequest body and returns the
 * ClmSegmentationResponse to a Kotlin coroutine.
 */
package com.welredor.android.classificationmodels.api;

import com.welredor.android.classificationmodels.api.model.ClmSegmentationRequest;
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClmSegmentationApi {
    /**
     * The leading slash drops any path on the base URL.
     */
    @POST("/clm/v1/segment")
    @Nullable
    Object getClassificationModelSegments(@NonNull @Body ClmSegmentationRequest request, @NonNull Continuation<? super ClmSegmentationResponse> $completion);

}
