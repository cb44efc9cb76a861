/*
 * Shows a full-screen WebView that loads a URL passed in the launching intent and reports back to
 * the caller through the activity result. onCreate sets up the toolbar and back handling, then
 * init configures the WebView and picks one way to load the URL: with headers after a credential
 * refresh, after wiping cookies, after setting a cookie, or directly. The WebViewClient inspects
 * each navigation and finishes the activity with RESULT_OK or RESULT_CANCELED when it sees a home
 * deep link, a logout flow or an account-linking outcome. Callers must put all extras in the
 * intent before starting the activity.
 */
package com.zensario.tsliveen.ui.web

import android.annotation.SuppressLint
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
import com.newrelic.agent.android.NewRelic
import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.model.RepositoryResponseModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class WDWebActivity : Hilt_WDWebActivity() {
    /**
     * Compared against the scheme of each requested URL to spot the app's own deep links.
     */
    private val appScheme: String by lazy {
        getString(R.string.app_uri)
    }
    private val webView: WebView by lazy { findViewById(R.id.webView) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progressBar) }
    /**
     * Cookies are enabled only when the manager is first used, which happens in init's clear or
     * set branches.
     */
    private val cookieManager: CookieManager by lazy {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }
    }
    /**
     * When true, the first navigation the WebView tries to make ends the activity with RESULT_OK
     * instead of loading.
     */
    private val isLogout: Boolean by lazy {
        intent?.extras?.getBoolean(IS_LOGOUT, false) ?: false
    }

    @Inject
    lateinit var analyticsTrackingUseCase: AnalyticsTrackingUseCase

    @Inject
    lateinit var credentialsRepository: CredentialsRepository

    /**
     * Shared exit for back, up and failure cases. The intent it returns carries any extras added
     * just before the call, such as ALEXA_ERROR.
     */
    private fun setCancelledResult(intent: Intent) {
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Registered in onCreate. When DISABLE_BACK is true, a back press does nothing: no tracking,
     * no navigation and no finish. Otherwise each press goes back one page in WebView history, and
     * the activity is cancelled only once that history is empty.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (intent?.getBooleanExtra(DISABLE_BACK, false) == false) {
                trackNewsBackButtonClick()
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    setCancelledResult(intent)
                }
            }
        }
    }

    /**
     * Stops after WebView setup when WEB_URL is missing. The branch order matters: a non-empty
     * "code" extra wins over CLEAR_COOKIES, which wins over WEB_COOKIE, so only one way of loading
     * ever runs.
     */
    private fun init() {
        setupWebView()

        val webUrl = intent?.extras?.getString(WEB_URL)
        val webCookie = intent?.extras?.getString(WEB_COOKIE)
        val code = intent?.extras?.getString("code")
        val clearAuth0Cookies = intent?.extras?.getBoolean(CLEAR_COOKIES) ?: false

        Timber.d("url received is $webUrl")
        Timber.d("cookie received: ${webCookie != null}")

        if (webUrl == null)
            return

        if (!code.isNullOrEmpty()) {
            // The refresh runs on the lifecycle scope, so it is cancelled if the activity is
            // destroyed first. The page loads only after the refresh succeeds.
            lifecycleScope.launch {
                when (val refreshTokenResponse = credentialsRepository.refreshCredentials()) {
                    is RepositoryResponseModel.SuccessResult -> {
                        // The refreshed ID token is sent as a bearer value next to the code. For
                        // example, token "abc" gives the header value "Bearer abc".
                        val idToken = "Bearer ${refreshTokenResponse.value.idToken}"
                        val headerMap = mapOf(
                            AMAZON_CODE_HEADER to code,
                            AUTH_HEADER to idToken,
                        )

                        webView.loadUrl(webUrl, headerMap)
                    }

                    else -> {
                        intent.putExtra(ALEXA_ERROR, true)
                        setCancelledResult(intent)
                    }
                }
            }
        } else if (clearAuth0Cookies) {
            // Loading waits for the removal callback, so the page never starts while old cookies
            // are still present.
            cookieManager.removeAllCookies {
                webView.loadUrl(webUrl)
            }
        } else if (!webCookie.isNullOrEmpty()) {
            // A Domain attribute is appended to scope the cookie to the configured domain. Loading
            // waits for the set callback so that the first request carries the cookie.
            cookieManager.setCookie(
                getString(R.string.com_auth0_cookie_domain),
                "$webCookie; Domain=${getString(R.string.com_auth0_cookie_domain)}",
            ) {
                webView.loadUrl(webUrl)
            }
        } else {
            webView.loadUrl(webUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val toolbar: Toolbar = findViewById(R.id.web_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The up arrow shows unless the caller passes false. It uses a close icon, and
        // onSupportNavigateUp handles the tap.
        supportActionBar?.setDisplayHomeAsUpEnabled(
            intent?.extras?.getBoolean(DISPLAY_HOME_AS_UP_ENABLED, true) ?: true,
        )
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(this, R.drawable.ic_close),
        )

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        init()
    }

    /**
     * Refetches the page when the user comes back to a stopped activity, so it is not left stale.
     */
    override fun onRestart() {
        super.onRestart()
        webView.reload()
    }

    /**
     * Unlike the back callback, up ignores DISABLE_BACK and WebView history and always cancels.
     */
    override fun onSupportNavigateUp(): Boolean {
        setCancelledResult(intent)
        trackNewsBackButtonClick()
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Replaces the WebView's default user agent with the JVM's http.agent system property.
        val newVersion = System.getProperty("http.agent")
        webView.settings.userAgentString = newVersion
        // Together with clearCache at the end, this keeps pages from being served from cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = object : WebViewClient() {
            // The progress bar stays visible from onPageStarted until onPageFinished for each page
            // load.
            override fun onPageFinished(webView: WebView?, url: String) {
                super.onPageFinished(webView, url)
                progressBar.visibility = View.GONE
            }

            override fun onPageStarted(webView: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                progressBar.visibility = View.VISIBLE
            }

            // Errors are only logged. The default handling still runs and the activity stays open.
            override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                Timber.d("onReceivedHttpError(), error code: ${error?.errorCode}, request: ${request?.url}")
                super.onReceivedError(webView, request, error)
            }

            override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                Timber.d("onReceivedHttpError(), code: ${errorResponse?.statusCode}, request: ${request?.url}")
                super.onReceivedHttpError(webView, request, errorResponse)
            }

            // Returning true stops the WebView from loading the URL. Each finishing path returns
            // true, except the settings error check, which calls finish and then falls through to
            // the later checks.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                logDebug(TAG, "shouldOverrideUrlLoading() loading view.url -> ${view?.url}")
                logDebug(TAG, "shouldOverrideUrlLoading() loading request.url -> ${request?.url}")

                val scheme = request?.url?.scheme
                // A URL with the app scheme or TAR_ALT whose last path segment is HOME_PATH, such
                // as scheme + "://x/home", ends the flow with RESULT_OK. Other URLs with these
                // schemes fall through to the checks below.
                if (scheme.equals(appScheme) || scheme.equals(TAR_ALT)) {
                    // Close Activity if the app's deep-link to home is used.
                    val willBeHome = request?.url?.lastPathSegment.equals(HOME_PATH)
                    if (willBeHome) {
                        setResult(RESULT_OK, intent)
                        finish()
                        return true
                    }
                }

                // Because this check comes after the home-link check, any other navigation during
                // a logout flow also ends the activity.
                if (isLogout) {
                    setResult(RESULT_OK, intent)
                    finish()
                    return true
                }

                try {
                    if (request?.url?.path.equals(SETTINGS_ALEXA_PATH) && request != null) {
                        // Close the activity when the alexa settings page reports an error
                        if (request.url?.queryParameterNames?.contains(QUERY_ERROR_DESCRIPTION) == true) {
                            finish()
                        }
                    }
                    // The value of ACCOUNT_LINK_PARAM decides the outcome: exactly "true" gives
                    // RESULT_OK, and any other value, including empty, cancels with ALEXA_ERROR
                    // set.
                    if (request?.url?.queryParameterNames?.contains(ACCOUNT_LINK_PARAM) == true) {
                        if (request.url.getQueryParameter(ACCOUNT_LINK_PARAM) == LINKED_STATUS) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            intent.putExtra(ALEXA_ERROR, true)
                            setCancelledResult(intent)
                        }
                        return true
                    }
                } catch (e: UnsupportedOperationException) {
                    NewRelic.recordHandledException(
                        e,
                        mapOf(
                            "request" to request?.url,
                            "view.url" to view?.url,
                            "intent" to intent?.extras?.getString(WEB_URL),
                            "cookie" to (intent?.extras?.getString(WEB_COOKIE) != null),
                        ),
                    )
                    finish()
                    return true
                }
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        // Passing true clears the disk cache files as well as the in-memory cache.
        webView.clearCache(true)
    }

    // Called for on device back button and for on app back arrow button
    private fun trackNewsBackButtonClick() {
        // Reports only when the launching intent sets NEWS_ARTICLE; a missing flag reads as false.
        intent.extras?.let {
            if (it.getBoolean(NEWS_ARTICLE)) {
                analyticsTrackingUseCase.track(
                    TrackingData.Action(
                        mapOf(
                            "event_navigation_action" to "navigation",
                            "event_navigation_name" to "button : back",
                            "event_navigation_browsing_method" to "click",
                            "page_name" to "news web page",
                            "page_section" to "news",
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Extra keys shared with the code that launches this activity and reads its result, plus URL
     * parts matched during navigation.
     */
    companion object {
        private const val HOME_PATH = "home"
        const val LINKED_STATUS = "true"

        const val SETTINGS_ALEXA_PATH = "/settings/alexa"
        const val AMAZON_CODE_HEADER = "nuk-amazon-auth-code"
        const val AUTH_HEADER = "Authorization"
        const val WEB_URL = "web_url"
        const val WEB_COOKIE = "web_cookie"
        const val IS_LOGOUT = "isLogOut"
        const val QUERY_ERROR_DESCRIPTION = "error_description"
        const val ALEXA_ERROR = "alexaError"
        const val ACCOUNT_LINK_PARAM = "alexaLinkingCompleted"
        const val TAR_ALT = "ttvapp"
        const val RETURN_FROM_LWA = "lwa"
        const val SCOPE = "scope"
        const val STATE = "state"
        const val DISPLAY_HOME_AS_UP_ENABLED = "display_home_as_up_enabled"
        const val DISABLE_BACK = "disable_back"
        const val NEWS_ARTICLE = "news_article"
        const val CLEAR_COOKIES = "clear_cookies"
    }
}
