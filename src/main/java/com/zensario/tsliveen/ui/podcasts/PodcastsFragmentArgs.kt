/*
 * Carries the optional brandId argument between a Bundle or SavedStateHandle and a typed object,
 * with each from-method reading back what the matching to-method writes under the same key.
 */
package com.zensario.tsliveen.ui.podcasts

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PodcastsFragmentArgs(
  val brandId: String? = "null",
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putString("brandId", brandId)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("brandId", brandId)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PodcastsFragmentArgs {
      bundle.classLoader = PodcastsFragmentArgs::class.java.classLoader
      // An absent key yields the constructor's default, while a key stored with a null value comes
      // back as null, so the two cases stay distinct.
      val __brandId : String? = if (bundle.containsKey("brandId")) {
        bundle.getString("brandId")
      } else {
        "null"
      }
      return PodcastsFragmentArgs(__brandId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PodcastsFragmentArgs {
      val __brandId : String? = if (savedStateHandle.contains("brandId")) {
        savedStateHandle["brandId"]
      } else {
        "null"
      }
      return PodcastsFragmentArgs(__brandId)
    }
  }
}
