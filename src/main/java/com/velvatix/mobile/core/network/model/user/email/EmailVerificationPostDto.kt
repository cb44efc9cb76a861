/*
 * Wraps one email address, serialized to JSON under the key email.
 */
package com.velvatix.mobile.core.network.model.user.email

import com.google.gson.annotations.SerializedName

data class EmailVerificationPostDto(
        @SerializedName("email")
        val email: String
)
