/*
 * Carries the one required argument, the video id, and converts it to and from a Bundle and a
 * SavedStateHandle under the key "videoId". The to-methods write the id, and the static readers
 * rebuild the object. Each reader throws IllegalArgumentException when the key is absent or holds
 * null, so a PlayerActivityArgs always has a non-null id, though an empty string is accepted.
 */
package com.zensario.tsliveen.ui.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlayerActivityArgs(
    val videoId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("videoId", this.videoId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("videoId", this.videoId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerActivityArgs {
            // Setting the class loader before reading lets the bundle unparcel its values with
            // this app's classes.
            bundle.classLoader = PlayerActivityArgs::class.java.classLoader
            val __videoId : String
            if (bundle.containsKey("videoId")) {
                __videoId = bundle.getString("videoId") ?:
                        throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            return PlayerActivityArgs(__videoId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayerActivityArgs {
            val __videoId : String?
            if (savedStateHandle.contains("videoId")) {
                // The stored value is read into a nullable String, so the null check below, not
                // the type, enforces the non-null rule.
                __videoId = savedStateHandle["videoId"]
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            return PlayerActivityArgs(__videoId)
        }
    }
}
