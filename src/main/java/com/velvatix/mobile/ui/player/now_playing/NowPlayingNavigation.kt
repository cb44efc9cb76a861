/*
 * Lets NowPlayingArgs travel as a navigation argument and turns RecentlyPlayed records into rows
 * for the now-playing list. nowPlayingArgsType stores the args as a Parcelable in a Bundle, and as
 * URI-encoded JSON when they are written into a route string. toUiModel builds the adapter's
 * model, deriving its id and spoken description from artist and title.
 */
package com.velvatix.mobile.ui.player.now_playing

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import com.velvatix.mobile.feature.full_screen_player.NowPlayingArgs
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import recentlyplayed.RecentlyPlayed
import java.time.ZonedDateTime

/**
 * isNullableAllowed is false, so the argument can never be passed as null.
 */
val nowPlayingArgsType = object : NavType<NowPlayingArgs>(isNullableAllowed = false) {
    override fun get(
        bundle: Bundle,
        key: String,
    ): NowPlayingArgs? {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable<NowPlayingArgs>(key, NowPlayingArgs::class.java)
        }
        // Older platforms only offer the untyped getter
        return bundle.getParcelable<Parcelable>(key) as NowPlayingArgs
    }

    // Reverses the JSON step of serializeAsValue.
    override fun parseValue(value: String): NowPlayingArgs {
        return Json.decodeFromString<NowPlayingArgs>(value)
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: NowPlayingArgs,
    ) {
        bundle.putParcelable(key, value)
    }

    override fun serializeAsValue(value: NowPlayingArgs): String {
        val serialized = Json.encodeToString<NowPlayingArgs>(value)
        // Escapes characters such as "/", "?" and "&" in the JSON so they cannot break the route.
        return android.net.Uri.encode(serialized)
    }
}

/**
 * For artist "A" and title "B", the id is "A - B" and the description is "B by A", so two plays of
 * the same track share an id. isNowPlaying needs endTime strictly after currentTime, so a track
 * that ends exactly at currentTime counts as finished.
 */
fun RecentlyPlayed.toUiModel(currentTime: ZonedDateTime): RecentlyPlayedUiModel {
    return RecentlyPlayedUiModel(
        id = "${this.artist} - ${this.title}",
        contentDescription = "${this.title} by ${this.artist}",
        artist = this.artist,
        title = this.title,
        isNowPlaying = this.endTime.isAfter(currentTime)
    )
}
