package app.brand

/**
 * Maps brand slugs to display names.
 */
object BrandNames {
    const val SLUG_ZENSARIO = "zensario"
    const val DISPLAY_ZENSARIO = "zensaRio"
}

/**
 * Slugs without a mapping are returned unchanged.
 */
fun String.toDisplayBrand(): String = when (this) {
    BrandNames.SLUG_ZENSARIO -> BrandNames.DISPLAY_ZENSARIO
    else -> this
}
