/*
 * Holds the discovery screen's optional title argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "title". Reading falls back to "Podcasts" only when the key is
 * absent; a key stored with a null value yields a null title.
 */
package com.zensario.tsliveen.ui.podcasts

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PodcastsDiscoveryFragmentArgs(
  val title: String? = "Podcasts",
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply { putString("title", this@PodcastsDiscoveryFragmentArgs.title) }
  @Suppress("DEPRECATION")
  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("title", this@PodcastsDiscoveryFragmentArgs.title)
  }
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PodcastsDiscoveryFragmentArgs {
      // Set before reading so the bundle unparcels with this class's loader.
      bundle.classLoader = PodcastsDiscoveryFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = "Podcasts"
      }
      return PodcastsDiscoveryFragmentArgs(__title
      )
    }
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PodcastsDiscoveryFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        __title = "Podcasts"
      }
      return PodcastsDiscoveryFragmentArgs(__title
      )
    }
  }
}
