/*
 * One category's values in a personalisation update; property names are the JSON keys.
 */
package com.velvatix.mobile.core.network.model.user

data class PersonalisationPostCategoryDto(
    val values: List<String>,
    val group: String,
    val category: String,
)
