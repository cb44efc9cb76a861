/*
 * Holds an email address, content and subject, each nullable and null by default, under the JSON
 * names email, content and subject.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendEmailParams(
    @Json(name = EMAIL_KEY)
    val email: String? = null,
    @Json(name = CONTENT_KEY)
    val content: String? = null,
    @Json(name = SUBJECT_KEY)
    val subject: String? = null
) : Params() {
    companion object {
        const val EMAIL_KEY = "email"
        const val SUBJECT_KEY = "subject"
        const val CONTENT_KEY = "content"
    }
}
