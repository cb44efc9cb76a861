/*
 * Answers a browse request by reading children out of bitmapLoaderLibrary, which is keyed by
 * parentId. A signed-out Auto companion controller gets an error result instead. For a signed-in
 * Auto companion, the Auto root is filled first if it is empty. It is filled from the first
 * emission of the auto stations flow, so the final lookup can find those items.
 */
package com.wd.mobile.player.media

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.SessionError
import com.google.common.collect.ImmutableList
import com.wd.mobile.core.ext.toMediaItem
import kotlinx.coroutines.flow.first

suspend fun MediaService.onGetChildren(
    browser: ControllerInfo,
    session: MediaLibrarySession,
    parentId: String,
): LibraryResult<ImmutableList<MediaItem>> {
    // If signed out and connected from AA, then show error
    if (!credentialsRepository.isSignedIn() &&
        mediaLibrarySession.isAutoCompanionController(browser)
    ) {
        // The error carries a localized sign-in message formatted with an argument. The numeric
        // code is passed to SessionError as written.
        return LibraryResult.ofError(
            SessionError(
                -102,
                getString(R.string.android_auto_login, "Talk")
            )
        )
    }

    if (session.isAutoCompanionController(browser)) {
        val rootAutoItems = bitmapLoaderLibrary.get(autoRootItem.mediaId)?.toList() ?: listOf()
        if (rootAutoItems.isEmpty()) {
            // first() suspends until the flow emits once. If that emission is an empty list,
            // nothing is added and the root stays empty.
            liveStationRepository.autoStations.first().let { stations ->
                if (stations.isNotEmpty()) {
                    val autoItems = stations.map { station ->
                        val remoteUri = placeholderManager[station.stationId].minibarPlaceholderUri
                        station.toMediaItem(remoteUri)
                    }
                    bitmapLoaderLibrary.addAutoItems(autoItems)
                }
            }
        }
    }

    // An unknown parentId gives a successful, empty list rather than an error.
    val list = bitmapLoaderLibrary.get(parentId)?.toList() ?: emptyList()
    return LibraryResult.ofItemList(
        list,
        LibraryParams.Builder().build()
    )
}
