/*
 * One preference per companion resource type, plus taking the first one available.
 */
package com.ad.core.companion

/** Which companion resource the app prefers to show; by default the first one the companion has. */
enum class AdCompanionResourceType {
    FIRST_RESOURCE_AVAILABLE,
    STATIC,
    HTML,
    IFRAME
}
