/*
 * UNKNOWN is a separate third value, so callers must handle it apart from NOT_LINKED.
 */
package com.velvatix.mobile.core.model.data.alexa

/**
 * Whether the user's Alexa account is linked to the app.
 */
enum class AlexaLinkStatus {
    LINKED,
    NOT_LINKED,
    UNKNOWN,
}
