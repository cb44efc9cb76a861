/*
 * One personalisation category as received; Gson uses the property names as JSON keys.
 */
package com.velvatix.mobile.core.network.model.user

data class PersonalisationDto(
    val group: String,
    val category: String,
    val values: List<String>,
    val updatedAt:String
)
