/*
 * Re-exports resource ids from the app's R under fixed names, so callers refer to one class
 * instead of R. Each nested class groups ids by resource kind, though some groups repeat a kind
 * under another name and some fields point at an entry with a different name. Every field is a
 * static final int copied from R. Nothing here resolves a value, so callers still pass the id to
 * Resources or Context to get the string, color, dimension or layout. Removing or renaming a
 * resource makes the matching line here fail to compile.
 */
package app.buildconfig2;

import com.velvatix.mobile.R;

/**
 * The app's resource ids under the names the code reads them by, grouped by kind. Each field is the id aapt gave
 * the resource in R.
 */
public final class AppResources {

    /**
     * Each field here has the same name as its R.string entry, so a rename in the XML must be made
     * here too. A field holds an id, not text. Read the text with getString(id), or getString(id,
     * args) for an entry that has format arguments.
     */
    public static final class string {
        /**
         * G4, N0, S0 and T0 are copied unchanged under their R.string names.
         */
        public static final int G4 = R.string.G4;
        public static final int N0 = R.string.N0;
        public static final int S0 = R.string.S0;
        public static final int T0 = R.string.T0;
        public static final int accessibility_click_action = R.string.accessibility_click_action;
        public static final int account_deletion_message = R.string.account_deletion_message;
        public static final int account_deletion_title = R.string.account_deletion_title;
        public static final int alexa_app_missing_button_text = R.string.alexa_app_missing_button_text;
        public static final int alexa_app_missing_error_message = R.string.alexa_app_missing_error_message;
        public static final int alexa_error_message = R.string.alexa_error_message;
        public static final int alexa_link = R.string.alexa_link;
        public static final int alexa_link_accessibility_label = R.string.alexa_link_accessibility_label;
        public static final int alexa_linked = R.string.alexa_linked;
        public static final int alexa_linked_message = R.string.alexa_linked_message;
        public static final int analytics_home_tab = R.string.analytics_home_tab;
        public static final int analytics_listen_tab = R.string.analytics_listen_tab;
        public static final int analytics_local_tab = R.string.analytics_local_tab;
        public static final int analytics_more_tab = R.string.analytics_more_tab;
        public static final int analytics_watch_tab = R.string.analytics_watch_tab;
        /**
         * app_scheme, auth_scheme and deep_link_scheme are three separate entries with different
         * ids. Code that reads a scheme must take the one it means, even where their texts happen
         * to match.
         */
        public static final int app_scheme = R.string.app_scheme;
        public static final int auth_audience = R.string.auth_audience;
        public static final int auth_scheme = R.string.auth_scheme;
        public static final int auth_scope = R.string.auth_scope;
        public static final int button_continue_action_label = R.string.button_continue_action_label;
        public static final int button_continue_text = R.string.button_continue_text;
        public static final int cast_button_accessibility_hint = R.string.cast_button_accessibility_hint;
        public static final int cast_button_accessibility_label = R.string.cast_button_accessibility_label;
        public static final int consent_property_name = R.string.consent_property_name;
        public static final int cookie_domain = R.string.cookie_domain;
        /**
         * The deep_link_* fields hold the parts of a link as separate strings: two hosts, a
         * scheme, path segments, a format and a pattern. Each is its own id, so code that builds
         * or matches a link reads them one by one.
         */
        public static final int deep_link_common_segment = R.string.deep_link_common_segment;
        public static final int deep_link_episodes_segment = R.string.deep_link_episodes_segment;
        public static final int deep_link_format = R.string.deep_link_format;
        public static final int deep_link_host = R.string.deep_link_host;
        public static final int deep_link_host_alternate = R.string.deep_link_host_alternate;
        public static final int deep_link_pattern = R.string.deep_link_pattern;
        public static final int deep_link_player_segment = R.string.deep_link_player_segment;
        public static final int deep_link_scheme = R.string.deep_link_scheme;
        public static final int default_error = R.string.default_error;
        public static final int email_verification_error_message = R.string.email_verification_error_message;
        public static final int error_title = R.string.error_title;
        public static final int external_app_url = R.string.external_app_url;
        public static final int game_label = R.string.game_label;
        public static final int home_path_segment = R.string.home_path_segment;
        public static final int idfa_button_action_label = R.string.idfa_button_action_label;
        public static final int idfa_button_text = R.string.idfa_button_text;
        public static final int idfa_message = R.string.idfa_message;
        public static final int idfa_title = R.string.idfa_title;
        /**
         * live, live_header and live_label are three distinct entries with distinct ids.
         */
        public static final int live = R.string.live;
        public static final int live_header = R.string.live_header;
        public static final int live_label = R.string.live_label;
        public static final int muted_state_hint = R.string.muted_state_hint;
        public static final int network_disconnected_message = R.string.network_disconnected_message;
        public static final int network_error = R.string.network_error;
        public static final int network_reconnected_message = R.string.network_reconnected_message;
        public static final int no_browser_message = R.string.no_browser_message;
        public static final int permission_dialog_confirm = R.string.permission_dialog_confirm;
        public static final int permission_dialog_description = R.string.permission_dialog_description;
        public static final int permission_dialog_title = R.string.permission_dialog_title;
        public static final int playingLabel = R.string.playingLabel;
        public static final int reel_content_description = R.string.reel_content_description;
        public static final int reel_paused_hint = R.string.reel_paused_hint;
        public static final int reel_playing_hint = R.string.reel_playing_hint;
        public static final int registration_complete_error_button_text = R.string.registration_complete_error_button_text;
        public static final int registration_complete_error_message = R.string.registration_complete_error_message;
        public static final int registration_complete_error_title = R.string.registration_complete_error_title;
        public static final int registration_description = R.string.registration_description;
        public static final int registration_error_message = R.string.registration_error_message;
        public static final int settings_deep_link_path = R.string.settings_deep_link_path;
        public static final int settings_icon_accessibility_hint = R.string.settings_icon_accessibility_hint;
        public static final int settings_icon_accessibility_label = R.string.settings_icon_accessibility_label;
        public static final int sign_in_accessibility = R.string.sign_in_accessibility;
        /**
         * sign_in_accessibility_arg is an entry separate from sign_in_accessibility, and each id
         * is passed to getString on its own.
         */
        public static final int sign_in_accessibility_arg = R.string.sign_in_accessibility_arg;
        public static final int sign_in_button = R.string.sign_in_button;
        public static final int sign_up_accessibility = R.string.sign_up_accessibility;
        public static final int sign_up_action_label = R.string.sign_up_action_label;
        public static final int sign_up_button_text = R.string.sign_up_button_text;
        public static final int simple_stream_page_url = R.string.simple_stream_page_url;
        public static final int skip_button = R.string.skip_button;
        public static final int social_provider_continue_action_label = R.string.social_provider_continue_action_label;
        public static final int social_provider_error_message = R.string.social_provider_error_message;
        public static final int social_provider_error_title = R.string.social_provider_error_title;
        public static final int stations_carousel_action = R.string.stations_carousel_action;
        public static final int stations_carousel_description = R.string.stations_carousel_description;
        public static final int title_format = R.string.title_format;
        public static final int u = R.string.u;
        public static final int unmuted_state_hint = R.string.unmuted_state_hint;
        public static final int upcoming_header = R.string.upcoming_header;
        public static final int update_dialog_close = R.string.update_dialog_close;
        public static final int update_dialog_update = R.string.update_dialog_update;
        public static final int video_unavailable_error = R.string.video_unavailable_error;
        public static final int zensario_brightcove_id = R.string.zensario_brightcove_id;
    }

