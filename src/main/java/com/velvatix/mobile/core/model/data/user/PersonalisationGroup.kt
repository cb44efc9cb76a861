/*
 * The sole entry's API string, "onic", differs from its enum name.
 */
package com.velvatix.mobile.core.model.data.user

/**
 * Personalisation group as the profile API names it in [group].
 */
enum class PersonalisationGroup(val group: String) {
    ONIC_FAVOURITE_STATION("onic"),
}
