package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.action.ActionTypeId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ActionTypeData encapsulates the loaded data of an action.
 */
@JsonClass(generateAdapter = true)
data class ActionTypeData(

        @Json(name = "id")
        val actionId: ActionTypeId = ActionTypeId.NONE,

        /**
         * Parameters of this action.
         */
        @Json(name = "params")
        val params: Params? = null,

        /**
         * Notification details for this action.
         */
        @Json(name = "notifications")
        val notifications: Map<String, InteractiveNotification>? = null,

        /**
         * Tracking events of this action.
         */
        @Json(name = "trackingEvents")
        val trackingEvents: Map<String, List<String>>? = null
)
