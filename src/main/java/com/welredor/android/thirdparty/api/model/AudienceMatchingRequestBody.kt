/*
 * JSON request body holding a list of identities, serialised by a generated Moshi adapter.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AudienceMatchingRequestBody(
    val identities: List<Identity>
)
