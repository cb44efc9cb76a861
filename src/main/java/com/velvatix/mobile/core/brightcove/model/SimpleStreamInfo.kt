/*
 * Maps the JSON keys "stream" and "ads"; a missing or null ads value yields null ads.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

data class SimpleStreamInfo(
    @SerializedName("stream") val stream: String,
    @SerializedName("ads") val ads: SimpleStreamAds?
)
