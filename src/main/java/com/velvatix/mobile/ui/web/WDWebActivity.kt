/*
 * Shows a web page whose URL arrives in the launching intent and prepares the request in one of
 * four ways: with a refreshed bearer token and an auth-code header, after clearing cookies, as a
 * plain load, or after storing a supplied cookie. onCreate sets up the toolbar and back handling,
 * then loadContent configures the WebView before any load starts. The WebViewClient inspects each
 * navigation and may finish the activity with RESULT_OK or RESULT_CANCELED, sometimes after
 * setting the "alexaError" extra on the returned intent. Back presses walk the WebView history
 * before closing the screen.
 */
package com.velvatix.mobile.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics.TrackingEvent2
import app.buildconfig2.AppResources
import app.config2.applyTopPadding
import app.logging2.AppLogger
import app.services.AppLogger as MonitoringService
import com.velvatix.mobile.auth.AuthRepository
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import dagger.hilt.android.AndroidEntryPoint
import data.result.ApiResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class WDWebActivity : BaseWebActivity() {
    /**
     * Its refreshToken result supplies the idToken sent as the bearer token when the intent
     * carries a "code" extra.
     */
    @Inject
    lateinit var credentialsRepository: AuthRepository

    @Inject
    lateinit var analyticsTrackingUseCase: AnalyticsTrackingUseCase

    /**
     * Used only to record an UnsupportedOperationException raised while inspecting a navigation
     * URL.
     */
    @Inject
    lateinit var monitoringService: MonitoringService

    /**
     * Compared with each navigation's URL scheme, alongside TTVAPP, to detect deep links back into
     * the app.
     */
    private val appScheme by lazy { getString(AppResources.string.app_scheme) }
    /**
     * Lazy lookup that must not run before setContentView in onCreate, or findViewById returns
     * null and the !! throws.
     */
    private val webView: WebView by lazy {
        findViewById<WebView>(AppResources.IdRes2.web_view)!!
    }
    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(AppResources.IdRes2.progress_bar)!! }
    /**
     * Process-wide CookieManager, with cookie acceptance switched on the first time it is used.
     */
    private val cookieManager: CookieManager by lazy {
        CookieManager.getInstance().apply { setAcceptCookie(true) }
    }
    /**
     * Read once from the intent and false when the extra is absent; when true, any navigation that
     * is not the home deep link closes the screen.
     */
    private val isLogOut: Boolean by lazy { intent?.extras?.getBoolean(IS_LOG_OUT, false) ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set first because every lazy view property below depends on it.
        setContentView(AppResources.LayoutIds.activity_wd_web)
        val toolbar: Toolbar = findViewById<Toolbar>(AppResources.IdRes2.toolbar)!!
        setSupportActionBar(toolbar)
        toolbar.applyTopPadding()
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            // Falls back to showing the up arrow when the extra or the intent is missing.
            setDisplayHomeAsUpEnabled(
                intent?.extras?.getBoolean(DISPLAY_HOME_AS_UP_ENABLED, true)
                    ?: true,
            )
            val icon =
                ContextCompat.getDrawable(
                    this@WDWebActivity,
                    AppResources.Drawables.ic_home_as_up,
                )
            setHomeAsUpIndicator(icon)
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        loadContent()
    }

    /**
     * Branches in priority order: a non-empty auth code, then clear_cookies, then an empty cookie,
     * then a stored cookie. For example, an intent with web_url, code "" and clear_cookies true
     * skips the first branch and clears cookies before loading. Without web_url nothing is loaded
     * and the WebView stays blank.
     */
    private fun loadContent() {
        configureWebView()

        val urlString = intent?.extras?.getString("web_url")
        val cookie: String? = intent?.extras?.getString("web_cookie")
        val amazonAuthorizationCode = intent?.extras?.getString("code")
        val clearCookies = intent?.extras?.getBoolean("clear_cookies") ?: false

        Logger.log("url received is $urlString")
        // Logs only whether a cookie was supplied, never its value.
        Logger.log("cookie received: ${cookie != null}")

        if (urlString != null) {
            when {
                (!amazonAuthorizationCode.isNullOrEmpty()) -> {
                    // Runs in lifecycleScope, so the token refresh is cancelled if the activity is
                    // destroyed before it completes.
                    lifecycleScope.launch {
                        when (val result = credentialsRepository.refreshToken()) {
                            is ApiResult.Success -> {
                                val headers =
                                    mapOf(
                                        AMAZON_AUTH_CODE to amazonAuthorizationCode,
                                        AUTHORIZATION to "Bearer ${result.data.idToken}",
                                    )
                                webView.loadUrl(urlString, headers)
                            }
                            is ApiResult.Error -> {
                                // Flags the failure on the launching intent, which is then
                                // returned to the caller as the canceled result.
                                intent.putExtra("alexaError", true)
                                finishWithResult(intent)
                            }
                            is ApiResult.Loading, null -> {
                                /* Add nothing so far */
                            }
                        }
                    }
                }

                clearCookies -> {
                    // The load runs in the completion callback, so it only starts after every
                    // cookie has been removed.
                    cookieManager.removeAllCookies { webView.loadUrl(urlString) }
                }

                cookie.isNullOrEmpty() -> webView.loadUrl(urlString)

                else -> {
                    // The cookie domain resource is appended as a Domain attribute, e.g. "a=b"
                    // becomes "a=b; Domain=<cookie_domain>", and the page loads only after the
                    // cookie is stored.
                    cookieManager.setCookie(
                        getString(AppResources.string.cookie_domain),
                        "$cookie; Domain=${getString(AppResources.string.cookie_domain)}",
                    ) { webView.loadUrl(urlString) }
                }
            }
        }
    }

    /**
     * Always reports RESULT_CANCELED, including for ordinary back and up navigation.
     */
    private fun finishWithResult(intent: Intent?) {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // Replaces the WebView's default user agent with the JVM "http.agent" system
                // property.
                userAgentString = System.getProperty("http.agent")
                // Together with clearCache(true) below, this makes each page come from the network
                // and not from a stored copy.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient =
                object : WebViewClient() {
                    override fun onPageFinished(
                        view: WebView?,
                        url: String?,
                    ) {
                        super.onPageFinished(view, url)
                        progressBar.visibility = View.GONE
                    }

                    override fun onPageStarted(
                        view: WebView?,
                        url: String?,
                        favicon: Bitmap?,
                    ) {
                        super.onPageStarted(view, url, favicon)
                        progressBar.visibility = View.VISIBLE
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        Logger.log("onReceivedHttpError(), error code: ${error?.errorCode}, request: ${request?.url}")
                        super.onReceivedError(view, request, error)
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?,
                    ) {
                        Logger.log("onReceivedHttpError(), code: ${errorResponse?.statusCode}, request: ${request?.url}")
                        super.onReceivedHttpError(view, request, errorResponse)
                    }

                    // Checks run in this order: home deep link, logout flag, settings error, then
                    // linking result. Returning true stops the WebView from loading the URL, while
                    // the final super call keeps default loading for everything else.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        AppLogger.debugWithTag("WDWebActivity", "shouldOverrideUrlLoading() loading view.url -> " + view?.url)
                        AppLogger.debugWithTag("WDWebActivity", "shouldOverrideUrlLoading() loading request.url -> " + request?.url.toString())
                        // A deep link back to the app's home page closes the web screen
                        when {
                            // The nullable String equals yields false when the URL or its scheme
                            // is null.
                            request?.url?.scheme.equals(appScheme) || request?.url?.scheme.equals(TTVAPP) -> {
                                if (request?.url?.lastPathSegment.equals(HOME)) {
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                    return true
                                }
                            }
                        }

                        if (isLogOut) {
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                            return true
                        }

                        try {
                            // Here finish() does not return, so the linking check below still runs
                            // and the method may fall through to the default handling.
                            if (request?.url?.path.equals(ALEXA_SETTINGS_PATH)) {
                                if (request?.url?.queryParameterNames?.contains(ERROR_DESCRIPTION) == true) {
                                    finish()
                                }
                            }

                            // Uri.getQueryParameterNames throws UnsupportedOperationException for
                            // non-hierarchical URIs such as "mailto:x", which the catch below
                            // handles.
                            if (request?.url?.queryParameterNames?.contains(ALEXA_LINKING_COMPLETED) == true) {
                                // Only the exact string "true" counts as success; "TRUE" or "1" is
                                // reported as an error, and success returns RESULT_OK with no
                                // intent.
                                if (request.url.getQueryParameter(ALEXA_LINKING_COMPLETED) == TRUE_VALUE) {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                } else {
                                    intent.putExtra("alexaError", true)
                                    finishWithResult(intent)
                                }
                                return true
                            }
                        } catch (uoe: UnsupportedOperationException) {
                            // Gathers context for the report, and the cookie is recorded only as a
                            // true/false presence flag.
                            val url = intent?.extras?.getString("web_url", "")
                            val cookie = intent?.extras?.getString("web_cookie", "")
                            monitoringService.recordHandledException(
                                uoe,
                                mapOf(
                                    "request" to request?.url.toString(),
                                    "view.url" to view?.url.toString(),
                                    "intent" to url,
                                    "cookie" to (!cookie.isNullOrEmpty()).toString(),
                                ),
                            )
                            finish()
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            clearCache(true)
        }
    }

    /**
     * Created when the activity is constructed, so it already exists when onCreate registers it.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                intent?.let {
                    // When DISABLE_BACK is true, the enabled callback still consumes the press, so
                    // back does nothing at all.
                    if (!it.getBooleanExtra(DISABLE_BACK, false)) {
                        trackBackNavigation()
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            finishWithResult(intent)
                        }
                    }
                }
            }
        }

    /**
     * Sends an event only when the intent marks the page as a news article.
     */
    private fun trackBackNavigation() {
        if (intent.extras?.getBoolean(NEWS_ARTICLE) == true) {
            val event =
                TrackingEvent2.ActionEvent(
                    mapOf(
                        "event_navigation_action" to "navigation",
                        "event_navigation_name" to "button : back",
                        "event_navigation_browsing_method" to "click",
                        "page_name" to "news web page",
                        "page_section" to "news",
                    ),
                )
            analyticsTrackingUseCase.track(event)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the page whenever the activity comes back from the stopped state.
        webView.reload()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes before tracking, and tracking still works because the intent remains readable
        // after finish().
        finishWithResult(intent)
        trackBackNavigation()
        return true
    }

    /**
     * Intent extra keys and URL tokens that this activity and its callers share.
     */
    companion object {
        const val LWA = "lwa"
        const val SCOPE = "scope"
        const val STATE = "state"
        const val IS_LOG_OUT = "isLogOut"
        const val NEWS_ARTICLE = "news_article"
        const val DISPLAY_HOME_AS_UP_ENABLED = "display_home_as_up_enabled"
        const val DISABLE_BACK = "disable_back"
        const val HOME = "home"
        const val AMAZON_AUTH_CODE = "nuk-amazon-auth-code"
        const val AUTHORIZATION = "Authorization"
        const val ALEXA_SETTINGS_PATH = "/settings/alexa"
        const val ERROR_DESCRIPTION = "error_description"
        const val ALEXA_LINKING_COMPLETED = "alexaLinkingCompleted"
        const val TRUE_VALUE = "true"
        const val TTVAPP = "ttvapp"
    }
}
