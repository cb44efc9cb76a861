/*
 * Models what the player shows as a closed set of states, so an exhaustive when over PlayerState2
 * must cover the loading, live, podcast and schedule cases. The live and schedule cases take
 * Android resource ids, which the annotations check, rather than resolved colors or sizes. The
 * podcast case takes its image as a plain string rather than a Uri.
 */
package com.velvatix.mobile.ui.player

import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

sealed class PlayerState2 {

    object LoadingState : PlayerState2() {
        /**
         * Treats any LoadingState reference as equal, since the type check passes for every
         * instance and not only for this one.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is LoadingState
        }

        /**
         * A fixed constant keeps the hash the same for every equal instance, which matches equals.
         */
        override fun hashCode(): Int {
            return -686102755
        }

        /**
         * Prints the short case name Loading; the data classes below likewise print their case
         * name without the State suffix.
         */
        override fun toString(): String {
            return "Loading"
        }
    }

    /**
     * presenterImageUrl may be null while presenterPlaceholder is required, and backgroundImage
     * may hold no drawable id at all.
     */
    data class LiveState(val presenterImageUrl: Uri?,
                         val presenterPlaceholder: Uri,
                         @ColorRes val backgroundColor: Int,
                         val showInterval : String?,
                         val title: String,
                         val subTitle: String,
                         val sponsorText: String,
                         @DimenRes val cornerRadiusId: Int,
                         @DrawableRes val backgroundImage: Int?) : PlayerState2() {
        override fun toString(): String {
            return "Live(presenterImageUrl=$presenterImageUrl, presenterPlaceholder=$presenterPlaceholder, backgroundColor=$backgroundColor, showInterval=$showInterval, title=$title, subTitle=$subTitle, sponsorText=$sponsorText, cornerRadiusId=$cornerRadiusId, backgroundImage=$backgroundImage)"
        }
    }

    data class PodcastState(val imageUrl: String,
                             val date: String,
                             val podcastTitle: String,
                             val episodeTitle: String,
                             @DimenRes val cornerRadiusId: Int) : PlayerState2() {
        override fun toString(): String {
            return "Podcast(imageUrl=$imageUrl, date=$date, podcastTitle=$podcastTitle, episodeTitle=$episodeTitle, cornerRadiusId=$cornerRadiusId)"
        }
    }

    data class ScheduleState(val presenterImageUrl: Uri?,
                             val presenterPlaceholder: Uri,
                             @ColorRes val backgroundColor: Int,
                             val date: String,
                             val subTitle: String,
                             val episodeTitle: String,
                             @DimenRes val cornerRadiusId: Int) : PlayerState2() {
        override fun toString(): String {
            return "Schedule(presenterImageUrl=$presenterImageUrl, presenterPlaceholder=$presenterPlaceholder, backgroundColor=$backgroundColor, date=$date, subTitle=$subTitle, episodeTitle=$episodeTitle, cornerRadiusId=$cornerRadiusId)"
        }
    }

}
