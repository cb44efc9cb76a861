/*
 * Holds a user id and a list of integer cohorts that are sent as JSON.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ClmSegmentationRequest(
    val userId: String,
    val userCohorts: List<Int>,
)
