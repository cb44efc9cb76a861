/*
 * Top-level personalisation update body holding the list of category entries to send.
 */
package com.velvatix.mobile.core.network.model.user

data class PersonalisationPostDto(
    val categories: List<PersonalisationPostCategoryDto>,
)
