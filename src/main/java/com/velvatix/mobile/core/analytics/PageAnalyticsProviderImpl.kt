/*
 * Builds the analytics description of every app screen from Android resources once, at
 * construction, and then serves it by screen. The init block walks every AppScreen entry. For each
 * one, createPageConfig combines the screen's string array, the client name, the shared page title
 * and the screen's action labels into a PageAnalyticsData, which is stored in an EnumMap. After
 * construction getPageData only reads that map, so later calls return the stored values. As a
 * @Singleton built with the application context, one instance and its map are shared within its
 * Hilt component.
 */
package com.velvatix.mobile.core.analytics

import android.content.Context
import analytics.PageAnalyticsData
import analyticsresources.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.analytics.model.AppScreen
import dagger.hilt.android.qualifiers.ApplicationContext
import settings.PageAnalytics
import java.util.EnumMap
import javax.inject.Inject
import javax.inject.Singleton

/*
 * Provides the PageAnalyticsData of every screen:
 *
 * screen names: the three entries of the screen's string array
 * client: app name, environment (except for prod and local) and " android app"
 * page title: a fixed string resource
 * actions: the labels of the screen's tracked actions, or null for screens without any
 * */

@Singleton
class PageAnalyticsProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : PageAnalytics {

    // Build environment; prod and local add no suffix to the client name
    private val environment = "prod"

    /**
     * Holds one entry per AppScreen, keyed by enum order. The init block fills it, and nothing in
     * this class writes to it after construction.
     */
    private val pageConfigs: EnumMap<AppScreen, PageAnalyticsData> =
        EnumMap(AppScreen::class.java)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below environment and pageConfigs, because createPageConfig reads environment through
     * getFullAppName and the loop writes into pageConfigs; both must be assigned first.
     */
    init {
        // A resource problem for any one screen throws here, such as a string array with fewer
        // than three items. That fails construction of the whole provider instead of a later
        // lookup.
        for (page in AppScreen.entries) {
            pageConfigs[page] = createPageConfig(page)
        }
    }

    override fun getPageData(id: AppScreen): PageAnalyticsData {
        // init stored every AppScreen key, so the !! throws only if the map lacks an entry. The
        // caller gets the object built at construction, not one rebuilt per call.
        return pageConfigs[id]!!
    }

    /**
     * Reads the string resource on each call. The client name inside each PageAnalyticsData was
     * derived from it only once, during init.
     */
    override fun getAppName(): String {
        return context.getString(R.string.analytics_app_name)
    }

    /**
     * Called once per screen from init. It gathers the pieces in the order the PageAnalyticsData
     * constructor takes them.
     */
    private fun createPageConfig(id: AppScreen): PageAnalyticsData {
        val names = getScreenStrings(id)

        val appName: String = getFullAppName()
        val title: String = getPageTitle()

        // May be null for screens that track no actions, and it is passed on to PageAnalyticsData
        // as is.
        val buttons = buildActionLabels(id)

        // The first three array entries fill the three name fields in order. Extra entries are
        // ignored, and an array with fewer than three items throws ArrayIndexOutOfBoundsException.
        // Client name and title are identical for every screen; only the names and action labels
        // differ.
        return PageAnalyticsData(names[0], names[1], names[2], appName, title, buttons)
    }

