/*
 * Holds the three midroll ad tag parameters that Gson parses, each bound to a JSON key of the same
 * name.
 */
package com.wd.mobile.core.domain.simplestream

import com.google.gson.annotations.SerializedName

data class MidrollAdTagParameters(
    @SerializedName("iu")
    val iu: String,
    @SerializedName("vpa")
    val vpa: String,
    @SerializedName("vpmute")
    val vpmute: String
)
