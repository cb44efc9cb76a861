/*
 * A plain enum of the three companion resource kinds, without raw values.
 */
package com.ad.core.companion

/** The kind of resource a companion ad shows (VAST StaticResource, HTMLResource, IFrameResource). */
enum class CompanionResourceType {
    STATIC,
    HTML,
    IFRAME
}
