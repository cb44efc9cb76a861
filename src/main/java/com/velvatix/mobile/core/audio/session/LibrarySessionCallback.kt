/*
 * Serves as the media library session callback that decides what each connecting controller may
 * do, which root it browses from, and how requested media items are resolved. onConnect grants the
 * notification button commands and extra seek commands only to the media notification and car
 * controllers, and onCustomCommand later turns those buttons into player seeks. Browse requests go
 * through onGetLibraryRoot, which checks the caller with the package validator, and through
 * onGetChildren and onGetItem, which look up items in the media item provider. Lookups in the
 * provider run in futures launched on the service coroutine scope, and onAddMediaItems uses the
 * same provider to resolve items before the player receives them.
 */
package com.velvatix.mobile.core.audio.session

import android.content.Context
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import app.duration.MediaId
import app.duration.MediaIds
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.velvatix.mobile.core.audio.notification.NotificationPlayerCustomCommand
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future
import app.logging2.AppLogger
import scopes.ServiceScope
import resources.R
import storage.SessionStorage
import app.audio.media.PackageValidator

@OptIn(UnstableApi::class)
@ServiceScoped
class LibrarySessionCallback @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val packageValidator: PackageValidator,
    private val mediaItemProvider: MediaItemProvider,
    private val sessionStorage: SessionStorage,
    @ServiceScope private val serviceScope: CoroutineScope,
) : MediaLibraryService.MediaLibrarySession.Callback {

    /**
     * Built once per callback from every NotificationPlayerCustomCommand entry in declaration
     * order. The same list is the custom layout sent to every controller and the source of the
     * extra session commands granted in onConnect.
     */
    private val commandButtons =
        NotificationPlayerCustomCommand.entries.map {
            it.commandButton
        }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        // Starts from the session commands the base callback would grant, so the extra button
        // commands are added on top of the defaults rather than replacing them.
        val sessionCommands = super.onConnect(session, controller).availableSessionCommands

        var availableSessionCommands = sessionCommands
        val isPlayerNotificationController = session.isMediaNotificationController(controller)
        val isAutomotiveController = session.isAutomotiveController(controller)
        if (isPlayerNotificationController || isAutomotiveController) {
            availableSessionCommands =
                sessionCommands.buildUpon().apply {
                    commandButtons.forEach {
                        // A button without a session command is skipped, so only buttons that
                        // carry one become grantable commands.
                        it.sessionCommand?.let(::add)
                    }
                }.build()
        }

        // Adds the previous and next seek commands to the default player commands; this set is
        // used only for notification and car controllers, and all others get the unchanged
        // defaults.
        val playerCommands =
            MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon().apply {
                addAll(
                    Player.COMMAND_SEEK_TO_PREVIOUS,
                    Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                    Player.COMMAND_SEEK_TO_NEXT,
                    Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
                )
            }.build()

        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setCustomLayout(ImmutableList.copyOf(commandButtons))
            .setAvailableSessionCommands(availableSessionCommands)
            .setAvailablePlayerCommands(
                if (isPlayerNotificationController || isAutomotiveController) {
                    playerCommands
                } else {
                    MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS
                },
            )
            .build()
    }

    override fun onGetLibraryRoot(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // The result drives both the search flag in the root extras and whether the caller gets a
        // real root at all.
        val isKnownCaller = packageValidator.isKnownPackage(browser.packageName, browser.uid)

        // The extras travel back to the browser through the LibraryParams of the root result, not
        // on the root item itself.
        val rootExtras =
            Bundle().apply {
                putBoolean(
                    "android.media.browse.SEARCH_SUPPORTED",
                    isKnownCaller,
                )
                // Content style hints for browsable and playable items.
                putInt(
                    "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                    2,
                )
                putInt(
                    "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                    1,
                )
            }
        val libraryParams =
            MediaLibraryService.LibraryParams.Builder()
                .setExtras(rootExtras)
                .build()

        val isAutomotiveController = session.isAutomotiveController(browser)
        val isAutoCompanionController = session.isAutoCompanionController(browser)
        val rootMediaItem =
            when {
                // An unrecognised caller still gets a successful result, but its root is
                // MediaItem.EMPTY, and the search flag above was set to false for it.
                !isKnownCaller -> {
                    MediaItem.EMPTY
                }

                isAutomotiveController || isAutoCompanionController -> {
                    // Car browsers get the favorites category as their root.
                    mediaItemProvider.buildFavoritesItem()
                }

                else -> {
                    mediaItemProvider.buildRootItem()
                }
            }

        // The root id is logged for each caller, including MediaItem.EMPTY for an unrecognised
        // one.
        AppLogger.instance.debugWithTag(TAG, "onGetLibraryRoot: ${rootMediaItem.mediaId}")
        return Futures.immediateFuture(
            LibraryResult.ofItem(rootMediaItem, libraryParams),
        )
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        AppLogger.instance.debugWithTag(
            TAG,
            "onAddMediaItems(${mediaItems.map { it.mediaId }}), ${mediaSession.isAutomotiveController(controller)}",
        )
        // The provider lookup runs in a future on the service scope, so onAddMediaItems returns
        // before any item is resolved.
        return serviceScope.future {
            mediaItems.map {
                // The output has one entry per input, in the same order. An id the provider cannot
                // resolve keeps the controller's original item; a URI the controller gave (the ad
                // SDK's stream request with its ad parameters) is kept on the resolved item.
                val item = mediaItemProvider.getItem(it.mediaId) ?: return@map it
                // For example, an input with a known id and no local configuration yields the
                // provider's item unchanged, while one with a known id and a URI yields the
                // provider's item with that URI set.
                val uri = it.localConfiguration?.uri ?: return@map item
                item.buildUpon().setUri(uri).build()
            }.toMutableList()
        }
    }

    override fun onGetItem(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        mediaId: String,
    ): ListenableFuture<LibraryResult<MediaItem>> {
        AppLogger.instance.debugWithTag(
            TAG,
            "onGetItem($mediaId), ${browser.packageName}, ${browser.isTrusted}",
        )
        return serviceScope.future {
            // A provider result equal to MediaItem.EMPTY is treated like a missing item, so both
            // lead to the error result rather than an empty item.
            val item =
                mediaItemProvider.getItem(mediaId)?.takeIf { it != MediaItem.EMPTY }
                    ?: return@future LibraryResult.ofError(SessionError.ERROR_BAD_VALUE)
            // An unknown id yields an error result.
            LibraryResult.ofItem(item, null)
        }
    }

    override fun onSubscribe(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> {
        // The car checks feed only the log message; subscription handling itself is left entirely
        // to the base callback.
        val isAutomotiveController = session.isAutomotiveController(browser)
        val isAutoCompanionController = session.isAutoCompanionController(browser)
        AppLogger.instance.debugWithTag(
            TAG,
            "onSubscribe($parentId), ${isAutomotiveController || isAutoCompanionController}",
        )
        return super.onSubscribe(session, browser, parentId, params)
    }

    override fun onGetChildren(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        val isAutoCompanionController = session.isAutoCompanionController(browser)
        val isAutomotiveController = session.isAutomotiveController(browser)
        AppLogger.instance.debugWithTag(
            TAG,
            "onGetChildren($parentId), ${isAutoCompanionController || isAutomotiveController}",
        )
        // Parsing and the credential check run inside the future on the service scope, so failures
        // come back as error results in the future rather than being thrown here.
        return serviceScope.future {
            val mediaId = MediaIds.parse(parentId)
            // An unparsable parent id is rejected in every case, while a LiveRoot id is rejected
            // only when the session storage holds no credentials; any other parsed id is browsed
            // whether or not credentials exist.
            if (mediaId == null || (!sessionStorage.hasCredentials() && mediaId is MediaId.LiveRoot)) {
                // Both rejections report an expired authentication error, with a message from a
                // string resource formatted with "Talk".
                LibraryResult.ofError(
                    SessionError(
                        SessionError.ERROR_SESSION_AUTHENTICATION_EXPIRED,
                        appContext.getString(R.string.talk, "Talk"),
                    ),
                )
            } else {
                // The car flag is true for either an automotive or an auto companion browser, so
                // the provider can shape children for car browsers.
                val children =
                    mediaItemProvider.getChildren(
                        parentId,
                        isAutoCompanionController || isAutomotiveController,
                    )
                // An empty child list is still a success holding an empty list, not an error.
                if (children.isNotEmpty()) {
                    LibraryResult.ofItemList(children, params)
                } else {
                    LibraryResult.ofItemList(emptyList<MediaItem>(), params)
                }
            }
        }
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // The three checks run independently against the custom action string. The notification
        // and car controllers are the only ones granted these button commands in onConnect.
        if (customCommand.customAction == NotificationPlayerCustomCommand.PREVIOUS.customAction) {
            session.player.seekToPrevious()
        }
        if (customCommand.customAction == NotificationPlayerCustomCommand.REWIND.customAction) {
            session.player.seekBack()
        }
        if (customCommand.customAction == NotificationPlayerCustomCommand.FORWARD.customAction) {
            session.player.seekForward()
        }

        // Success is reported for any custom action, including one that matched none of the three
        // buttons and so left the player untouched.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    companion object {
        /**
         * Tag passed to every debug log call in this callback.
         */
        private const val TAG = "LibrarySessionCallback"
    }
}
