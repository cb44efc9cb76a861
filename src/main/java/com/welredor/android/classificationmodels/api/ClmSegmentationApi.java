package com.welredor.android.classificationmodels.api;

import com.welredor.android.classificationmodels.api.model.ClmSegmentationRequest;
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse;

import annotations3.k_2;
import annotations3.l;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClmSegmentationApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @POST("/clm/v1/segment")
    @l
    Object getClassificationModelSegments(@k_2 @Body ClmSegmentationRequest request, @k_2 Continuation<? super ClmSegmentationResponse> $completion);

}
