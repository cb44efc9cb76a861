/*
 * Describes one stream analytics record as a Gson data model: each property is filled from the
 * JSON key named in its annotation, and the class holds no logic of its own. The dotted keys are
 * matched as literal flat names, so a key such as content.title must sit at the top level of the
 * JSON object, not inside a nested content object.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are declared non-null, but Gson builds instances reflectively without running the
 * Kotlin constructor. A key that is missing or null in the JSON therefore leaves that property
 * null, and the failure only shows up when the property is read. contentMetadata is the only
 * property parsed as a nested object, under the literal key content.metadata. The fifteen custom
 * dimension slots are plain strings keyed by number.
 */
data class SimpleStreamAnalyticsResponse(
    @SerializedName("accountCode")
    val accountCode: String,
    
    @SerializedName("username")
    val username: String,
    
    @SerializedName("content.title")
    val contentTitle: String,
    
    @SerializedName("content.program")
    val contentProgram: String,
    
    @SerializedName("content.duration")
    val contentDuration: Double,
    
    @SerializedName("content.isLive")
    val contentIsLive: Boolean,
    
    @SerializedName("content.resource")
    val contentResource: String,
    
    @SerializedName("content.metadata")
    val contentMetadata: ContentMetadata,
    
    @SerializedName("content.streamingProtocol")
    val contentStreamingProtocol: String,
    
    @SerializedName("content.season")
    val contentSeason: String,
    
    @SerializedName("content.channel")
    val contentChannel: String,
    
    @SerializedName("content.id")
    val contentId: String,
    
    @SerializedName("content.type")
    val contentType: String,
    
    @SerializedName("content.genre")
    val contentGenre: String,
    
    @SerializedName("content.contractedResolution")
    val contentContractedResolution: String,
    
    @SerializedName("app.name")
    val appName: String,
    
    @SerializedName("app.releaseVersion")
    val appReleaseVersion: String,
    
    @SerializedName("content.customDimension.1")
    val contentCustomDimension1: String,
    
    @SerializedName("content.customDimension.2")
    val contentCustomDimension2: String,
    
    @SerializedName("content.customDimension.3")
    val contentCustomDimension3: String,
    
    @SerializedName("content.customDimension.4")
    val contentCustomDimension4: String,
    
    @SerializedName("content.customDimension.5")
    val contentCustomDimension5: String,
    
    @SerializedName("content.customDimension.6")
    val contentCustomDimension6: String,
    
    @SerializedName("content.customDimension.7")
    val contentCustomDimension7: String,
    
    @SerializedName("content.customDimension.8")
    val contentCustomDimension8: String,
    
    @SerializedName("content.customDimension.9")
    val contentCustomDimension9: String,
    
    @SerializedName("content.customDimension.10")
    val contentCustomDimension10: String,
    
    @SerializedName("content.customDimension.11")
    val contentCustomDimension11: String,
    
    @SerializedName("content.customDimension.12")
    val contentCustomDimension12: String,
    
    @SerializedName("content.customDimension.13")
    val contentCustomDimension13: String,
    
    @SerializedName("content.customDimension.14")
    val contentCustomDimension14: String,
    
    @SerializedName("content.customDimension.15")
    val contentCustomDimension15: String
)
