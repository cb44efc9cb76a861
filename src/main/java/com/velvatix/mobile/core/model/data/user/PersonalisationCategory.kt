/*
 * Only FAVOURITE_STATION exists so far, and any new entry needs its exact API string.
 */
package com.velvatix.mobile.core.model.data.user

/**
 * Personalisation category as the profile API names it in [category].
 */
enum class PersonalisationCategory(val category: String) {
    FAVOURITE_STATION("favourite_station"),
}
