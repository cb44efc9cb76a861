/*
 * Carries three strings that Gson reads from the JSON keys iu, vpa and vpmute.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

data class MidrollAdTagParameters(
    @SerializedName("iu")
    val iu: String,
    @SerializedName("vpa")
    val vpa: String,
    @SerializedName("vpmute")
    val vpmute: String,
)
