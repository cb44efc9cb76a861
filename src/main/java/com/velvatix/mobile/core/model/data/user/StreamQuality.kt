/*
 * Offers the two stream qualities a user's settings can select.
 */
package com.velvatix.mobile.core.model.data.user

/**
 * Mapped from StreamQualityProto; an unset stored value falls back by flavor.
 */
enum class StreamQuality {
    HIGH,
    MOBILE
}
