/*
 * Five vendors; a when expression over Vendor must cover all of them.
 */
package com.velvatix.mobile.core.model.data.consent

/**
 * The third parties whose tracking depends on the user's consent.
 */
enum class Vendor {
    Welredor,
    Branch,
    Obleno,
    Comscore,
    Norrilor,
}
