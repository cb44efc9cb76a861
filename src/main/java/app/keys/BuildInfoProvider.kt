/*
 * Bundles build flavors, debug and brand flags and version details into one immutable value.
 */
package app.keys

data class BuildInfoProvider(
    val appFlavor: String,
    val envFlavor: String,
    val isDebug: Boolean,
    val isAthleticsBrand: Boolean,
    val isBulletinBrand: Boolean,
    val versionName: String,
    val isAtLeastAndroid13: Boolean,
    val isOnic: Boolean,
)
