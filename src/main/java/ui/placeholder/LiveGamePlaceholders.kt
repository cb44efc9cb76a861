/*
 * Bundles drawable resource IDs, text templates and an artwork URI used as live-game placeholder
 * content.
 */
package ui.placeholder

import android.net.Uri
import androidx.annotation.DrawableRes

data class LiveGamePlaceholders(
    @DrawableRes val stationDrawable: Int,
    val titleTemplate: String,
    val subtitleTemplate: String,
    @DrawableRes val teamFallbackDrawable: Int,
    val artworkUri: Uri,
)