    /**
     * These are color ids, not color values. Resolve them with ContextCompat.getColor or
     * Resources.getColor before use; an id passed where a color int is expected is drawn as an
     * unrelated color.
     */
    public static final class color {
        public static final int dialog_button_text = R.color.dialog_button_text;
        public static final int videoCardBackground = R.color.videoCardBackground;
    }

    /**
     * The four navigation animations, for enter, exit, pop enter and pop exit. Transitions below
     * repeats three of them under other names, so both fields of such a pair hold the same id.
     */
    public static final class anim {
        public static final int nav_enter = R.anim.nav_enter;
        public static final int nav_exit = R.anim.nav_exit;
        public static final int nav_pop_enter = R.anim.nav_pop_enter;
        public static final int nav_pop_exit = R.anim.nav_pop_exit;
    }

    /**
     * Field names differ from the view ids: bottom_navigation reads bottom_navigation_view and
     * mini_player_container reads minibar_fragment. A search for the field name in the layouts
     * finds nothing.
     */
    public static final class id {
        public static final int bottom_navigation = R.id.bottom_navigation_view;
        public static final int mini_player_container = R.id.minibar_fragment;
    }

    /**
     * Ids of integer resources. Read the values with Resources.getInteger, since the id itself is
     * not the configured number.
     */
    public static final class integer {
        public static final int consent_account_id = R.integer.consent_account_id;
        public static final int consent_property_id = R.integer.consent_property_id;
    }

