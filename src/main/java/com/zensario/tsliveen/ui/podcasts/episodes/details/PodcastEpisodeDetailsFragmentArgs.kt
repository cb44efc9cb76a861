/*
 * Carries the episode details screen's two required string arguments, episodeId and podcastId, to
 * and from navigation storage. An instance is written to a Bundle or a SavedStateHandle under
 * those exact keys, and the companion's factories read them back, so the key names must match on
 * both sides. Reading throws IllegalArgumentException when a key is absent or holds null, because
 * neither argument has a default.
 */
package com.zensario.tsliveen.ui.podcasts.episodes.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PodcastEpisodeDetailsFragmentArgs(
  val episodeId: String,
  val podcastId: String
) : NavArgs {
  /**
   * The keys written here are the ones fromBundle reads; for example, episodeId "e1" and podcastId
   * "p9" round-trip to an equal instance, since data class equality compares both fields.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("episodeId", this.episodeId)
    result.putString("podcastId", this.podcastId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["episodeId"] = this.episodeId
    result["podcastId"] = this.podcastId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PodcastEpisodeDetailsFragmentArgs {
      // Sets the bundle's class loader before any read, so that unparcelling resolves classes
      // through this app's loader.
      bundle.classLoader = PodcastEpisodeDetailsFragmentArgs::class.java.classLoader
      val __episodeId : String?
      if (bundle.containsKey("episodeId")) {
        __episodeId = bundle.getString("episodeId")
        // A key that is present but holds null is rejected separately from a missing key, so the
        // two cases give different messages.
        if (__episodeId == null) {
          throw IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue")
      }
      val __podcastId : String?
      if (bundle.containsKey("podcastId")) {
        __podcastId = bundle.getString("podcastId")
        if (__podcastId == null) {
          throw IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue")
      }
      return PodcastEpisodeDetailsFragmentArgs(__episodeId, __podcastId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PodcastEpisodeDetailsFragmentArgs {
      // Applies the same checks as fromBundle, without the class-loader step; contains tests only
      // whether the key is present, so a key stored with a null value still reaches the null
      // check.
      val __episodeId : String?
      if (savedStateHandle.contains("episodeId")) {
        __episodeId = savedStateHandle["episodeId"]
        if (__episodeId == null) {
          throw IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue")
      }
      val __podcastId : String?
      if (savedStateHandle.contains("podcastId")) {
        __podcastId = savedStateHandle["podcastId"]
        if (__podcastId == null) {
          throw IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue")
      }
      return PodcastEpisodeDetailsFragmentArgs(__episodeId, __podcastId)
    }
  }
}
