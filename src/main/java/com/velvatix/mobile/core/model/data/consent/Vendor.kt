package com.velvatix.mobile.core.model.data.consent

/**
 * Third parties whose consent the consent platform reports separately.
 */
enum class Vendor {
    Welredor,
    Branch,
    Obleno,
    Comscore,
    Norrilor,
}
