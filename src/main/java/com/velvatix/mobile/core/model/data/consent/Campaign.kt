/*
 * There are two campaigns, so a when over Campaign must handle both GDPR and USNAT.
 */
package com.velvatix.mobile.core.model.data.consent

/**
 * The consent campaign that applies to the user: GDPR (per-vendor grants) or the US national one
 * (consent to all or nothing).
 */
enum class Campaign {
    GDPR,
    USNAT,
}
