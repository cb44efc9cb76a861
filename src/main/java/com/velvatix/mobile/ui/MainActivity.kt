/*
 * Hosts the app's navigation and keeps a splash screen up until StartupRouter returns a start
 * state. It then builds the NavController graph from every injected Configurator, wires the bottom
 * navigation and minibar, and only then lets the splash go. Incoming links take one of three
 * paths. A link matching isAlexaLinkUri goes to WDWebActivity for a result. With Branch enabled,
 * other links go through a Branch session whose callback picks the target; otherwise they go
 * straight to DeeplinkHandler. The intent's data is the state these paths share; it is cleared
 * once a link is handled, so later onStart calls find nothing to route.
 */
package com.velvatix.mobile.ui

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.velvatix.mobile.core.notifications.NotificationManager2
import app.navigation2.BottomNavGraph
import app.navigation2.FullscreenRoute
import com.velvatix.mobile.core.ui.navigation.hasAnyDestination
import com.velvatix.mobile.core.ui.navigation.setupWithNavController
import com.velvatix.mobile.feature.navigation.DeeplinkHandler
import com.velvatix.mobile.feature.navigation.NavigationEventHandler
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import com.velvatix.mobile.feature.navigation.NavigationTabs
import com.velvatix.mobile.ui.baseactivity.BaseActivityViewModel
import com.velvatix.mobile.ui.baseactivity.ConnectionState
import com.velvatix.mobile.ui.baseactivity.StartState
import com.velvatix.mobile.ui.baseactivity.StartupRouter
import com.velvatix.mobile.ui.player.minibar.MinibarFragment
import com.velvatix.mobile.ui.reelsviewer.AudioStreamBroadcastReceiver
import com.velvatix.mobile.ui.reelsviewer.DeviceVolumeController
import com.velvatix.mobile.ui.web.WDWebActivity
import com.velvatix.mobile.utils.AppUpdateResult
import com.velvatix.mobile.utils.decodeUrl
import app.binding.ButtonsBinding
import app.buildconfig2.AppResources
import app.logging2.AppLogger
import navigation2.Configurator
import navigation2.NavigationDestination
import login.navigation.LoginRoute
import app.overlay.MessageOverlayActions
import app.overlay.MessageOverlayRoute
import app.ui.binding.BottomNavBinding
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.Defines
import java.io.UnsupportedEncodingException
import javax.inject.Inject
import javax.inject.Provider
import org.json.JSONException
import org.json.JSONObject
import feature.web.WebActivityActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Hilt generates Hilt_MainActivity, which injects the lateinit fields below during super.onCreate,
 * so nothing that runs before that call in onCreate may touch them.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var notificationsProvider: NotificationManager2

    @Inject
    lateinit var audioStreamBroadcastReceiver: AudioStreamBroadcastReceiver

    @Inject
    lateinit var systemVolumeListener: DeviceVolumeController

    /**
     * Read by the splash screen's keep-on-screen condition; it stays false until
     * setStartDestination has built the graph and attached its listeners, so the splash covers the
     * whole start-up lookup.
     */
    private var isReady = false

    /**
     * Every contributed Configurator is applied to the same builder inside the RootGraph graph in
     * initNavController, together forming the root graph.
     */
    @Inject
    lateinit var nestedGraphs: Set<@JvmSuppressWildcards Configurator<NavGraphBuilder>>

    /**
     * Resolved through a Provider behind a lazy delegate, so the controller is first fetched when
     * a coroutine or listener needs it rather than during injection.
     */
    @Inject
    lateinit var lazyNavController: Provider<NavController>
    private val navController: NavController by lazy { lazyNavController.get() }

    @Inject
    lateinit var startupRouter: StartupRouter

    @Inject
    lateinit var webActivityActions: Provider<WebActivityActions>

    @Inject
    lateinit var navigator: NavigationEventBus

    @Inject
    lateinit var navigationEventHandler: NavigationEventHandler

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    @Inject
    lateinit var messageOverlayActions: Provider<MessageOverlayActions>

    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread;
     * onCreate reads it first for setContentView.
     */
    val binding: BottomNavBinding by lazy(LazyThreadSafetyMode.NONE) {
        BottomNavBinding.inflate(layoutInflater)
    }
    private val viewModel: BaseActivityViewModel by viewModels()

    /**
     * Makes handleIntentOnStart start a Branch session only on the first onStart of this instance;
     * later starts skip that case entirely.
     */
    private var branchHandled = false

    /**
     * True when the task was relaunched from recents; such an intent still carries its old data,
     * which handleIntentOnStart then drops instead of routing it again.
     */
    val isLaunchedFromHistory: Boolean
        get() {
            val intent = intent
            return intent != null && (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
        }

    /**
     * Shows the minibar only on the home tab. An overlay destination is not a tab itself, so the
     * check falls back to whether any back stack entry belongs to FullscreenRoute.Home; a message
     * overlay opened over Home therefore keeps the minibar visible.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            val isHomeTab = if (isOverlayDestination(destination)) {
                val prevDest = controller.currentBackStack.value.any {
                    it.destination hasAnyDestination FullscreenRoute.Home
                }
                prevDest
            } else {
                destination hasAnyDestination FullscreenRoute.Home
            }
            binding.minibarFragment.isVisible = isHomeTab
        }

    /**
     * One listener object is passed to both init and reInit, so every Branch result lands in
     * handleBranchLink.
     */
    private val branchCallback =
        Branch.BranchReferralInitListener { params, error -> handleBranchLink(params, error) }

    /**
     * Picks one target per Branch result in priority order: canonical URL (opened externally),
     * deep link path, then a non-Branch link unless it mentions the package name, and finally the
     * intent's own data. An error or null params leaves the intent untouched; any other result
     * clears its data so onStart won't route it again.
     */
    private fun handleBranchLink(params: JSONObject?, error: BranchError?) {
        AppLogger.debugWithTag("MainActivity", "branchParams: $params, error: $error")
        if (params != null && error == null) {
            when {
                params.has(Defines.Jsonkey.CanonicalUrl.key) -> handleCanonicalUrl(params)
                params.has(Defines.Jsonkey.DeepLinkPath.key) -> handleDeepLinkPath(params)
                params.has("+non_branch_link") -> {
                    val nonBranchLink = params.getString("+non_branch_link")
                    if (!isInternalLink(nonBranchLink)) {
                        deeplinkHandler.handleDeeplink(nonBranchLink)
                    }
                }

                else -> {
                    // Branch returned params with none of the known keys, so the raw link that
                    // opened the activity is routed instead.
                    val data = intent?.data
                    if (data != null) {
                        deeplinkHandler.handleDeeplink(data.toString())
                    }
                }
            }
            intent?.data = null
        }
    }

    /**
     * Removing before adding leaves a single copy of the listener if this runs again. The fragment
     * is added only when the container is empty, so a fragment the FragmentManager restored after
     * recreation is not duplicated.
     */
    fun setupMinibar(navController: NavController) {
        val minibarFragment = MinibarFragment()
        navController.removeOnDestinationChangedListener(destinationChangedListener)
        if (supportFragmentManager.findFragmentById(binding.minibarFragment.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.minibarFragment.id, minibarFragment)
                .commit()
        }
        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * Called from onNewIntent after setIntent, so withData passes the new link; the
     * ForceNewBranchSession extra is put on that same intent before reInit reads it.
     */
    fun startBranchSession() {
        intent.putExtra(Defines.IntentKeys.ForceNewBranchSession.key, true)
        Branch.sessionBuilder(this).withCallback(branchCallback).withData(intent.data).reInit()
    }

    /**
     * Keeps the navigation bar icons light and, on API 29 and up, turns off the system contrast
     * scrim, so with edge-to-edge the bar stays transparent over content.
     */
    fun configureSystemBars() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    /**
     * Watches volume-up releases: when the controller reports deviceVolume exactly 1f, it calls
     * unMute. The event still goes to super, so the system changes the volume as usual.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (action == KeyEvent.ACTION_UP && systemVolumeListener.deviceVolume == 1f) {
                systemVolumeListener.unMute()
            }
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * installSplashScreen has to run before super.onCreate for the splash theme to hand over
     * correctly; the keep-on-screen lambda is polled until isReady turns true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        enableEdgeToEdge()

        configureSystemBars()
        splashScreen.setKeepOnScreenCondition { !isReady }

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // setStartDestination works asynchronously, so the collectors and the receiver below are
        // attached before the graph exists.
        viewModel.triggerTaldeZo()
        viewModel.resetToDefaultStation()
        viewModel.triggerAlexaLinked()
        setStartDestination()
        subscribeForNetworkState()
        subscribeForReview()
        handleViewState()
        // Registered here and unregistered in onDestroy, so the receiver spans the activity's
        // whole lifetime, not just the time it is visible.
        registerReceiver(audioStreamBroadcastReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
        // Collects for as long as lifecycleScope lives, including while stopped, handing each
        // event and the lazily fetched navController to NavigationEventHandler.
        lifecycleScope.launch {
            navigator.events.collect { event -> navigationEventHandler.handleEvent(navController, event) }
        }
    }

    /**
     * Suspends on StartupRouter, then builds the graph and listeners before flipping isReady,
     * which lets the splash go; the view model sees the start state before the graph is built.
     */
    private fun setStartDestination() {
        lifecycleScope.launch {
            val startState = startupRouter.getStartDestination()
            viewModel.onStartDestination(startState)
            initNavController(startState)
            setupNavigationListeners()
            isReady = true
            cancel()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(audioStreamBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * setIntent makes the new intent the one that onStart, Branch and the Alexa handling read; an
     * intent without data is ignored here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val data = intent.data ?: return
        when {
            isAlexaLinkUri(data) -> handleAlexaLinking(data)
            // While Branch is enabled, a new link goes through a fresh Branch session rather than
            // straight to the deeplink handler, except one in the app's own scheme, routed directly
            // as in handleIntentOnStart (with tracking off Branch opens no session for it).
            viewModel.isBranchEnabled() && data.scheme != getString(AppResources.string.app_scheme) -> startBranchSession()
            else -> deeplinkHandler.handleDeeplink(data.toString())
        }
    }

    /**
     * Routing runs on every start, not only on creation, so intents set by onNewIntent or restored
     * from recents are checked again; cleared data makes repeats do nothing.
     */
    override fun onStart() {
        super.onStart()
        handleIntentOnStart()
    }

    /**
     * Fetches the linking base URL from the view model, then opens WDWebActivity with it and the
     * code parameter, which is null when the callback carried only an error. The activity's data
     * is cleared first so onStart won't route the callback as a link; the outcome arrives in
     * activityResultLauncher.
     */
    private fun handleAlexaLinking(uri: Uri?) {
        lifecycleScope.launch {
            val baseUrl = viewModel.getLinkingUrl()
            val code = uri?.getQueryParameter("code")
            val intent = Intent(this@MainActivity, WDWebActivity::class.java)
            intent.putExtra("web_url", baseUrl)
            intent.putExtra("code", code)
            this@MainActivity.intent.data = null
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Needs the last path segment to equal ALEXA_PATH_SEGMENT plus either both code and state or a
     * non-empty error. For example, .../alexa?code=x&state=y matches, .../alexa?code=x alone does
     * not, and .../alexa?error=denied does.
     */
    private fun isAlexaLinkUri(uri: Uri): Boolean {
        val isAlexaUrl = uri.lastPathSegment == ALEXA_PATH_SEGMENT
        val hasCode = !uri.getQueryParameter("code").isNullOrEmpty() &&
                !uri.getQueryParameter("state").isNullOrEmpty()
        val hasError = !uri.getQueryParameter("error").isNullOrEmpty()
        return isAlexaUrl && (hasCode || hasError)
    }

    /**
     * A plain substring test: a link that contains the package name anywhere counts as internal
     * and is skipped by handleBranchLink.
     */
    private fun isInternalLink(link: String): Boolean {
        return link.contains(packageName)
    }

    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires. An alexaError extra shows the overlay error. RESULT_OK
     * sets the activity's intent to null, after which the intent?.data reads elsewhere see
     * nothing.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val error = result.data?.getBooleanExtra("alexaError", false)
        if (error == true) {
            messageOverlayActions.get().showAlexaError()
        }
        if (result.resultCode == RESULT_OK) {
            intent = null
        }
    }

    /**
     * Routes the URL-decoded path from the Branch params; nothing is routed when decodeUrl returns
     * null. handleBranchLink calls this only after has() found the key, so getString has a value
     * to read.
     */
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    private fun handleDeepLinkPath(params: JSONObject) {
        val deepLinkPath = params.getString(Defines.Jsonkey.DeepLinkPath.key)
        val deepLinkDestination = deepLinkPath.decodeUrl() ?: return
        deeplinkHandler.handleDeeplink(deepLinkDestination)
    }

    /**
     * Opens the decoded URL with a generic VIEW intent, so it goes to whatever app handles it
     * rather than through DeeplinkHandler.
     */
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    private fun handleCanonicalUrl(params: JSONObject) {
        val url = params.getString(Defines.Jsonkey.CanonicalUrl.key)
        val decodedUrl = url.decodeUrl() ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl)))
    }

    /**
     * With Branch enabled, on the first start only, a link in the app's own scheme is routed
     * directly and cleared, so Branch init then receives null data; any other link is left for
     * Branch to resolve. Without Branch, a link is routed and cleared unless the task came from
     * recents. A restored intent always loses its flag and data, so the next onStart sees neither.
     */
    private fun handleIntentOnStart() {
        val data = intent?.data
        val isBranchIo = viewModel.isBranchEnabled()
        val isOwnScheme = data?.scheme == getString(AppResources.string.app_scheme)
        val isRestored = isLaunchedFromHistory
        when {
            isBranchIo && !branchHandled -> {
                branchHandled = true
                if (isOwnScheme) {
                    this@MainActivity.intent?.data = null
                    deeplinkHandler.handleDeeplink(data.toString())
                }
                Branch.sessionBuilder(this).withCallback(branchCallback).withData(this.intent?.data).init()
            }

            !isBranchIo && data != null && !isRestored -> {
                deeplinkHandler.handleDeeplink(data.toString())
                this@MainActivity.intent?.data = null
            }

        }
        if (isRestored) {
            intent?.removeFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
            this@MainActivity.intent?.data = null
        }
    }

    /**
     * Runs only after the graph is set, since both destination listeners read destinations from
     * it.
     */
    private fun setupNavigationListeners() {
        val navController = navController
        setupMinibar(navController = navController)
        setupNavControllerListener(navController)
        binding.secondaryContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
    }

    /**
     * The intent's data is hidden while the graph is assigned, because setting a graph lets
     * NavController act on a deep link in the activity's intent; the data is then put back for
     * handleIntentOnStart and Branch.
     */
    private fun initNavController(startState: StartState) {
        val deeplinkUri = intent?.data
        intent?.data = null
        navController.let { controller ->
            controller.graph = controller.createGraph(startState.mainGraphStartDestination, NavigationDestination.RootGraph::class) {
                nestedGraphs.forEach { it.configure(this) }
            }
        }
        intent?.data = deeplinkUri
        // The empty reselect listener stops a tap on the current tab from being handled as a fresh
        // selection.
        binding.bottomNavigation.setupWithNavController(navController, false, ::sendAnalytics)
        binding.bottomNavigation.setOnItemReselectedListener { /* no-op */ }
        // A forced logout or an unfinished registration found at start-up reaches login through its route.
        (startState as? StartState.LoginState)?.takeIf { it.forceLogOut || it.resumeRegistration }?.let {
            navController.navigate(LoginRoute(isLogout = it.forceLogOut, isRegistrationComplete = !it.resumeRegistration)) {
                popUpTo(NavigationDestination.LoginGraph)
            }
        }
        // A first destination from the start state is pushed on top of the start destination,
        // after any login redirect.
        startState.userFirstDestination?.let { navController.navigate(it) }
    }


    /**
     * Each destination change recomputes bottom bar visibility; the expression returns the Unit
     * from addOnDestinationChangedListener.
     */
    fun setupNavControllerListener(navController: NavController) =
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            updateBottomNavVisibility(controller, destination, arguments)
        }

    /**
     * Checks the destination and each of its parent graphs, so anything nested inside the
     * MessageOverlayRoute graph also counts as an overlay.
     */
    private fun isOverlayDestination(destination: NavDestination): Boolean {
        return destination.hierarchy.any { it.hasRoute(MessageOverlayRoute::class) }
    }

    /**
     * Hides the bottom bar on full-screen destinations; for example, an overlay over a full-screen
     * destination keeps the bar hidden, while one over a tab leaves it visible.
     */
    private fun updateBottomNavVisibility(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val isOverlay = isOverlayDestination(destination)
        // An overlay counts as full-screen when any back stack entry is a full-screen destination.
        val isFullScreenDestination = if (isOverlay) {
            navController.currentBackStack.value.any {
                it.destination hasAnyDestination NavigationTabs.fullScreenDestinations
            }
        } else {
            destination hasAnyDestination NavigationTabs.fullScreenDestinations
        }
        binding.bottomNavigation.isVisible = !isFullScreenDestination
    }

    /**
     * Maps the tab's route type to its analytics name; a null graph or any route other than the
     * five tabs sends nothing.
     */
    private fun sendAnalytics(bottomNavGraph: BottomNavGraph<out NavigationDestination>?) {
        val screenName = when (bottomNavGraph?.route) {
            is NavigationDestination.HomeTab -> getString(AppResources.string.analytics_home_tab)
            is NavigationDestination.WatchTab -> getString(AppResources.string.analytics_watch_tab)
            is NavigationDestination.ListenTab -> getString(AppResources.string.analytics_listen_tab)
            is NavigationDestination.LocalTab -> getString(AppResources.string.analytics_local_tab)
            is NavigationDestination.MoreTab -> getString(AppResources.string.analytics_more_tab)
            else -> null
        }
        if (screenName != null) {
            viewModel.trackNavigation(screenName)
        }
    }

    /**
     * Anchored to the bottom navigation so the snackbar sits above the bar rather than behind it.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply {
            anchorView = binding.bottomNavigation
            show()
        }
    }

    /**
     * Collection is cancelled when the activity stops and begins again when it starts, so states
     * emitted while stopped show no snackbar; ConnectedState shows nothing.
     */
    fun subscribeForNetworkState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.networkState.collect { state ->
                        when (state) {
                            ConnectionState.DisconnectedState ->
                                showSnackbar(getString(AppResources.string.network_disconnected_message))

                            ConnectionState.ReconnectedState ->
                                showSnackbar(getString(AppResources.string.network_reconnected_message))

                            ConnectionState.ConnectedState -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads appUpdateResult once during onCreate; UpdateNeeded shows a dialog that back presses
     * and outside touches cannot dismiss.
     */
    fun handleViewState() {
        when (val updateResult = viewModel.appUpdateResult) {
            is AppUpdateResult.NoUpdate -> {}
            is AppUpdateResult.UpdateNeeded -> showErrorDialog(updateResult)
        }
    }

    /**
     * Asks the view model whether a review may be requested, fetches ReviewInfo up front, then
     * collects canAskForReviewFlow only while STARTED. promptReview cancels this coroutine after
     * one launched flow, so the review is launched at most once per activity instance. A
     * ReviewException is reported to the view model and ends the coroutine.
     */
    fun subscribeForReview() {
        lifecycleScope.launch {
            val shouldCallReviewApi = viewModel.canAskForReview()
            if (!shouldCallReviewApi) {
                cancel()
                return@launch
            }
            try {
                val manager = ReviewManagerFactory.create(this@MainActivity)
                val reviewInfo = manager.requestReviewFlow().await()
                viewModel.canAskForReviewFlow
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect { shouldPrompt ->
                        promptReview(manager, this@MainActivity, reviewInfo, shouldPrompt, this@launch)
                    }
            } catch (e: ReviewException) {
                viewModel.onReviewPromptError(e)
                cancel()
            }
        }
    }

    /**
     * A false value only logs. A true value waits reviewDelayMillis (2000 ms), launches the flow,
     * and records the review date once it completes, whether or not a review was shown. Cancelling
     * the given scope then stops the outer collector.
     */
    private suspend fun promptReview(
        manager: ReviewManager,
        activity: MainActivity,
        reviewInfo: ReviewInfo,
        shouldPrompt: Boolean,
        scope: CoroutineScope
    ) {
        AppLogger.debugWithTag("MainActivity", "shouldPrompt: $shouldPrompt")
        if (!shouldPrompt) return
        delay(reviewDelayMillis)
        manager.launchReviewFlow(activity, reviewInfo).await()
        AppLogger.debugWithTag("MainActivity", "Review Prompt was called")
        viewModel.updateReviewDate()
        scope.cancel()
    }

    /**
     * Not cancelable, so the user can only open the store link or close. Close calls
     * finishAndRemoveTask, ending the activity and removing its task from recents; the update
     * button leaves the dialog showing.
     */
    private fun showErrorDialog(updateResult: AppUpdateResult.UpdateNeeded) {
        val dialog = Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
        val binding = ButtonsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.apply {
            secondText.text = updateResult.description
            firstText.text = updateResult.title
            secondButton.apply {
                text = context.getString(AppResources.string.update_dialog_update)
                setTextColor(ContextCompat.getColor(context, AppResources.color.dialog_button_text))
                setOnClickListener { openUpdateLink(updateResult, it) }
            }
            buttonPopup01.apply {
                text = context.getString(AppResources.string.update_dialog_close)
                setTextColor(ContextCompat.getColor(context, AppResources.color.dialog_button_text))
                isVisible = true
                setOnClickListener { finishAndRemoveTask() }
            }
        }
        dialog.show()
    }

    /**
     * Parses appStoreLink into a VIEW intent, which goes to whatever app claims that URI.
     */
    private fun openUpdateLink(updateResult: AppUpdateResult.UpdateNeeded, view: View) {
        val uri = Uri.parse(updateResult.appStoreLink)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * Wrapped in runOnUiThread, so callers on any thread can show it; the confirm button only
     * dismisses, and the second button is hidden.
     */
    fun showPermissionDialog() {
        runOnUiThread {
            val dialog = Dialog(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            val binding = ButtonsBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            dialog.setCancelable(false)
            binding.apply {
                secondText.text = dialog.context.getString(AppResources.string.permission_dialog_description)
                firstText.text = dialog.context.getString(AppResources.string.permission_dialog_title)
                secondButton.apply {
                    text = context.getString(AppResources.string.permission_dialog_confirm)
                    setTextColor(ContextCompat.getColor(context, AppResources.color.dialog_button_text))
                    setOnClickListener {
                        dialog.dismiss()
                    }
                }
                buttonPopup01.apply {
                    isVisible = false
                }
            }
            dialog.show()
        }
    }

    /**
     * reviewDelayMillis is the pause in promptReview before the review flow; ALEXA_PATH_SEGMENT is
     * compared with the URI's last path segment in isAlexaLinkUri.
     */
    companion object {
        const val reviewDelayMillis: Long = 2000L
        const val ALEXA_PATH_SEGMENT = "alexa"
    }
}
