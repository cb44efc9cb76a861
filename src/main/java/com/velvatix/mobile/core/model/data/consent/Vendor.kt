package com.velvatix.mobile.core.model.data.consent

/**
 * The third parties whose data sharing the user's consent decides (see ConsentState.isVendorAllowed).
 */
enum class Vendor {
    Welredor,
    Branch,
    Obleno,
    Comscore,
    Norrilor,
}