    /**
     * The when has no else branch, so a new AppScreen value will not compile until it gets an
     * array here and a branch in buildActionLabels. Each array is read by createPageConfig as the
     * screen's three names.
     */
    private fun getScreenStrings(id: AppScreen): Array<String> {

        return when (id) {
            AppScreen.ACCOUNT_DELETION -> context.resources.getStringArray(R.array.analytics_account_deletion)
            AppScreen.ACCOUNT_DELETION_CONFIRM -> context.resources.getStringArray(R.array.analytics_account_deletion_confirm)
            AppScreen.ALEXA -> context.resources.getStringArray(R.array.analytics_alexa)
            AppScreen.ALEXA_ERROR -> context.resources.getStringArray(R.array.analytics_alexa_error)
            AppScreen.ALEXA_APP_MISSING_ERROR -> context.resources.getStringArray(R.array.analytics_alexa_app_missing_error)
            AppScreen.EMAIL_VERIFICATION_ERROR -> context.resources.getStringArray(R.array.analytics_email_verification_error)
            AppScreen.REGISTRATION_ERROR -> context.resources.getStringArray(R.array.analytics_registration_error)
            AppScreen.REGISTRATION_COMPLETE_ERROR -> context.resources.getStringArray(R.array.analytics_registration_complete_error)
            AppScreen.AUDIO_QUALITY -> context.resources.getStringArray(R.array.analytics_audio_quality)
            AppScreen.IDFA -> context.resources.getStringArray(R.array.analytics_idfa)
            AppScreen.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> context.resources.getStringArray(
                R.array.analytics_not_registered_with_social_provider
            )

            AppScreen.ONBOARDING -> context.resources.getStringArray(R.array.analytics_onboarding)
            AppScreen.LIVE_PLAYER -> context.resources.getStringArray(R.array.analytics_live_player)
            AppScreen.LANDING -> context.resources.getStringArray(R.array.analytics_landing)
            AppScreen.LISTEN_LIVE -> context.resources.getStringArray(R.array.analytics_listen_live)
            AppScreen.LIVE_GAMES -> context.resources.getStringArray(R.array.analytics_live_games)
            AppScreen.NEWS_SECTION -> context.resources.getStringArray(R.array.analytics_news_section)
            AppScreen.VIDEO_SECTION -> context.resources.getStringArray(R.array.analytics_video_section)
            AppScreen.FULL_SCREEN -> context.resources.getStringArray(R.array.analytics_full_screen)
            AppScreen.NOW_PLAYING -> context.resources.getStringArray(R.array.analytics_now_playing)
            AppScreen.PODCASTS_DISCOVERY -> context.resources.getStringArray(R.array.analytics_podcasts_discovery)
            AppScreen.PODCASTS -> context.resources.getStringArray(R.array.analytics_podcasts)
            AppScreen.PODCAST_EPISODES -> context.resources.getStringArray(R.array.analytics_podcast_episodes)
            AppScreen.EPISODE_DETAILS -> context.resources.getStringArray(R.array.analytics_episode_details)
            AppScreen.PUSH_SETTINGS -> context.resources.getStringArray(R.array.analytics_push_settings)
            AppScreen.PUSH_POPUP -> context.resources.getStringArray(R.array.analytics_push_popup)
            AppScreen.SCHEDULE -> context.resources.getStringArray(R.array.analytics_schedule)
            AppScreen.SETTINGS -> context.resources.getStringArray(R.array.analytics_settings)
            AppScreen.SLEEP_TIMER -> context.resources.getStringArray(R.array.analytics_sleep_timer)
            AppScreen.BRIGHTCOVE_PLAYER -> context.resources.getStringArray(R.array.analytics_brightcove_player)
            AppScreen.SPONSOR -> context.resources.getStringArray(R.array.analytics_sponsor)
            AppScreen.REELS_PLAYER -> context.resources.getStringArray(R.array.analytics_reels_player)
            AppScreen.STATION_PICKER -> context.resources.getStringArray(R.array.analytics_station_picker)
            AppScreen.STATION_PICKER_SETTINGS -> context.resources.getStringArray(R.array.analytics_station_picker_settings)
        }
    }

    /**
     * Every screen receives this same title. It is read once per screen while init runs.
     */
    private fun getPageTitle(): String {
        return context.getString(R.string.analytics_page_title)
    }

    /**
     * With environment set to "prod", the condition yields "" and the result is the app name
     * followed by " android app". A value such as "qa" would instead give the app name, then " qa"
     * (the template adds the space), then " android app".
     */
    private fun getFullAppName(): String {
        return getAppName() + (if (environment == "prod" || environment == "local") "" else " $environment") + " android app"
    }

    /**
     * Returns each tracked action mapped to its label, or null for a screen that tracks none. Like
     * getScreenStrings, the when covers AppScreen with no else branch. hashMapOf keeps the last
     * value when a key repeats, so each action key appears once per screen.
     */
    private fun buildActionLabels(id: AppScreen): HashMap<AnalyticsAction, String>? {

        // Several screens reuse one resource for a label, for example analytics_back_button and
        // analytics_error_button. Editing such a resource changes the label on every screen that
        // uses it.
        return when (id) {

            // BUTTON
            AppScreen.ACCOUNT_DELETION -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_account_deletion_button),
                AnalyticsAction.CANCEL_BUTTON to context.getString(R.string.analytics_account_deletion_cancel)
            )

