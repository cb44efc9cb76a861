/*
 * Carries the array of now-playing items to this screen. toBundle and toSavedStateHandle write it
 * under the key "nowPlayingItems". fromBundle and fromSavedStateHandle read it back, and throw
 * IllegalArgumentException when the key is missing or holds null.
 */
package com.zensario.tsliveen.ui.player.now_playing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.wd.mobile.core.data.model.NowPlayingItem

/**
 * A data class holding an Array compares that array by reference in equals and hashCode. Two
 * instances with the same items are therefore not equal.
 */
data class NowPlayingFragmentArgs(
  val nowPlayingItems: Array<NowPlayingItem>
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("nowPlayingItems", this.nowPlayingItems)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("nowPlayingItems", this.nowPlayingItems)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NowPlayingFragmentArgs {
      // The class loader is set before reading so the parcelled items can be rebuilt as this app's
      // NowPlayingItem class.
      bundle.classLoader = NowPlayingFragmentArgs::class.java.classLoader
      val __nowPlayingItems : Array<NowPlayingItem>?
      if (bundle.containsKey("nowPlayingItems")) {
        val array = bundle.getParcelableArray("nowPlayingItems")
        if (array != null) {
          // Each element is cast to NowPlayingItem, so a Parcelable of any other type throws
          // ClassCastException. An empty array is accepted.
          __nowPlayingItems = array.map { it as NowPlayingItem }.toTypedArray()
        } else {
          __nowPlayingItems = null
        }
        // A present key with a null value is rejected the same way as a missing key.
        if (__nowPlayingItems == null) {
          throw IllegalArgumentException("Argument \"nowPlayingItems\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nowPlayingItems\" is missing and does not have an android:defaultValue")
      }
      return NowPlayingFragmentArgs(__nowPlayingItems)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NowPlayingFragmentArgs {
      val __nowPlayingItems : Array<NowPlayingItem>?
      if (savedStateHandle.contains("nowPlayingItems")) {
        // The handle stores the array as Parcelable elements, so each one is cast to
        // NowPlayingItem as in fromBundle.
        val array = savedStateHandle.get<Array<Parcelable>>("nowPlayingItems")
        if (array != null) {
          __nowPlayingItems = array.map { it as NowPlayingItem
              }.toTypedArray()
        } else {
          __nowPlayingItems = null
        }
        if (__nowPlayingItems == null) {
          throw IllegalArgumentException("Argument \"nowPlayingItems\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nowPlayingItems\" is missing and does not have an android:defaultValue")
      }
      return NowPlayingFragmentArgs(__nowPlayingItems)
    }
  }
}
