/*
 * A WebView preconfigured for companion ads, with the given CompanionWebClient attached.
 * JavaScript and DOM storage are on, file access and caching are off, scrollbars are hidden and
 * pages are scaled to fit. Every load passes through HtmlWrapper: HTML given to
 * loadDataWithBaseURL is wrapped, and loadUrl never fetches its URL directly but loads wrapped
 * HTML built from it as a static image.
 */
package ad.companion

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.obleno.common.log.LogType

import app.logging.Logger2

internal class CompanionWebView(context: Context, webClient: CompanionWebClient) :
        WebView(context) {

        init {
            webViewClient = webClient

            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            webChromeClient = WebChromeClient()
            settings.domStorageEnabled = true
            settings.defaultTextEncodingName = "UTF-8"
            setPadding(0, 0, 0, 0)
            // Together with the overview and wide viewport settings below, the tiny initial scale
            // lets WebView size the page to the view width.
            setInitialScale(1)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

            // Compatibility mode lets a secure page load some insecure content, such as images.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // Exposes HtmlBridge to page scripts under the name HTMLOUT.
            addJavascriptInterface(HtmlBridge(), "HTMLOUT")
        }

        override fun loadDataWithBaseURL(
            baseUrl: String?,
            data: String,
            mimeType: String?,
            encoding: String?,
            historyUrl: String?,
        ) {
            // Only the data argument is wrapped; base URL, MIME type, encoding and history URL
            // pass through unchanged.
            super.loadDataWithBaseURL(
                baseUrl,
                HtmlWrapper.wrapHtml(data),
                mimeType,
                encoding,
                historyUrl,
            )
        }

        override fun loadUrl(url: String) {
            Logger2.log(
                LogType.v,
                "Companion",
                "url = $url",
            )

            // Loads the wrapper HTML with a null base URL and the charset given in the MIME type,
            // so the URL appears only inside that HTML.
            super.loadDataWithBaseURL(
                null,
                HtmlWrapper.wrapStaticImage(url),
                "text/html; charset=UTF-8;",
                null,
                null,
            )
        }

        inner class HtmlBridge {
            @JavascriptInterface
            fun processHTML(html: String) {
                // called from the page's JavaScript; the content is ignored
            }
        }
    }