    /**
     * A single layout id, the same entry as R.layout.fragment_alexa.
     */
    public static final class layout {
        public static final int fragment_alexa = R.layout.fragment_alexa;
    }

    /**
     * Holds one dimension id. Other dimension ids are in dimens and Dimens, three classes that
     * differ only in name and case.
     */
    public static final class dimen {
        public static final int reel_play_offset = R.dimen.reel_play_offset;
    }

    /**
     * Dimension ids. Resolve them with getDimension or getDimensionPixelSize, which convert the
     * resource's unit to pixels for the current screen.
     */
    public static final class dimens {
        public static final int cornerRadiusDefault = R.dimen.cornerRadiusDefault;
        public static final int cornerRadiusPodcast = R.dimen.cornerRadiusPodcast;
    }

    /**
     * Layout ids under names that mostly differ from their files; for example, buttonBar is
     * fragment_settings and toolbarList is fragment_sleep_timer. Three pairs share one layout:
     * carousel and fragment_listen_live, confirm_dialog and fragment_message_overlay, and
     * sheet_actions and fragment_landing. The two names of a pair compare equal.
     */
    public static final class LayoutIds {
        public static final int activity_wd_web = R.layout.activity_wd_web;
        public static final int appBarList = R.layout.fragment_toolbar_recycler;
        public static final int buttonBar = R.layout.fragment_settings;
        public static final int carousel = R.layout.fragment_listen_live;
        public static final int confirm_dialog = R.layout.fragment_message_overlay;
        public static final int fragment_landing = R.layout.fragment_landing;
        public static final int fragment_listen_live = R.layout.fragment_listen_live;
        public static final int fragment_message_overlay = R.layout.fragment_message_overlay;
        public static final int fragment_schedule = R.layout.fragment_schedule;
        public static final int listPanel = R.layout.fragment_now_playing;
        public static final int player_bar = R.layout.fragment_full_screen_player;
        public static final int progressDetail = R.layout.fragment_push_notifications_popup;
        public static final int radioFilter = R.layout.fragment_stream_quality;
        public static final int sheet_actions = R.layout.fragment_landing;
        public static final int toolbarList = R.layout.fragment_sleep_timer;
    }

