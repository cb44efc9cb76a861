/*
 * MainActivity hosts the app's navigation graph behind the splash screen and routes incoming links
 * to destinations. Links arrive from Branch session callbacks or from the launching intent. The
 * consent library's ready callback starts Branch, the optional comScore client and the version
 * check, so none of these runs before consent completes. navController is only assigned in
 * initNavigation, so deep-link routing, destination listeners, expandFullscreenPlayer and
 * openVideo all need that call to have happened first. Two activity-result launchers around
 * WDWebActivity handle the linking result and logout, and doOnLogout holds the caller's block
 * until the logout result comes back.
 */
package com.zensario.tsliveen.ui

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.ActivityMainBinding
import com.zensario.tsliveen.databinding.DialogCustomLayoutBinding
import com.zensario.tsliveen.service.sdkprovider.SdkProvider
import com.zensario.tsliveen.ui.baseactivity.BaseActivityViewModel
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.zensario.tsliveen.ui.player.minibar.MinibarFragment
import com.zensario.tsliveen.ui.web.WDWebActivity
import com.zensario.tsliveen.utils.ConsentClient
import com.zensario.tsliveen.utils.VersionCheckState
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.casting.safeGetCastContext
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import com.wd.mobile.core.domain.video_section.BrightCoveVideo
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.ext.logError
import com.wd.mobile.player.media.MediaService
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.Defines
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import javax.inject.Inject
import auth.Auth0Config

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads.
     * onCreate makes the first access through setContentView.
     */
    internal val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * This is lateinit and only set in initNavigation. Any navigate call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    /**
     * viewModels() scopes this view model to the activity, so it outlives configuration changes.
     */
    internal val viewModel by viewModels<BaseActivityViewModel>()

    // data need for splash screen before show application
    internal var readyToDismissSplash = false
    /**
     * onStop sets this to true and onResume clears it after forcing a MediaService update. The
     * very first onResume therefore skips the update unless authentication is disabled.
     */
    private var shouldUpdateData = false


    @Inject
    lateinit var account: Auth0Config

    /**
     * Read only in the consent-ready callback, to decide whether comScore may start.
     */
    @Inject
    lateinit var featureConfig: FeatureConfig

    @Inject
    lateinit var sdkProvider: SdkProvider

    @Inject
    lateinit var spConfig: SpConfig

    @Inject
    lateinit var consentInfoProvider: ConsentInfoProvider

    @Inject
    lateinit var consentClient: ConsentClient

    /**
     * Becomes true only after the consent-ready callback has started Branch and run the version
     * check.
     */
    var consentFinished = false

    /**
     * Reads viewModel.versionState at call time rather than observing it. Passed does nothing,
     * while UpdateNeeded opens the non-cancelable update dialog.
     */
    private fun checkVersion() = when (val state = viewModel.versionState) {
        is VersionCheckState.Passed -> {}
        is VersionCheckState.UpdateNeeded -> showForceUpdateDialog(state)
    }

    private val minibarListener = MinibarListener(this)

    /**
     * Ignored entirely when Branch returns null params or an error. A canonical URL wins over a
     * deep-link path, so a payload carrying both opens the canonical URL. A payload with neither
     * falls back to the intent's own data.
     */
    val branchListener = Branch.BranchReferralInitListener { referringParams: JSONObject?, error: BranchError? ->
        if (referringParams != null && error == null) {
            // The not-logged-in marker is placed on the intent before routing, so it travels with
            // whichever branch runs below.
            if (!viewModel.isLoggedIn()) {
                intent.putExtra("deeplinkExtraUriNotLoggedIn", "true")
            }
            when {
                referringParams.has(Defines.Jsonkey.CanonicalUrl.key) -> handleCanonicalLink(referringParams)
                referringParams.has(Defines.Jsonkey.DeepLinkPath.key) -> handleBranchDeepLink(referringParams)
                else -> handleDeeplink(intent.data)
            }
        }
    }

    /**
     * getString is safe here because the caller only comes in after has() found the key. Replacing
     * "%2F" turns encoded separators into real segments, so "listen-live%2Fabc" becomes
     * "listen-live/abc", which handleDeeplink can match and split.
     */
    private fun handleBranchDeepLink(branchParams: JSONObject) {
        val deeplinkBrand = branchParams.getString(Defines.Jsonkey.DeepLinkPath.key)
        val fixedLink = deeplinkBrand.replace("%2F", "/")
        intent?.let { intent ->
            intent.data = Uri.parse(fixedLink)
            if (!viewModel.isLoggedIn()) {
                intent.putExtra("deeplinkExtraUriNotLoggedIn", "true")
            }
        }
        // The rewritten intent data is routed through the same path as an ordinary link.
        handleDeeplink(intent?.data)
    }

    /**
     * get().toString() accepts any JSON value type. The intent data is cleared so the same link is
     * not routed again later through handleDeeplink(intent.data).
     */
    private fun handleCanonicalLink(branchParams: JSONObject) {
        val deeplinkBrand = branchParams.get(Defines.Jsonkey.CanonicalUrl.key).toString()
        val fixedLink = deeplinkBrand.replace("%2F", "/")
        intent?.data = null
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fixedLink)))
    }

    /**
     * Each branch checks whether the whole path contains a keyword, and the first match wins.
     * "/live-games/x" therefore matches live-games before listen-live, "/podcasts/video" goes to
     * podcasts, and "/schedules" still matches "schedule".
     */
    private fun handleDeeplink(deepLinkPath: Uri?) {
        if (!viewModel.shouldHandleDeepLink || deepLinkPath == null) {
            // skip deeplink handle
        } else if (deepLinkPath.queryParameterNames.contains(DEEPLINK_CODE)) {
            handleAlexaLinking(deepLinkPath)
        } else {
            // Single-segment links have their intent data cleared, while deeper links keep it. For
            // example, "/video" (one segment) is cleared and "/video/42" (two segments) stays on
            // the intent.
            if (deepLinkPath.pathSegments.size < DEEPLINK_MULTI_LEVEL) {
                intent?.data = null
            }
            val directions: NavDirections? = if (deepLinkPath.path?.contains(DEEPLINK_SCHEDULE_PATH) == true) {
                MainGraphDirections.actionGlobalSchedulesId()
            } else if (deepLinkPath.path?.contains(DEEPLINK_LIVE_GAMES_PATH) == true) {
                MainGraphDirections.actionEvvaNorIdToLiveGamesId(DEFAULT_LIVE_GAMES_STATION_ID)
            } else if (deepLinkPath.path?.contains(DEEPLINK_PODCASTS_PATH) == true) {
                MainGraphDirections.actionGlobalPodcastsDiscoveryId()
            } else if (deepLinkPath.path?.contains(DEEPLINK_LIVE_PATH) == true) {
                // The last segment becomes the station id, so "/listen-live/abc" gives "abc". A
                // bare "/listen-live" passes "listen-live" itself. Live links always clear the
                // intent data, whatever their depth.
                viewModel.setStationId(deepLinkPath.lastPathSegment)
                intent?.data = null
                MainGraphDirections.actionGlobalEvvaNorId()
            } else if (deepLinkPath.path?.contains(DEEPLINK_SETTINGS_PATH) == true) {
                MainGraphDirections.actionGlobalSettingsId()
            } else if (deepLinkPath.path?.contains(DEEPLINK_VIDEO_PATH) == true) {
                val deeplinkVideoId = deepLinkPath.lastPathSegment
                // For "/video" the last segment equals "video", so null is passed and no specific
                // video is requested. "/video/42" passes "42".
                MainGraphDirections.actionGlobalVideoId(if (deeplinkVideoId == DEEPLINK_VIDEO_PATH) null else deeplinkVideoId)
            } else if (deepLinkPath.path?.contains(DEEPLINK_NEWS_PATH) == true) {
                MainGraphDirections.actionEvvaNorIdToNewsId()
            } else {
                null
            }
            // Paths that match no keyword yield null and cause no navigation.
            directions?.let { navController.navigate(it) }
        }
    }

    private fun initBranchSdk() {
        // Branch is only enabled from the consent-ready callback.
        sdkProvider.enableBranchSdk(this)
    }

    private fun initComScore() {
        val comScorePublisherConfiguration = PublisherConfiguration.Builder().publisherId("YOUR_COMSCORE_PUBLISHER_ID").build()
        // The publisher client must be added to the configuration before Analytics.start reads it.
        Analytics.getConfiguration().addClient(comScorePublisherConfiguration)
        Analytics.start(this)
    }

    /**
     * The library is built by spConsentLibLazy on first access. All consentClient callbacks are
     * wired before the client is handed over as spClient.
     */
    val spConsentLib: SpConsentLib by spConsentLibLazy {
        activity = this@MainActivity
        // The order matters here. comScore starts only when its feature flag is on and the vendor
        // id is consented, Branch always starts, and the version check comes next. consentFinished
        // is set last.
        consentClient.onConsentReadyCallback = { _ ->
            if (featureConfig.getFlag(FeatureFlag.IS_COMSCORE_ENABLED) &&
                consentInfoProvider.checkVendorId("5efefe25b8e05c06542b2a77")
            ) {
                initComScore()
            }
            initBranchSdk()
            checkVersion()
            consentFinished = true
        }
        // The generic dialog is shown before the error is logged.
        consentClient.onErrorCallback = {
            showGenericError()
            it.logError()
        }
        // The library supplies the consent view, and the activity hands it back for showing or
        // removal.
        consentClient.onUIFinishedCallback = {
            spConsentLib.removeView(it)
        }
        consentClient.onUIReadyCallback = {
            spConsentLib.showView(it)
        }
        spClient = consentClient
        // The this@MainActivity qualifier is needed because a bare spConfig inside the builder
        // refers to the builder's own property.
        spConfig = this@MainActivity.spConfig
    }

    /**
     * Tracks a bottom-navigation destination once per change, so re-entering the same destination
     * does not track it twice.
     */
    private val analyticsDestinationListener = object : NavController.OnDestinationChangedListener {
        private var previousDestinationId = 0

        // Navigating directly to Live from one of these destinations is not tracked
        private val suppressLiveAnalyticsForIds = listOf(
            R.id.live_games_id,
            R.id.settings_id
        )

        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            // Coming from settings_id to listen_live_id tracks nothing, but previousDestinationId
            // still becomes listen_live_id. A later move to schedules_id is then tracked as usual.
            if (previousDestinationId in suppressLiveAnalyticsForIds && destination.id == R.id.listen_live_id) {
                previousDestinationId = destination.id
                return
            }

            // Destinations missing from the when still update previousDestinationId. Going from
            // now_playing back to listen_live is therefore tracked again.
            if (previousDestinationId != destination.id) {
                when (destination.id) {
                    R.id.listen_live_id -> viewModel.trackAction(getString(R.string.live_btm_nav_a11y))
                    R.id.schedules_id -> viewModel.trackAction(getString(R.string.schedules_btm_nav_a11y))
                    R.id.podcasts_discovery_id -> viewModel.trackAction(getString(R.string.podcasts_btm_nav_a11y))
                    R.id.video_id -> viewModel.trackAction(getString(R.string.video_btm_nav_a11y))
                    R.id.news_section_id -> viewModel.trackAction(getString(R.string.news_section_btm_nav_a11y))
                    R.id.external_id -> viewModel.trackAction(getString(R.string.news_btm_nav_a11y))
                }
                previousDestinationId = destination.id
            }
        }
    }

    fun expandFullscreenPlayer() {
        // Needs navController, so it only works after initNavigation has run.
        navController.navigate(MainGraphDirections.nativeActionGlobalFullscreenPlayerId())
    }

    private fun setStartDestination() {
        // The view model picks the start destination first. splashState is then collected in
        // lifecycleScope without a lifecycle gate, so handleSplashState keeps receiving states
        // while the activity is stopped, until it is destroyed.
        viewModel.setStartingDestination()
        lifecycleScope.launch {
            viewModel.splashState.collect { state ->
                handleSplashState(this@MainActivity, state)
            }
        }
    }

    private fun setAnalytics() {
        navController.addOnDestinationChangedListener(analyticsDestinationListener)
    }

    fun sendBranchNewsTracking() {
        viewModel.branchNewsTapEventTrack()
    }

    /**
     * The dialog cannot be cancelled. The update button opens the store link but leaves the dialog
     * in place, so returning without updating still blocks the app. The close button finishes the
     * task.
     */
    private fun showForceUpdateDialog(dialogState: VersionCheckState.UpdateNeeded) {
        with(
            Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
                val customLayoutBinding: DialogCustomLayoutBinding = DialogCustomLayoutBinding.inflate(this.layoutInflater)
                setContentView(customLayoutBinding.root)
                setCancelable(false)
                customLayoutBinding.labelPopupTitle.text = dialogState.title
                customLayoutBinding.labelPopupText.text = dialogState.description

                // The button's own context is used to resolve the string and colour.
                customLayoutBinding.buttonPopup02.text = customLayoutBinding.buttonPopup02.context.getString(R.string.update_button)
                customLayoutBinding.buttonPopup02.setTextColor(ContextCompat.getColor(customLayoutBinding.buttonPopup02.context, R.color.colorPrimaryDark))
                customLayoutBinding.buttonPopup02.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dialogState.appStoreLink))
                    startActivity(intent)
                }

                customLayoutBinding.buttonPopup01.text = customLayoutBinding.buttonPopup01.context.getString(R.string.close_app_button)
                customLayoutBinding.buttonPopup01.setTextColor(ContextCompat.getColor(customLayoutBinding.buttonPopup01.context, R.color.colorPrimaryDark))
                customLayoutBinding.buttonPopup01.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        finishAndRemoveTask()
                    }
                }
            }
        ) {
            show()
        }
    }

    /**
     * Only the OK button is shown, and buttonPopup01 is hidden. Inside apply, this refers to the
     * Dialog, so OK dismisses it.
     */
    private fun showGenericError() {
        with(
            Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
                val customLayoutBinding: DialogCustomLayoutBinding = DialogCustomLayoutBinding.inflate(this.layoutInflater)
                setContentView(customLayoutBinding.root)
                setCancelable(false)
                customLayoutBinding.labelPopupTitle.text = this.context.getString(R.string.default_error_title)
                customLayoutBinding.labelPopupText.text = this.context.getString(R.string.default_error_text)

                customLayoutBinding.buttonPopup02.text = customLayoutBinding.buttonPopup02.context.getString(R.string.ok_button)
                customLayoutBinding.buttonPopup02.setTextColor(ContextCompat.getColor(customLayoutBinding.buttonPopup02.context, R.color.colorPrimaryDark))
                customLayoutBinding.buttonPopup02.setOnClickListener {
                    this.dismiss()
                }
                customLayoutBinding.buttonPopup01.apply {
                    visibility = View.GONE
                }
            }
        ) {
            show()
        }
    }

    /**
     * Every listener registered here reads navController, so this must come after initNavigation.
     */
    internal fun initDestinationListeners() {
        minibarVisibility(navController)
        bottomNavigationVisibility(navController)
        setAnalytics()
    }

    private fun minibarVisibility(navController: NavController) {
        // One MinibarFragment is created per call and reused every time the STARTED block
        // restarts. Observation stops on onStop and resumes on onStart.
        val miniBarFragment = MinibarFragment()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeMinibarVisibility(this@MainActivity, navController, miniBarFragment)
            }
        }
    }

    /**
     * The start destination is set on the inflated graph before the graph is assigned, because
     * assigning the graph is what navigates to the start destination. The cast throws if
     * nav_host_fragment is not a NavHostFragment.
     */
    internal fun initNavigation(startDestination: Int) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val navGraph = inflater.inflate(R.navigation.main_graph)
        navGraph.setStartDestination(startDestination)
        navHostFragment.navController.graph = navGraph
        navController = navHostFragment.navController

        NavigationUI.setupWithNavController(binding.bottomNavigation, navController, false)
        // The launching intent's link is routed only now, once a graph exists to navigate in.
        handleDeeplink(intent.data)

        // Registering a reselect listener, even an empty one, makes tapping the current tab do
        // nothing instead of running the selection handling again.
        binding.bottomNavigation.setOnItemReselectedListener {
            /* do nothing */
        }
    }

    private fun bottomNavigationVisibility(navController: NavController) {
        // The listed full-screen and overlay destinations hide both the bottom bar and its
        // separator. Every other destination shows them.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.landing_id,
                R.id.native_fullscreen_player_id,
                R.id.sleep_timer_id,
                R.id.now_playing_id,
                R.id.message_overlay_id,
                R.id.push_notifications_popup_id,
                R.id.sponsorFragment -> {
                    binding.bottomNavigation.visibility = View.GONE
                    binding.bottomBarSeparator.visibility = View.GONE
                }

                else -> {
                    binding.bottomNavigation.visibility = View.VISIBLE
                    binding.bottomBarSeparator.visibility = View.VISIBLE
                }
            }
        }
    }

    internal fun showSnackBar(snackBarMessage: String) {
        Snackbar.make(binding.root, snackBarMessage, Snackbar.LENGTH_SHORT).apply {
            // Anchoring keeps the snackbar above the bottom navigation instead of covering it.
            anchorView = binding.bottomNavigation
            show()
        }
    }

    private fun subscribeForNetworkState() {
        lifecycleScope.launch {
            // The collector runs only while STARTED and starts again on each return to the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectNetworkState(this@MainActivity)
            }
        }
    }

    /**
     * If viewModel.canAskForReview() is false, the coroutine cancels itself before asking Play for
     * review info. Otherwise review info is fetched once, and each emission of the canAskForReview
     * flow while STARTED calls reviewRequest with it. Only ReviewException is caught, logged and
     * turned into cancellation.
     */
    private fun subscribeForReview() {
        lifecycleScope.launch {
            if (!viewModel.canAskForReview()) {
                cancel()
                return@launch
            }
            try {
                val manager = ReviewManagerFactory.create(this@MainActivity)
                val reviewInfo = manager.requestReviewFlow().await()

                viewModel.canAskForReview.flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                ).collect {
                    reviewRequest(manager, this@MainActivity, reviewInfo, this)
                }
            } catch (reviewException: ReviewException) {
                viewModel.logReviewError(reviewException)
                cancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The platform handler is saved only once, in the companion object. A recreated activity
        // therefore chains to the original handler rather than to the logging handler set by an
        // earlier instance.
        if (platformExceptionHandler == null) platformExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, failure ->
            logDebug("UncaughtException - MAIN - ${failure.message}")
            platformExceptionHandler?.uncaughtException(thread, failure)
        }
        // Keep the splash screen visible for this Activity
        splashScreen.setKeepOnScreenCondition { !readyToDismissSplash }
        setContentView(binding.root)

        setStartDestination()
        safeGetCastContext(this)
        viewModel.setNorrilorUserData()

        // The active network's capabilities and link properties are read once and only logged.
        // Either can be null when no network is active.
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val connManager = getSystemService(ConnectivityManager::class.java)
        val network: Network? = connManager.activeNetwork
        val caps: NetworkCapabilities? = connManager.getNetworkCapabilities(network)
        val linkProperties: LinkProperties? = connManager.getLinkProperties(network)


        logDebug("NetworkStatus:", "caps: $caps.")
        logDebug("NetworkStatus:", "linkProperties: $linkProperties.")
        logDebug("NetworkStatus:", "$networkRequest.")

        // Called with no argument, unlike the deep-link path, which passes a station id.
        viewModel.setStationId()
        subscribeForNetworkState()
        subscribeForReview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the consent library together with the activity.
        spConsentLib.dispose()
        // When casting is available, the current cast session is ended and casting is stopped.
        safeGetCastContext(this) { castContext, isAvailable ->
            if (isAvailable) {
                val sessionManager = castContext.sessionManager
                sessionManager.endCurrentSession(true)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // ForceNewBranchSession tells Branch to treat the new intent as a fresh session. setIntent
        // must come before reInit so Branch reads the new intent, and the results arrive in
        // branchListener.
        intent?.putExtra(Defines.IntentKeys.ForceNewBranchSession.key, true)
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(branchListener).reInit()
    }

    override fun onResume() {
        super.onResume()
        // With authentication disabled, every resume forces an update and adds skipRegistration.
        // Otherwise the update runs only after an onStop. For example, stop then resume sends one
        // update and clears the flag.
        if (shouldUpdateData || !viewModel.isAuthenticationEnabled()) {
            val updateUserProfileIntent = Intent(this, MediaService::class.java)
            updateUserProfileIntent.putExtra("forceUpdate", true)
            // Skip registration when authentication is disabled
            if (!viewModel.isAuthenticationEnabled()) {
                updateUserProfileIntent.putExtra("skipRegistration", true)
            }
            startService(updateUserProfileIntent)
            shouldUpdateData = false
        }
    }

    override fun onStop() {
        super.onStop()
        shouldUpdateData = true
    }

    /**
     * This is a no-op until logout(block) replaces it. It runs only after a successful logout
     * result.
     */
    private var doOnLogout: () -> Unit = { }

    /**
     * The two checks are independent. An alexaError extra shows the overlay, and RESULT_OK
     * replaces the activity's intent with null, so both can happen for the same result.
     */
    private val webActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data?.getBooleanExtra("alexaError", false) == true) {
            showErrorScreen()
        }
        if (result.resultCode == RESULT_OK) {
            setIntent(null)
        }
    }

    private fun showErrorScreen() {
        val directions = MainGraphDirections
            .actionGlobalMessageOverlayId(OverlayType.ALEXA_ERROR)
        navController.navigate(directions)
    }

    private val logout = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The stored block runs only on RESULT_OK. Any other result leaves the user signed in
            // and the block unused.
            lifecycleScope.launch { logoutUser(this@MainActivity) }
        }
    }

    /**
     * The linking URL comes from a suspending view-model call, so the web activity starts inside a
     * coroutine. A missing "code" parameter is forwarded as a null extra.
     */
    fun handleAlexaLinking(uri: Uri?) {
        lifecycleScope.launch {
            val alexaUrl = viewModel.getAlexaLinkUrl()
            val code = uri?.getQueryParameter("code")
            val intent = Intent(applicationContext, WDWebActivity::class.java).apply {
                putExtra("web_url", alexaUrl)
                putExtra("code", code)
            }
            webActivityResult.launch(intent)
        }
    }

    fun openVideo(video: BrightCoveVideo) {
        // Playback is stopped before the video screen opens. The other two navigation arguments
        // are passed as null.
        viewModel.stop()
        val directions = MainGraphDirections.actionGlobalBrightcoveId(video, null, null)
        navController.navigate(directions)
    }

    private suspend fun logoutUser(activity: MainActivity) {
        activity.doOnLogout()
    }

    /**
     * Each call overwrites any earlier pending block. The sign-out page opens with back and
     * home-as-up disabled, so it can only end through its own result.
     */
    fun logout(block: () -> Unit = {}) {
        doOnLogout = block
        val signOutUrl = viewModel.signOutUrl
        val intent = Intent(this, WDWebActivity::class.java).apply {
            putExtra("web_url", signOutUrl)
            putExtra("display_home_as_up_enabled", false)
            putExtra("disable_back", true)
            putExtra("isLogOut", true)
        }
        logout.launch(intent)
    }

    companion object {
        /**
         * handleDeeplink clears intent data for paths with fewer segments than this.
         */
        const val DEEPLINK_MULTI_LEVEL = 2
        /**
         * Station id passed when a live-games link is routed.
         */
        const val DEFAULT_LIVE_GAMES_STATION_ID = "zensario"
        const val DEEPLINK_SCHEDULE_PATH = "schedule"
        const val DEEPLINK_LIVE_PATH = "listen-live"
        const val DEEPLINK_LIVE_GAMES_PATH = "live-games"
        const val DEEPLINK_PODCASTS_PATH = "podcasts"
        const val DEEPLINK_SETTINGS_PATH = "settings"
        const val DEEPLINK_VIDEO_PATH = "video"
        const val DEEPLINK_NEWS_PATH = "news"
        const val DEEPLINK_CODE = "code"
        const val IDLE_WAIT = 2000L
        /**
         * Kept in the companion so it survives activity recreation within the process and is
         * captured only once.
         */
        private var platformExceptionHandler: Thread.UncaughtExceptionHandler? = null

        val allowedMinibarDestinations = listOf(
            R.id.listen_live_id,
            R.id.schedules_id,
            R.id.podcasts_discovery_id,
            R.id.podcasts_id,
            R.id.podcast_episodes_id,
            R.id.podcast_episode_details_id,
            R.id.live_games_id,
            R.id.video_id,
            R.id.news_section_id,
            R.id.settings_id,
            R.id.push_notifications_settings_id,
            R.id.alexa_linking_id,
            R.id.stream_quality_id
        )
    }
}
