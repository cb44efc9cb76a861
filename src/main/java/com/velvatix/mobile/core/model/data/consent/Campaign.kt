package com.velvatix.mobile.core.model.data.consent

/**
 * The consent regime that applies to the user.
 */
enum class Campaign {
    GDPR,
    USNAT,
}
