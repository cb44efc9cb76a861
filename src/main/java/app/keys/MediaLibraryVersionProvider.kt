/*
 * Wraps a single version string in a data class, giving value equality.
 */
package app.keys

data class MediaLibraryVersionProvider(
    val version: String
)
