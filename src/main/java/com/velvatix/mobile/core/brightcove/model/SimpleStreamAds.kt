/*
 * Groups ad-stream settings that Gson reads from one JSON object, with OAuthToken and
 * MidrollAdTagParameters filled from nested objects.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field by its SerializedName value, so the key prerollAdTag fills preRollAdTag
 * even though the letter case differs.
 */
data class SimpleStreamAds(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("prerollAdTag")
    val preRollAdTag: String,
    @SerializedName("oAuthToken")
    val oAuthToken: OAuthToken,
    @SerializedName("projectNumber")
    val projectNumber: String,
    @SerializedName("networkCode")
    val networkCode: String,
    @SerializedName("liveStreamEventId")
    val liveStreamEventId: String,
    @SerializedName("customAssetKey")
    val customAssetKey: String,
    @SerializedName("midrollAdTagParameters")
    val midrollAdTagParameters: MidrollAdTagParameters,
)
