/*
 * Holds the arguments for playing a media file and the JSON names they map to; each argument has a
 * default.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.internal.model.helper.DataString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayMediaFileParams(
    @Json(name = MEDIA_FILE_KEY)
    val mediaFile: String? = null,
    @Json(name = INTERACTIVE_INFO_KEY)
    @DataString
    val interactiveInfo: String? = null,
    @Json(name = MEDIA_FILE_DURATION_KEY)
    val mediaFileDuration: Long = 0L
) : Params() {

    /**
     * The adapter's options table spells these same strings as literals, so renaming a key means
     * changing both.
     */
    companion object {
        const val MEDIA_FILE_KEY = "mediaFile"
        const val INTERACTIVE_INFO_KEY = "interactiveInfo"
        const val MEDIA_FILE_DURATION_KEY = "mediaFileDuration"
    }
}
