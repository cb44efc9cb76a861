/*
 * Turns video and ad property objects into nested EventProperties for analytics events, with all
 * keys drawn from the constants below. The video mapper wraps its fields under one "video" entry
 * and nests the subtitle fields one level deeper. The ad mapper wraps its fields under one "ad"
 * entry. Neither mapper keeps state, so both can be called in any order.
 */
package app.analytics4

import com.welredor.android.AdTracker
import com.welredor.android.EventProperties
import com.welredor.android.n

/**
 * These keys are shared by both mappers, and "title" appears under both the "video" and "ad"
 * entries.
 */
internal const val KEY_VIDEO = "video"
internal const val KEY_TITLE = "title"
internal const val KEY_GENRE = "genre"
internal const val KEY_CONTENT_TYPE = "content_type"
internal const val KEY_AGE_RATING = "age_rating"
internal const val KEY_RUNTIME = "runtime"
internal const val KEY_COUNTRY = "country"
internal const val KEY_ORIGINAL_LANGUAGE = "original_language"
internal const val KEY_AUDIO_LANGUAGE = "audio_language"
internal const val KEY_SUBTITLES = "subtitles"
internal const val KEY_ENABLED = "enabled"
internal const val KEY_LANGUAGE = "language"
internal const val KEY_SEASON_NUMBER = "season_number"
internal const val KEY_EPISODE_NUMBER = "episode_number"
internal const val KEY_CONSECUTIVE_EPISODES = "consecutive_episodes"
internal const val KEY_IAB_CATEGORIES = "iab_categories"
internal const val KEY_AD = "ad"
internal const val KEY_DURATION = "duration"
internal const val KEY_MUTED = "muted"
internal const val KEY_CAMPAIGN_ID = "campaign_id"
internal const val KEY_CREATIVE_ID = "creative_id"

/**
 * Each accessor of the receiver fills one key. The subtitle enabled flag and language sit in their
 * own map under "subtitles", not beside the other video fields.
 */
fun n.d_2.toVideoEventProperties(): EventProperties =
    EventProperties.f(
        KEY_VIDEO to EventProperties.g(
            KEY_TITLE to n(),
            KEY_GENRE to h(),
            KEY_CONTENT_TYPE to e(),
            KEY_AGE_RATING to a(),
            KEY_RUNTIME to k(),
            KEY_COUNTRY to f(),
            KEY_ORIGINAL_LANGUAGE to j(),
            KEY_AUDIO_LANGUAGE to c(),
            KEY_SUBTITLES to EventProperties.g(
                KEY_ENABLED to b(),
                KEY_LANGUAGE to m()
            ),
            KEY_SEASON_NUMBER to l(),
            KEY_EPISODE_NUMBER to g(),
            KEY_CONSECUTIVE_EPISODES to d(),
            KEY_IAB_CATEGORIES to i()
        )
    )

/**
 * The ad title uses the same "title" key as video, and only the outer "ad" key tells the two
 * apart.
 */
fun AdTracker.AdProperties.toAdEventProperties(): EventProperties =
    EventProperties.f(
        KEY_AD to EventProperties.g(
            KEY_TITLE to d(),
            KEY_DURATION to c(),
            KEY_MUTED to e(),
            KEY_CAMPAIGN_ID to a(),
            KEY_CREATIVE_ID to b()
        )
    )
