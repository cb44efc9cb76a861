/*
 * Groups the drawables, colors, URLs and URIs used as placeholder visuals for a live station
 * screen.
 */
package ui.placeholder

import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The three nullable drawable fields may be absent, so readers must handle null; colors here are
 * resource IDs, not resolved color values.
 */
data class LiveStationPlaceholders(
    val showDurationSubtitle: String,
    @DrawableRes val stationNameImage: Int,
    val videoButtonDrawable: Int,
    val autoThumbnailUrl: String,
    val fullScreenPresenter: Uri,
    @DrawableRes val rootBackground: Int,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val watchLiveFallback: Int,
    @DrawableRes val evvaNorFallbackBigCards: Int,
    @DrawableRes val evvaNorFallbackSmallCards: Int,
    @ColorRes val titleColor: Int,
    @DrawableRes val bigCardRootBg: Int,
    @DrawableRes val bigCardBg: Int?,
    @DrawableRes val fspBackground: Int?,
    @DrawableRes val smallCardBgImageId: Int?,
    val artworkUrlPlaceholder: String,
    @ColorRes val playerBackgroundColor: Int,
)
