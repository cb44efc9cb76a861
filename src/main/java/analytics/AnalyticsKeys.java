/*
 * Holds the fixed strings that analytics code draws on: snake_case parameter keys, camelCase event
 * and action names, spaced page and button labels, value words, bucket labels, String.format
 * patterns and brace-wrapped tokens. Each String here is static final and set from a literal, so
 * it is a compile-time constant that javac copies into every class that reads it. A changed value
 * reaches those classes only when they are recompiled. Several fields hold identical text, and
 * equal literals are interned to one object, so a receiver cannot tell which field was used.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsKeys {
    /**
     * The value sent is exactly the literal, so renaming a field is harmless, but editing its text
     * changes what downstream reports receive.
     */
    @NotNull
    public static final String errorType = "error_type";
    @NotNull
    public static final String error = "error";
    @NotNull
    public static final String played = "played";
    @NotNull
    public static final String articleParentName = "article_parent_name";
    @NotNull
    public static final String accountDeletionError = "accountDeletionError";
    /**
     * Upper-case names in braces are plain tokens, and nothing in this class replaces them. Any
     * substitution, for instance String.replace on a template holding "{PREVIOUS_STATION_NAME}",
     * belongs to the caller and must match this text exactly, braces included.
     */
    @NotNull
    public static final String previousStationNamePlaceholder = "{PREVIOUS_STATION_NAME}";
    @NotNull
    public static final String eventNavigationBrowsingMethod = "event_navigation_browsing_method";
    /**
     * Spaced labels join their parts with a space, colon, space separator, as in the "button :
     * ..." and "registration page : ..." constants, so new labels in that family should keep that
     * spacing.
     */
    @NotNull
    public static final String sleepTimerInterval = "sleep timer : interval";
    @NotNull
    public static final String nextStationNamePlaceholder = "{NEXT_STATION_NAME}";
    @NotNull
    public static final String customerId = "customer_id";
    @NotNull
    public static final String automated = "automated";
    @NotNull
    public static final String android = "android";
    @NotNull
    public static final String originDetails = "origin_details";
    @NotNull
    public static final String click = "click";
    @NotNull
    public static final String screenPresented = "screenPresented";
    @NotNull
    public static final String customerIdAaid = "customer_id_aaid";
    @NotNull
    public static final String swipe = "swipe";
    @NotNull
    public static final String rightButtonTapped = "rightButtonTapped";
    @NotNull
    public static final String norrilorSegments = "norrilor_segments";
    @NotNull
    public static final String on = "on";
    @NotNull
    public static final String leftButtonTapped = "leftButtonTapped";
    @NotNull
    public static final String emailVerificationStatus = "email_verification_status";
    @NotNull
    public static final String off = "off";
    @NotNull
    public static final String rightSwipeGesture = "rightSwipeGesture";
    @NotNull
    public static final String accessibilityScreenReader = "accessibility_screen_reader";
    /**
     * A String.format pattern with one %s slot: String.format(selectedFormat, "audio") gives
     * "audio : selected". Calling it with no argument throws MissingFormatArgumentException, and
     * extra arguments are ignored.
     */
    @NotNull
    public static final String selectedFormat = "%s : selected";
    @NotNull
    public static final String rightSwipeCarouselGesture = "rightSwipeCarouselGesture";
    @NotNull
    public static final String profile = "profile";
    @NotNull
    public static final String uk = "uk";
    @NotNull
    public static final String leftSwipeGesture = "leftSwipeGesture";
    @NotNull
    public static final String homescreenAnalyticValues = "HOMESCREEN_ANALYTIC_VALUES";
    /**
     * The field name differs from its text because "public" is a Java keyword and cannot be used
     * as an identifier.
     */
    @NotNull
    public static final String publicAccess = "public";
    @NotNull
    public static final String leftSwipeCarouselGesture = "leftSwipeCarouselGesture";
    @NotNull
    public static final String navigation = "navigation";
    @NotNull
    public static final String restricted = "restricted";
    @NotNull
    public static final String carouselButtonTapped = "carouselButtonTapped";
    @NotNull
    public static final String sourcepointConsent = "sourcepoint_consent";
    @NotNull
    public static final String permissionsPage = "permissions page";
    @NotNull
    public static final String settingsButtonPressed = "settingsButtonPressed";
    @NotNull
    public static final String showName = "show_name";
    @NotNull
    public static final String audioPlayLiveShow = "Audio play live show";
    @NotNull
    public static final String liveVideoButtonPressed = "liveVideoButtonPressed";
    @NotNull
    public static final String widgetType = "widget_type";
    @NotNull
    public static final String audioPlayCatchUpShow = "Audio play catch up show";
    @NotNull
    public static final String liveVideoClosed = "liveVideoClosed";
    @NotNull
    public static final String heartbeatDuration = "heartbeat_duration";
    @NotNull
    public static final String audioPlayPodcast = "Audio play podcast";
    @NotNull
    public static final String liveVideoStarted = "liveVideoStarted";
    @NotNull
    public static final String audioPlayAutomated = "audio play automated";
    /**
     * Its text is the same as registrationCompleteEvent further down.
     */
    @NotNull
    public static final String registrationComplete = "registration complete";
    @NotNull
    public static final String liveVideoPlayPause = "liveVideoPlayPause";
    @NotNull
    public static final String audioPlay = "audio play";
    @NotNull
    public static final String cpn = "CPN";
    @NotNull
    public static final String liveGamesButtonPressed = "liveGamesButtonPressed";
    @NotNull
    public static final String audioStop = "audio stop";
    /**
     * The text ends with a colon and no trailing space, so plain concatenation such as
     * locationService + denied reads "locationService :denied". Callers add any space they need.
     */
    @NotNull
    public static final String locationService = "locationService :";
    @NotNull
    public static final String videoPagePresented = "videoPagePresented";
    @NotNull
    public static final String audioPause = "audio pause";
    @NotNull
    public static final String authorizedAlways = "authorizedAlways";
    @NotNull
    public static final String videoBackButtonTapped = "videoBackButtonTapped";
    @NotNull
    public static final String heartBeatEvents = "heart beat events";
    @NotNull
    public static final String authorizedWhenInUse = "authorizedWhenInUse";
    @NotNull
    public static final String videoItemTapped = "videoItemTapped";
    @NotNull
    public static final String audio = "audio";
    @NotNull
    public static final String denied = "denied";
    @NotNull
    public static final String podcastEpisodeBackArrow = "podcast episode : back arrow";
    @NotNull
    public static final String video = "video";
    @NotNull
    public static final String precise = "precise";
    @NotNull
    public static final String moreEpisode = "more episode";
    @NotNull
    public static final String audioMinibar = "audio minibar";
    @NotNull
    public static final String approximate = "approximate";
    @NotNull
    public static final String buttonGoogleCast = "button : google cast";
    @NotNull
    public static final String centerOfScreen = "center of the screen";
    @NotNull
    public static final String tapOnNewsIcon = "Tap on News icon";
    @NotNull
    public static final String googleCastDeviceConnected = "google cast device connected";
    @NotNull
    public static final String page = "page";
    @NotNull
    public static final String tapOnTvIcon = "Tap on TV icon";
    @NotNull
    public static final String newsWebPage = "news web page";
    /**
     * A shared instance created when the class is initialised. Every other member is a static
     * constant, so the instance holds no state of its own and reaches the same values as static
     * access.
     */
    @NotNull
    public static final AnalyticsKeys instance = new AnalyticsKeys();
    @NotNull
    public static final String liveShow = "live show";
    @NotNull
    public static final String buttonSignIn = "button : sign in";
    @NotNull
    public static final String news = "news";
    @NotNull
    public static final String hhMmSs = "HH:MM:SS";
    @NotNull
    public static final String catchUpShow = "catch up show";
    @NotNull
    public static final String buttonRegisterForFree = "button : register for free";
    @NotNull
    public static final String isAccessibilityEnabled = "isAccessibilityEnabled";
    @NotNull
    public static final String eventMediaAction = "event_media_action";
    @NotNull
    public static final String podcastShow = "podcast show";
    @NotNull
    public static final String buttonClose = "button : close";
    /**
     * Same one-slot pattern as selectedFormat: String.format(expandTitleFormat, "full screen
     * player") yields exactly the text of fullScreenPlayerExpandTitle.
     */
    @NotNull
    public static final String expandTitleFormat = "%s : expand title";
    @NotNull
    public static final String mediaPlayer = "media_player";
    @NotNull
    public static final String verticalVideo = "vertical video";
    @NotNull
    public static final String action = "action";
    @NotNull
    public static final String fullScreenPlayerExpandTitle = "full screen player : expand title";
    @NotNull
    public static final String mediaId = "media_id";
    @NotNull
    public static final String registrationSuccess = "registration : success";
    /**
     * camelCase action names such as this one are sent as written, capital letters included.
     */
    @NotNull
    public static final String expandMinibar = "expandMinibar";
    /**
     * Formatting with "full screen player" gives the same text as fullScreenPlayerCollapseTitle.
     */
    @NotNull
    public static final String collapseTitleFormat = "%s : collapse title";
    @NotNull
    public static final String mediaName = "media_name";
    @NotNull
    public static final String loginSuccess = "login success";
    @NotNull
    public static final String collapseMinibar = "collapseMinibar";
    @NotNull
    public static final String fullScreenPlayerCollapseTitle = "full screen player : collapse title";
    @NotNull
    public static final String mediaType = "media_type";
    @NotNull
    public static final String buttonLoginFailedRegister = "button : login failed : register";
    @NotNull
    public static final String interactionWithSlider = "interactionWithSlider";
    @NotNull
    public static final String notifications = "notifications";
    @NotNull
    public static final String mediaDuration = "media_duration";
    /**
     * Holds the same text as registrationComplete. Both are constants with equal literals and are
     * interned to one String, so neither equals nor == can tell apart events built with either.
     */
    @NotNull
    public static final String registrationCompleteEvent = "registration complete";
    @NotNull
    public static final String skipBackward = "skipBackward";
    @NotNull
    public static final String allow = "allow";
    @NotNull
    public static final String mediaOffset = "media_offset";
    @NotNull
    public static final String registrationPageStep1 = "registration page : step 1";
    @NotNull
    public static final String skipForward = "skipForward";
    @NotNull
    public static final String dontAllow = "dontAllow";
    @NotNull
    public static final String mediaSegment = "media_segment";
    @NotNull
    public static final String registrationPageStep2 = "registration page : step 2";
    @NotNull
    public static final String setSleepTimer = "setSleepTimer";
    @NotNull
    public static final String analyticsHeaderTracking = "analytics_header_tracking";
    @NotNull
    public static final String mediaMilestone = "media_milestone";
    @NotNull
    public static final String registration = "registration";
    @NotNull
    public static final String recentlyPlayed = "recentlyPlayed";
    @NotNull
    public static final String analyticsThumbnailTracking = "analytics_thumbnail_tracking";
    @NotNull
    public static final String pageName = "page_name";
    /**
     * Identical to registrationSuccess, so events built from either field are the same downstream.
     */
    @NotNull
    public static final String registrationSuccessEvent = "registration : success";
    @NotNull
    public static final String sleepTimerClose = "sleep timer : close";
    @NotNull
    public static final String buttonBack = "button : back";
    @NotNull
    public static final String pageSection = "page_section";
    @NotNull
    public static final String termsAndConditions = "terms and conditions";
    @NotNull
    public static final String stopTimer = "stop timer";
    @NotNull
    public static final String offlineAudioMessagePlayed = "offline audio message played";
    @NotNull
    public static final String pageType = "page_type";
    @NotNull
    public static final String registrationPage = "registration page";
    @NotNull
    public static final String doneTimer = "doneTimer";
    /**
     * First of four bucket labels whose inclusive bounds (0-25, 26-50, 51-75, 76-100) cover every
     * whole number from 0 to 100 with no overlap. For example, 50 falls only in 26-50 and 51 only
     * in 51-75. Choosing a bucket from a number is done outside this class.
     */
    @NotNull
    public static final String range0To25 = "0-25";
    @NotNull
    public static final String pageSiteName = "page_site_name";
    @NotNull
    public static final String signInPage = "sign in page";
    @NotNull
    public static final String buttonAction = "buttonAction";
    @NotNull
    public static final String range26To50 = "26-50";
    @NotNull
    public static final String pageSiteRegion = "page_site_region";
    @NotNull
    public static final String signIn = "sign in";
    @NotNull
    public static final String pageView = "pageView";
    @NotNull
    public static final String range51To75 = "51-75";
    @NotNull
    public static final String pageRestrictions = "page_restrictions";
    /**
     * Differs from signInPage only by the hyphen, so the two send different text and are not
     * interchangeable.
     */
    @NotNull
    public static final String signInPageHyphen = "sign-in page";
    @NotNull
    public static final String clientNamePlaceholder = "{CLIENT_NAME}";
    @NotNull
    public static final String range76To100 = "76-100";
    @NotNull
    public static final String autoConnection = "auto_connection";
    @NotNull
    public static final String permissionCentrePage = "permission centre page";
    @NotNull
    public static final String mediaNamePlaceholder = "{MEDIA_NAME}";
    @NotNull
    public static final String appVersion = "app_version";
    @NotNull
    public static final String permissions = "permissions";
    @NotNull
    public static final String mediaTypePlaceholder = "{MEDIA_TYPE}";
    @NotNull
    public static final String mediaPosition = "media_position";
    /**
     * Same text as permissionsPage, so either field sends "permissions page".
     */
    @NotNull
    public static final String permissionsPageAlt = "permissions page";
    @NotNull
    public static final String stationNamePlaceholder = "{STATION_NAME}";
    @NotNull
    public static final String mediaShow = "media_show";
    @NotNull
    public static final String productSwitchPage = "product switch page";
    @NotNull
    public static final String placeholderName = "{PLACEHOLDER_NAME}";
    @NotNull
    public static final String articleParentNameAlt = "article_parent_name";
    /**
     * Includes a trailing space, so articlePrefix + "Budget" yields "article: Budget" without the
     * caller adding a separator.
     */
    @NotNull
    public static final String articlePrefix = "article: ";
    @NotNull
    public static final String playerStatePlaceholder = "{PLAYER_STATE}";
    @NotNull
    public static final String eventRegistration = "event_registration";
    @NotNull
    public static final String article = "article";
    @NotNull
    public static final String videoNamePlaceholder = "{VIDEO_NAME}";
    @NotNull
    public static final String eventNavigationAction = "event_navigation_action";
    @NotNull
    public static final String navigationAlt = "navigation";
    @NotNull
    public static final String videoPageSectionPlaceholder = "{VIDEO_PAGE_SECTION}";
    @NotNull
    public static final String eventNavigationName = "event_navigation_name";
    @NotNull
    public static final String emailVerificationPromptDisplayed = "email verification prompt displayed";
    @NotNull
    public static final String videoRowNumberPlaceholder = "{VIDEO_ROW_NUMBER}";
    @NotNull
    public static final String errorName = "error_name";
    /**
     * Like navigationAlt, articleParentNameAlt and permissionsPageAlt, this repeats an earlier
     * constant's text, here that of error, so choosing one field over the other changes nothing
     * that is sent.
     */
    @NotNull
    public static final String errorAlt = "error";
    @NotNull
    public static final String paused = "paused";
}
