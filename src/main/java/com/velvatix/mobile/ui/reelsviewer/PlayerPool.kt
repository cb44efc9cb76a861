/*
 * Lends at most nine ExoPlayer instances to list positions and takes them back for reuse. Players
 * sit in a two-way map keyed by creation order. This lets recycle look up a player's key and queue
 * it, and acquire takes queued keys before it builds new players. When the pool is full and no key
 * is queued, the request stays pending and is retried every 500 ms on the main thread. The retries
 * stop once a player is handed out or the position is recycled. Most methods lock on the players
 * map.
 */
package com.velvatix.mobile.ui.reelsviewer

import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.util.EventLogger
import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap
import com.google.common.collect.Maps
import java.util.Collections
import java.util.HashSet
import java.util.LinkedList
import java.util.Queue

@OptIn(UnstableApi::class)
class PlayerPool(
    preloadManagerBuilder: DefaultPreloadManager.Builder
) {
    private val maxPlayers: Int = 9
    private val recycledIndexes: Queue<Int> = LinkedList<Int>()
    /**
     * Each key is the map's size at the moment the player is added, so keys run without gaps from
     * 0, which lets the bulk methods reach every player with a 0 until size loop.
     */
    private val players: BiMap<Int, ExoPlayer> = Maps.synchronizedBiMap(
        HashBiMap.create()
    )
    /**
     * Positions still waiting for a player; recycle removes a position here, and that stops its
     * pending retries.
     */
    private val pendingIndexes: MutableSet<Int> = Collections.synchronizedSet(HashSet<Int>())
    private val playerSupplier: ExoPlayerSupplier = DefaultPlayerSupplier(preloadManagerBuilder)
    var isMuted: Boolean = false
        private set

    /**
     * The callback may run at once while the lock is held, or later from the main-thread retry, so
     * callers cannot rely on either timing.
     */
    fun acquire(position: Int, callback: (ExoPlayer) -> Unit) {
        synchronized(players) {
            pendingIndexes.add(position)
            tryAcquire(position, callback)
        }
    }

    fun addListener(listener: Player.Listener) {
        synchronized(players) {
            for (i in 0 until players.size) {
                players[i]?.addListener(listener)
            }
        }
    }

    fun releaseAll() {
        synchronized(players) {
            for (i in 0 until players.size) {
                players[i]?.release()
                players.remove(i)
            }
        }
    }

    fun mute() {
        synchronized(players) {
            for (i in 0 until players.size) {
                players[i]?.volume = 0f
            }
            isMuted = true
        }
    }

    fun pauseAny(except: Player? = null) {
        for (player in players.values) {
            if (player != except) {
                player.pause()
            }
        }
    }

    fun playExclusive(player: Player) {
        pauseAny(except = player)
        player.playWhenReady = true
    }

    fun recycle(position: Int, player: ExoPlayer?) {
        synchronized(players) {
            pendingIndexes.remove(position)
            player?.stop()
            player?.clearMediaItems()
            // The inverse map finds the player's key; a null player, or one not created by this
            // pool, queues nothing, but its position is still cleared from pending.
            players.inverse()[player]?.let { index ->
                recycledIndexes.add(index)
            }
        }
    }

    fun removeListener(listener: Player.Listener) {
        synchronized(players) {
            for (i in 0 until players.size) {
                players[i]?.removeListener(listener)
            }
        }
    }

    /**
     * Only records the flag; unlike mute and unmute, it leaves player volumes unchanged.
     */
    fun setMuted(mute: Boolean) {
        isMuted = mute
    }

    fun setRepeatMode(resizeMode: Int) {
        synchronized(players) {
            for (i in 0 until players.size) {
                players[i]?.repeatMode = resizeMode
            }
        }
    }

    fun unmute() {
        synchronized(players) {
            for (i in 0 until players.size) {
                players[i]?.volume = 1f
            }
            isMuted = false
        }
    }

    private fun retryAcquire(position: Int, callback: (ExoPlayer) -> Unit) {
        tryAcquire(position, callback)
    }

    private fun tryAcquire(position: Int, callback: (ExoPlayer) -> Unit) {
        synchronized(players) {
            if (recycledIndexes.isEmpty()) {
                if (players.size < maxPlayers) {
                    val player = playerSupplier.create()
                    players[players.size] = player
                    callback(player)
                    pendingIndexes.remove(position)
                } else if (pendingIndexes.contains(position)) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        retryAcquire(position, callback)
                    }, 500)
                }
            } else {
                // Recycled keys are reused first-in first-out before any new player is built.
                val index = recycledIndexes.remove()
                players[index]?.let { callback(it) }
                pendingIndexes.remove(position)
            }
        }
    }

    private interface ExoPlayerSupplier {
        fun create(): ExoPlayer
    }

    @OptIn(UnstableApi::class)
    private class DefaultPlayerSupplier(
        private val builder: DefaultPreloadManager.Builder
    ) : ExoPlayerSupplier {
        /**
         * The counter only labels the EventLogger tag, so the first player logs as player-0.
         */
        private var playerCount = 0
        override fun create(): ExoPlayer {
            val player = builder.buildExoPlayer()
            player.addAnalyticsListener(EventLogger("player-$playerCount"))

            val attrs = AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build()
            // The true flag lets the player handle audio focus itself.
            player.setAudioAttributes(attrs, true)
            playerCount++
            player.repeatMode = Player.REPEAT_MODE_ONE

            return player
        }
    }
}
