/*
 * The lint suppression lets these constants keep lower-case names.
 */
package com.ad.core.podcast

/** State of a podcast episode download. */
@Suppress("EnumEntryName")
enum class DownloadState {
    downloading,
    ready,
    failed
}