    /**
     * View ids, each under its own R.id name. Near-twins such as primaryButton and primary_button,
     * secondaryButton and secondary_button, or contentLayout and content_layout are different
     * entries with different ids. A lookup with one name does not find a view that carries only
     * the other.
     */
    public static final class IdRes2 {
        public static final int actions_layout = R.id.actions_layout;
        public static final int appBar = R.id.appBar;
        public static final int appBarListRecycler = R.id.appBarListRecycler;
        public static final int appBarListTitle = R.id.appBarListTitle;
        public static final int artwork_image = R.id.artwork_image;
        public static final int author_text = R.id.author_text;
        public static final int banner_image = R.id.banner_image;
        public static final int body_text = R.id.body_text;
        public static final int bottom_layout = R.id.bottom_layout;
        public static final int buttonBarTitle = R.id.buttonBarTitle;
        public static final int cancel_button = R.id.cancel_button;
        public static final int card_view = R.id.card_view;
        public static final int carousel = R.id.carousel;
        public static final int carouselActionButton = R.id.carouselActionButton;
        public static final int carouselContainer = R.id.carouselContainer;
        public static final int carouselList = R.id.carouselList;
        public static final int carouselProgressBar = R.id.carouselProgressBar;
        public static final int carouselSecondaryList = R.id.carouselSecondaryList;
        public static final int carouselTitle = R.id.carouselTitle;
        public static final int carouselView = R.id.carouselView;
        public static final int cast_button = R.id.cast_button;
        public static final int chapters_layout = R.id.chapters_layout;
        public static final int close_image = R.id.close_image;
        public static final int confirm_button = R.id.confirm_button;
        public static final int container_layout = R.id.container_layout;
        public static final int contentLayout = R.id.contentLayout;
        public static final int content_layout = R.id.content_layout;
        public static final int controls_layout = R.id.controls_layout;
        public static final int detailButton = R.id.detailButton;
        public static final int detailSubtitle = R.id.detailSubtitle;
        public static final int detailTitle = R.id.detailTitle;
        public static final int dismiss_image = R.id.dismiss_image;
        public static final int elapsed_text = R.id.elapsed_text;
        public static final int filterLabel = R.id.filterLabel;
        public static final int firstButton = R.id.firstButton;
        public static final int firstRadio = R.id.firstRadio;
        public static final int footer = R.id.footer;
        public static final int footer_layout = R.id.footer_layout;
        public static final int guideline = R.id.guideline;
        public static final int header = R.id.header;
        public static final int header_layout = R.id.header_layout;
        public static final int hint_text = R.id.hint_text;
        public static final int icon_image = R.id.icon_image;
        public static final int imageEnd = R.id.imageEnd;
        public static final int imageStart = R.id.imageStart;
        public static final int info_layout = R.id.info_layout;
        public static final int list_layout = R.id.list_layout;
        public static final int loading_bar = R.id.loading_bar;
        public static final int media_route_button = R.id.media_route_button;
        public static final int message_text = R.id.message_text;
        public static final int more_image = R.id.more_image;
        public static final int news_text = R.id.news_text;
        public static final int next_image = R.id.next_image;
        public static final int pager = R.id.pager;
        public static final int panel = R.id.panel;
        public static final int panelLabel = R.id.panelLabel;
        public static final int panelList = R.id.panelList;
        public static final int play_button = R.id.play_button;
        public static final int play_image = R.id.play_image;
        public static final int previous_image = R.id.previous_image;
        public static final int primaryButton = R.id.primaryButton;
        /**
         * primary_button, secondary_button, title_text, subtitle_text and toolbar are also the
         * names ButtonsBinding looks up, though it reads them through a different R class.
         */
        public static final int primary_button = R.id.primary_button;
        public static final int progressIndicator = R.id.progressIndicator;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_layout = R.id.progress_layout;
        public static final int radioGroup = R.id.radioGroup;
        public static final int recyclerView = R.id.recyclerView;
        public static final int secondButton = R.id.secondButton;
        public static final int secondRadio = R.id.secondRadio;
        public static final int secondaryButton = R.id.secondaryButton;
        public static final int secondary_button = R.id.secondary_button;
        public static final int seek_bar = R.id.seek_bar;
        public static final int share_image = R.id.share_image;
        public static final int source_text = R.id.source_text;
        public static final int spacerEnd = R.id.spacerEnd;
        public static final int spacerStart = R.id.spacerStart;
        public static final int status_text = R.id.status_text;
        public static final int streamQualityHigh = R.id.streamQualityHigh;
        public static final int streamQualityMobile = R.id.streamQualityMobile;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int tertiary_button = R.id.tertiary_button;
        public static final int thumbnail_image = R.id.thumbnail_image;
        public static final int time_text = R.id.time_text;
        public static final int title_text = R.id.title_text;
        public static final int toolbar = R.id.toolbar;
        public static final int toolbarListActionButton = R.id.toolbarListActionButton;
        public static final int toolbarListTitle = R.id.toolbarListTitle;
        public static final int web_view = R.id.web_view;
    }

    /**
     * Mixed kinds under one name: CORNER_RADIUS, the two bullet sizes, list_image_size and
     * podcast_header_image_size are dimension ids, read with getDimension or
     * getDimensionPixelSize.
     */
    public static final class Dimens {
        public static final int CORNER_RADIUS = R.dimen.CORNER_RADIUS;
        public static final int bullet_gap_width = R.dimen.bullet_gap_width;
        public static final int bullet_radius = R.dimen.bullet_radius;
        public static final int list_image_size = R.dimen.list_image_size;
        /**
         * playerIconColor and podcastBackgroundColor are R.color ids despite the group, so they
         * must be read with getColor; getDimension on them throws Resources.NotFoundException.
         */
        public static final int playerIconColor = R.color.playerIconColor;
        public static final int podcastBackgroundColor = R.color.podcastBackgroundColor;
        public static final int podcast_header_image_size = R.dimen.podcast_header_image_size;
    }

    /**
     * Three color ids, resolved with getColor like those in color. defaultColor and
     * highlightedColor are separate entries, so switching between the two states means switching
     * ids.
     */
    public static final class DatePickerColors {
        public static final int defaultColor = R.color.defaultColor;
        public static final int highlightedColor = R.color.highlightedColor;
        public static final int schedule_divider = R.color.schedule_divider;
    }

    /**
     * One drawable id, resolved with ContextCompat.getDrawable or passed to a setter that takes a
     * resource id.
     */
    public static final class Drawables {
        public static final int ic_home_as_up = R.drawable.ic_home_as_up;
    }

    /**
     * These hold the same ids as anim.nav_enter, nav_exit and nav_pop_exit. There is no pop-enter
     * entry here, so a caller that needs all four must take nav_pop_enter from anim.
     */
    public static final class Transitions {
        public static final int ENTER = R.anim.nav_enter;
        public static final int EXIT = R.anim.nav_exit;
        public static final int POP_EXIT = R.anim.nav_pop_exit;
    }

}
