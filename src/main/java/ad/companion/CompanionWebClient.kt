/*
 * WebViewClient for the companion web view. It reports page lifecycle and errors to a weakly held
 * WebClientListener and hands every navigation request to AdCompanionView.openClickThrough,
 * returning true so the web view never navigates itself. firstLoad and skipNextPage let one
 * onPageFinished be ignored after a click-through. loadingUrl, pageLoaded and pageError decide
 * whether a failure is reported as a load error or as a later error. onPageStarted resets that
 * state, and onPageFinished reports success only when the main frame had no error.
 */
package ad.companion

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.VisibleForTesting

import com.ad.core.companion.AdCompanionView
import com.obleno.common.log.LogType

import app.logging.Logger2

import java.lang.ref.WeakReference

internal class CompanionWebClient : WebViewClient() {

        internal companion object {
            const val TAG = "AdCompanionWebClient"
        }

        /**
         * When unset or collected, callbacks and click-throughs are dropped silently.
         */
        var listenerRef: WeakReference<WebClientListener>? = null
        /**
         * True until the first navigation or page start, and set back to true by each page finish
         * that is not skipped.
         */
        private var firstLoad = true
        @VisibleForTesting
        var skipNextPage: Boolean = false
        private var loadingUrl: String? = null
        private var pageLoaded: Boolean = false
        private var pageError: Boolean = false

        /**
         * Hands clicked links to the companion view instead of loading them in this web view.
         */
        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Applies the same skip rule as the request-based overload below.
            if (!firstLoad) {
                skipNextPage = true
            }
            firstLoad = false

            // A null url opens nothing, but the method still returns true.
            url?.let {
                listenerRef?.get()?.let { listener ->
                    AdCompanionView.openClickThrough(listener.view, Uri.parse(it))
                }
            }
            // Returning true stops WebView from loading the URL itself.
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // any navigation after the first load skips the next page-finished report
            if (!firstLoad) {
                skipNextPage = true
            }
            firstLoad = false

            listenerRef?.get()?.let { listener ->
                listener.view.let { adView ->
                    val url = request.url
                    AdCompanionView.openClickThrough(adView, url)
                }
            }

            return true
        }

        override fun onPageFinished(view: WebView, url: String?) {
            Logger2.log(
                LogType.e,
                TAG,
                "onPageFinished $this $url",
            )
            // A skipped finish only clears skipNextPage and leaves loadingUrl and pageError
            // untouched.
            if (!skipNextPage) {
                firstLoad = true
                // After a main-frame error during this load, the page is not marked loaded and no
                // success is reported. Both flags are then reset for the next load.
                if (!pageError) {
                    pageLoaded = true
                    listenerRef?.get()?.onPageFinished()
                }
                loadingUrl = null
                pageError = false
            } else {
                skipNextPage = false
            }
        }

        @SuppressLint("JavascriptInterface")
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            pageError = false
            loadingUrl = url
            // Because this is cleared on every page start, a click after any page has started will
            // set skipNextPage.
            firstLoad = false
            pageLoaded = false

            listenerRef?.get()?.onPageStarted()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Subresource failures are reported through onError alone.
            if (request?.isForMainFrame == false) {
                listenerRef?.get()?.onError(Error(error?.description?.toString()))
                return
            }
            // A null request also reaches this point, since isForMainFrame is then null rather
            // than false.
            pageError = true

            // Before a page has finished once, failures go to onLoadError with code and
            // description; after that they become a plain Error.
            if (pageLoaded) {
                listenerRef?.get()?.onError(Error(error?.description?.toString()))
            } else {
                listenerRef?.get()?.onLoadError(
                    error?.errorCode,
                    error?.description?.toString(),
                )
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)

            val reqUrlString = request?.url?.toString()
            // Only an error for the URL recorded in onPageStarted sets pageError. For example, a
            // 404 on an embedded image goes to onError alone.
            if (reqUrlString == loadingUrl) {
                /* the error belongs to the page being loaded */
                pageError = true
                if (pageLoaded) {
                    listenerRef?.get()?.onError(
                        Error(
                            ("HTTP error: " + errorResponse?.statusCode + "  url: "
                                    + if (request != null) request.url?.toString() else null),
                        ),
                    )
                } else {
                    listenerRef?.get()?.onLoadError(
                        errorResponse?.statusCode,
                        if (errorResponse != null) errorResponse.reasonPhrase else null,
                    )
                }
            } else {
                listenerRef?.get()?.onError(
                    Error(
                        (("HTTP error: " + errorResponse?.statusCode) + " url: "
                                + if (request != null) request.url?.toString() else null),
                    ),
                )
            }
        }

        @TargetApi(Build.VERSION_CODES.O)
        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail,
        ): Boolean {
            if (detail.didCrash()) {
                Logger2.log(
                    LogType.e,
                    TAG,
                    "WebView rendering process crashed!",
                )
            } else {
                Logger2.log(
                    LogType.e,
                    TAG,
                    "System killed the WebView rendering process to reclaim memory. Recreating..., ",
                )
            }
            // Returning true tells WebView the loss was handled, so the app process keeps running.
            // The listener learns whether the renderer crashed.
            listenerRef?.get()?.onRenderProcessGone(detail.didCrash())
            return true
        }
    }
