/*
 * ASSETS is the only cache policy declared.
 */
package com.ad.core.cache

/** What an ad manager may cache ahead of playback. */
enum class CachePolicy {
    ASSETS
}
