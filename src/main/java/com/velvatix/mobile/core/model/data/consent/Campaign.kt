package com.velvatix.mobile.core.model.data.consent

/**
 * The consent campaign that applies to the user: GDPR or US national privacy.
 */
enum class Campaign {
    GDPR,
    USNAT,
}
