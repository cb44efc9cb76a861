/*
 * Converts the episodes screen's two optional string arguments between a typed object and a Bundle
 * or SavedStateHandle, using the keys title and podcastId in both directions. Writing always
 * stores both keys, even when a value is null. Reading falls back to "Podcast" and null only when
 * a key is absent, so a key stored as null reads back as null.
 */
package com.zensario.tsliveen.ui.podcasts.episodes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PodcastEpisodesFragmentArgs(
    val title: String? = "Podcast",
    val podcastId: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("title", this.title)
        __outBundle.putString("podcastId", this.podcastId)
        return __outBundle
    }
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["title"] = this.title
        it["podcastId"] = this.podcastId
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastEpisodesFragmentArgs {
            bundle.setClassLoader(PodcastEpisodesFragmentArgs::class.java.classLoader)
            // A Bundle holding only podcastId 7 yields title Podcast and podcastId 7.
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = "Podcast"
            }
            val __podcastId : String?
            if (bundle.containsKey("podcastId")) {
                __podcastId = bundle.getString("podcastId")
            } else {
                __podcastId = null
            }
            return PodcastEpisodesFragmentArgs(__title, __podcastId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PodcastEpisodesFragmentArgs {
            // Same defaults and key checks as fromBundle, without the class loader step.
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
            } else {
                __title = "Podcast"
            }
            val __podcastId : String?
            if (savedStateHandle.contains("podcastId")) {
                __podcastId = savedStateHandle["podcastId"]
            } else {
                __podcastId = null
            }
            return PodcastEpisodesFragmentArgs(__title, __podcastId)
        }
    }
}