            AppScreen.ACCOUNT_DELETION_CONFIRM -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_account_deletion_confirm_button),
            )

            AppScreen.ALEXA -> hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_alexa_button))

            AppScreen.ALEXA_ERROR ->
                hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_alexa_error_button))

            AppScreen.ALEXA_APP_MISSING_ERROR ->
                hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_alexa_app_missing_button))

            // EMAIL_VERIFICATION_ERROR and REGISTRATION_ERROR both use analytics_error_button, so
            // their button events carry the same label.
            AppScreen.EMAIL_VERIFICATION_ERROR ->
                hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_error_button))

            AppScreen.REGISTRATION_ERROR ->
                hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_error_button))

            AppScreen.REGISTRATION_COMPLETE_ERROR ->
                hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_registration_complete_error_button))

            AppScreen.IDFA -> hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_idfa_button))

            AppScreen.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_social_not_registered_button)
            )

            AppScreen.SCHEDULE ->
                hashMapOf(AnalyticsAction.BUTTON to context.getString(R.string.analytics_schedule_button))

            AppScreen.VIDEO_SECTION -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_video_section_button)
            )
            // SWIPE
            AppScreen.ONBOARDING -> hashMapOf(
                AnalyticsAction.SKIP to context.getString(R.string.analytics_onboarding_skip),
                AnalyticsAction.PAGER_SWIPE to context.getString(R.string.analytics_onboarding_pager_swipe),
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_onboarding_button)
            )
            // CLICK, CAROUSEL_SWIPE
            AppScreen.LISTEN_LIVE -> hashMapOf(
                AnalyticsAction.ON_AIR_CLICK to context.getString(R.string.analytics_listen_live_on_air_click),
                AnalyticsAction.SETTINGS to context.getString(R.string.analytics_listen_live_settings),
                AnalyticsAction.REELS_CLICK to context.getString(R.string.analytics_listen_live_reels_click),
                AnalyticsAction.CAROUSEL_CLICK to context.getString(R.string.analytics_listen_live_carousel_click),
                AnalyticsAction.CAROUSEL_SWIPE to context.getString(R.string.analytics_listen_live_carousel_swipe),
                AnalyticsAction.PAGER_SWIPE to context.getString(R.string.analytics_listen_live_pager_swipe),
                AnalyticsAction.REELS_SWIPE to context.getString(R.string.analytics_listen_live_reels_swipe),
                AnalyticsAction.ON_AIR_SWIPE to context.getString(R.string.analytics_listen_live_on_air_swipe)
            )
            // BACK_BUTTON
            AppScreen.LIVE_GAMES -> hashMapOf(
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_back_button)
            )

            // This screen labels BACK_BUTTON with the shared analytics_back_button, as LIVE_GAMES,
            // PODCASTS_DISCOVERY and PODCASTS do.
            AppScreen.NEWS_SECTION -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_news_section_button),
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_back_button)
            )

            // FULL_SCREEN takes its back label from its own resource, analytics_full_screen_back,
            // not the shared back label.
            AppScreen.FULL_SCREEN -> hashMapOf(
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_full_screen_back),
                AnalyticsAction.SLIDER to context.getString(R.string.analytics_full_screen_slider),
                AnalyticsAction.FORWARD_10 to context.getString(R.string.analytics_full_screen_forward_10),
                AnalyticsAction.BACKWARD_10 to context.getString(R.string.analytics_full_screen_backward_10),
                AnalyticsAction.SLEEP_TIMER_BUTTON to context.getString(R.string.analytics_full_screen_sleep_timer),
                AnalyticsAction.NOW_PLAYING_BUTTON to context.getString(R.string.analytics_full_screen_now_playing)
            )

            // This is null rather than an empty map, so PageAnalyticsData gets no action labels
            // for this screen; SPONSOR and LANDING below are handled the same way.
            AppScreen.NOW_PLAYING -> null

            AppScreen.PODCASTS_DISCOVERY -> hashMapOf(
                AnalyticsAction.HEADER to context.getString(R.string.analytics_podcasts_discovery_header),
                AnalyticsAction.CARD to context.getString(R.string.analytics_podcasts_discovery_card),
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_back_button)
            )

            AppScreen.PODCASTS -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_podcasts_button),
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_back_button)
            )

            // PODCAST_EPISODES and EPISODE_DETAILS share analytics_episodes_back for BACK_BUTTON,
            // separate from analytics_back_button.
            AppScreen.PODCAST_EPISODES -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_podcast_episodes_button),
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_episodes_back)
            )

            AppScreen.EPISODE_DETAILS -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_episode_details_button),
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_episodes_back)
            )

            // The PLAY label comes from analytics_video_play, which REELS_PLAYER also uses for
            // PLAY.
            AppScreen.BRIGHTCOVE_PLAYER -> hashMapOf(
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_brightcove_back),
                AnalyticsAction.PLAY to context.getString(R.string.analytics_video_play),
                AnalyticsAction.STOP to context.getString(R.string.analytics_video_pause),
            )

            // LIVE_PLAYER is the only screen in this when that maps READY. Each of its four
            // actions uses a resource of its own.
            AppScreen.LIVE_PLAYER -> hashMapOf(
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_live_player_back),
                AnalyticsAction.PLAY to context.getString(R.string.analytics_live_player_play),
                AnalyticsAction.STOP to context.getString(R.string.analytics_live_player_stop),
                AnalyticsAction.READY to context.getString(R.string.analytics_live_player_ready)
            )

            // PLAY, PAUSE and STOP use the shared analytics_video_play, analytics_video_pause and
            // analytics_video_stop resources. The mute, share, milestone, cancel and swipe labels
            // are specific to this screen.
            AppScreen.REELS_PLAYER -> hashMapOf(
                AnalyticsAction.UNMUTE to context.getString(R.string.analytics_reels_unmute),
                AnalyticsAction.MUTE to context.getString(R.string.analytics_reels_mute),
                AnalyticsAction.SHARE to context.getString(R.string.analytics_reels_share),
                AnalyticsAction.MEDIA_MILESTONE to context.getString(R.string.analytics_reels_media_milestone),
                AnalyticsAction.PLAY to context.getString(R.string.analytics_video_play),
                AnalyticsAction.PAUSE to context.getString(R.string.analytics_video_pause),
                AnalyticsAction.STOP to context.getString(R.string.analytics_video_stop),
                AnalyticsAction.CANCEL_BUTTON to context.getString(R.string.analytics_reels_cancel),
                AnalyticsAction.PAGER_SWIPE_UP to context.getString(R.string.analytics_reels_swipe_up),
                AnalyticsAction.PAGER_SWIPE_DOWN to context.getString(R.string.analytics_reels_swipe_down),
            )

            AppScreen.SPONSOR -> null
            AppScreen.LANDING -> null

            // ON and OFF are separate action keys, so the two states get different labels
            // alongside the plain BUTTON label.
            AppScreen.PUSH_SETTINGS -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_push_settings_button),
                AnalyticsAction.ON to context.getString(R.string.analytics_push_settings_on),
                AnalyticsAction.OFF to context.getString(R.string.analytics_push_settings_off)
            )

            // SKIP also appears on ONBOARDING, but each screen reads its own skip resource.
            AppScreen.PUSH_POPUP ->
                hashMapOf(
                    AnalyticsAction.BUTTON to context.getString(R.string.analytics_push_popup_button),
                    AnalyticsAction.SKIP to context.getString(R.string.analytics_push_popup_skip)
                )

            // Each settings row has its own action key and resource. This screen maps neither
            // BUTTON nor BACK_BUTTON, so only the listed actions get a label.
            AppScreen.SETTINGS -> hashMapOf(
                AnalyticsAction.ACCOUNT_DELETE_SETTINGS to context.getString(R.string.analytics_settings_account_deletion),
                AnalyticsAction.ALEXA_SETTINGS to context.getString(R.string.analytics_settings_alexa),
                AnalyticsAction.NOTIFICATION_SETTINGS to context.getString(R.string.analytics_settings_notifications),
                AnalyticsAction.PRIVACY_SETTINGS to context.getString(R.string.analytics_settings_privacy),
                AnalyticsAction.FEEDBACK_SETTINGS to context.getString(R.string.analytics_settings_feedback),
                AnalyticsAction.TOS_SETTINGS to context.getString(R.string.analytics_settings_tos),
                AnalyticsAction.MY_ACC to context.getString(R.string.analytics_settings_my_account),
                AnalyticsAction.PRIVACY_POLICY_SETTINGS to context.getString(R.string.analytics_settings_privacy_policy),
                AnalyticsAction.CONTACT_PREFERENCES_SETTINGS to context.getString(R.string.analytics_settings_contact_preferences),
                AnalyticsAction.SIGN_IN to context.getString(R.string.analytics_settings_sign_in),
                AnalyticsAction.SIGN_OUT to context.getString(R.string.analytics_settings_sign_out),
                AnalyticsAction.AUDIO_QUALITY_SETTINGS to context.getString(R.string.analytics_settings_audio_quality)
            )

            // BUTTON here takes analytics_back_button, the resource other screens pair with
            // BACK_BUTTON. Changing that resource therefore also changes this label.
            AppScreen.AUDIO_QUALITY -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_back_button),
                AnalyticsAction.HIGH_QUALITY to context.getString(R.string.analytics_audio_quality_high),
                AnalyticsAction.STANDARD_QUALITY to context.getString(R.string.analytics_audio_quality_standard)
            )

            // SLEEP_TIMER keeps BUTTON, STOP_BUTTON and BACK_BUTTON apart, each with a resource
            // specific to this screen.
            AppScreen.SLEEP_TIMER -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_sleep_timer_button),
                AnalyticsAction.STOP_BUTTON to context.getString(R.string.analytics_sleep_timer_stop),
                AnalyticsAction.BACK_BUTTON to context.getString(R.string.analytics_sleep_timer_back)
            )

            // STATION_PICKER and STATION_PICKER_SETTINGS each map only BUTTON, and each uses a
            // resource of its own.
            AppScreen.STATION_PICKER -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_station_picker_button)
            )

            AppScreen.STATION_PICKER_SETTINGS -> hashMapOf(
                AnalyticsAction.BUTTON to context.getString(R.string.analytics_station_picker_settings_button)
            )
        }
    }
}
