/*
 * Carries the one required stationId argument and converts it to and from a Bundle and a
 * SavedStateHandle, always under the key "stationId". Because both directions use that key, a
 * value written by toBundle or toSavedStateHandle reads back through the matching from method.
 * Both readers throw IllegalArgumentException for a missing key or a null value instead of falling
 * back to a default.
 */
package com.zensario.tsliveen.ui.livegames

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LiveGamesFragmentArgs(
  public val stationId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("stationId", this.stationId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("stationId", this.stationId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LiveGamesFragmentArgs {
      bundle.setClassLoader(LiveGamesFragmentArgs::class.java.classLoader)
      val __stationId : String?
      if (bundle.containsKey("stationId")) {
        __stationId = bundle.getString("stationId")
        if (__stationId == null) {
          throw IllegalArgumentException("Argument \"stationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stationId\" is missing and does not have an android:defaultValue")
      }
      return LiveGamesFragmentArgs(__stationId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LiveGamesFragmentArgs {
      val __stationId : String?
      if (savedStateHandle.contains("stationId")) {
        __stationId = savedStateHandle["stationId"]
        if (__stationId == null) {
          throw IllegalArgumentException("Argument \"stationId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stationId\" is missing and does not have an android:defaultValue")
      }
      return LiveGamesFragmentArgs(__stationId)
    }
  }
}
