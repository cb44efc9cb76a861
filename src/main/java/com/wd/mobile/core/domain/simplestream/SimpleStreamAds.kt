/*
 * Holds a stream's ad settings as Gson maps them from JSON, with a nested oAuthToken object and
 * MidrollAdTagParameters for midroll requests.
 */
package com.wd.mobile.core.domain.simplestream

import com.google.gson.annotations.SerializedName

data class SimpleStreamAds(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("prerollAdTag")
    val preRollAdTag: String,
    @SerializedName("oAuthToken")
    val oAuthToken: oAuthToken,
    @SerializedName("projectNumber")
    val projectNumber: String,
    @SerializedName("networkCode")
    val networkCode: String,
    @SerializedName("liveStreamEventId")
    val liveStreamEventId: String,
    @SerializedName("customAssetKey")
    val customAssetKey: String,
    @SerializedName("midrollAdTagParameters")
    val midrollAdTagParameters: MidrollAdTagParameters
)
