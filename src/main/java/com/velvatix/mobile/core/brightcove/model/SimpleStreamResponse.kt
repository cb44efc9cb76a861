/*
 * Gson model whose only field is read from the JSON key response.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

data class SimpleStreamResponse(
    @SerializedName("response")
    val info: SimpleStreamInfo
)
