package com.obleno.interactiveadinternal.internal.model

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
  Model to hold the trigger keyword event and action type mapping data for enabling the multiple interactivity.
*/
@JsonClass(generateAdapter = true)
data class MultipleKeyWordParams(
    @Transient val id: Int = nextId(),
    @Json(name = "triggerKeyword") val triggerKeyword: List<String>,
    @Json(name = "actionType") val action: ActionTypeData,
) {

    override fun toString(): String {
        return "MultipleKeyWordParams(id=$id, triggerKeyword=$triggerKeyword, action=$action)"
    }

    companion object {
        // Last id handed out; instances created without an explicit id take the next one.
        @VisibleForTesting
        @JvmStatic
        var idCounter = 0

        /**
         * Pre-increments, so the first generated id is 1. Each instance built without an explicit
         * id gets a higher id until idCounter is reset.
         */
        private fun nextId(): Int {
            return ++idCounter
        }
    }

}
