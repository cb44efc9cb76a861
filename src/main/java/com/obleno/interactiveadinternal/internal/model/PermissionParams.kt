package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Params for a permission request action.
 *
 * @property list List of items for which the request permission action is to be performed.
 */
@JsonClass(generateAdapter = true)
internal data class PermissionParams(
    @Json(name = LIST_KEY) val list: List<String>? = null,
) : Params() {

    /**
     * "list" is the JSON key. An absent key and an explicit null both leave list null rather than
     * empty.
     */
    companion object {
        const val LIST_KEY = "list"
    }
}
