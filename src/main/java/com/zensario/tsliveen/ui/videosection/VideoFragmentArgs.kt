/*
 * Converts the optional video id argument between this data class and a Bundle or
 * SavedStateHandle, storing it under one fixed key both ways, so writing with toBundle and reading
 * with fromBundle gives back an equal object.
 */
package com.zensario.tsliveen.ui.videosection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VideoFragmentArgs(
    val playableVideoId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("playableVideoId", this.playableVideoId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("playableVideoId", this.playableVideoId)
        return result
    }

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.classLoader = VideoFragmentArgs::class.java.classLoader
            return VideoFragmentArgs(
                playableVideoId = if (bundle.containsKey("playableVideoId")) {
                    bundle.getString("playableVideoId")
                } else {
                    null
                },
            )
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoFragmentArgs {
            return VideoFragmentArgs(
                playableVideoId = if (savedStateHandle.contains("playableVideoId")) {
                    savedStateHandle["playableVideoId"]
                } else {
                    null
                },
            )
        }
    }
}
