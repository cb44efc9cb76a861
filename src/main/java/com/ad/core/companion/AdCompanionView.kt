/*
 * Shows an ad companion in a FrameLayout that holds two CompanionWebViews used as front and back
 * buffers. New content is loaded into whichever one is hidden, and the two are swapped only once
 * the view is confirmed on screen, at which point the display is reported and the creative view
 * counted. A CompanionAdController created with this view's id drives the view through the
 * CompanionAdListener callbacks. After onIpcInitialized, every change to alpha, size or visibility
 * re-checks whether the view should stay registered with that controller. Two hiding modes are
 * chosen once in init: GONE web views that are attached only when content arrives, or web views
 * that stay attached and are hidden with alpha 0.
 */
package com.ad.core.companion

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import app.core.UrlTaskFactory
import app.logging.Logger2
import ad.companion.CompanionAdHandler
import ad.companion.CompanionWebClient
import ad.companion.CompanionWebView
import companionweb.WebClientListener
import ad.sdk.AdSdkManager
import com.obleno.common.log.LogType
import companion.view.CompanionAdCallbacks
import companion.view.CompanionAdController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.SystemUtils
import java.lang.ref.WeakReference
import kotlin.math.min

class AdCompanionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), CompanionAdCallbacks.CompanionAdListener {

    companion object {
        /**
         * Incremented once per constructed view to produce companionId, so the first view gets 1.
         */
        var instanceCount: Int = 0

        @JvmStatic
        fun launchContentLoad(view: AdCompanionView, urlOrContent: String) {
            val urlTask = UrlTaskFactory
            // The download runs on Dispatchers.Default and the result is loaded on
            // view.mainDispatcher; a null download result loads nothing.
            CoroutineScope(Dispatchers.Default).launch {
                urlTask.download(urlOrContent)?.let { content ->
                    withContext(view.mainDispatcher) {
                        loadHtmlContent(view, content)
                    }
                }
            }
        }

        @JvmStatic
        fun openClickThrough(view: AdCompanionView, uri: Uri) {
            view.handleClickThrough(uri)
        }

        @JvmStatic
        fun loadHtmlContent(view: AdCompanionView, content: String) {
            // Content always goes into the web view that is not currently shown, so the visible
            // content stays until maybeDispatchDisplay swaps them.
            if (view.visibleWebView == view.frontWebView) {
                view.backWebView?.loadDataWithBaseURL(
                    null,
                    content,
                    "text/html; charset=UTF-8;",
                    null,
                    null
                )
            } else {
                view.frontWebView?.loadDataWithBaseURL(
                    null,
                    content,
                    "text/html; charset=UTF-8;",
                    null,
                    null
                )
            }
        }

        @JvmStatic
        fun setAwaitingVisibilityFlag(view: AdCompanionView, value: Boolean) {
            view.awaitingVisibility = value
        }

        @JvmStatic
        fun checkDisplayVisibility(view: AdCompanionView) {
            view.maybeDispatchDisplay()
        }
    }

    @Keep
    interface Listener {
        fun willLoadAd(view: AdCompanionView)
        fun onRenderProcessGone(view: AdCompanionView, rendererGone: Boolean)
        fun didDisplayAd(view: AdCompanionView)
        fun didEndDisplay(view: AdCompanionView)
        fun didFailToDisplayAd(view: AdCompanionView, error: Error)
        fun didReceivedError(adCompanionView: AdCompanionView, error: Error) {}
        fun willLeaveApplication(view: AdCompanionView)
        fun shouldOverrideClickThrough(view: AdCompanionView, uri: Uri): Boolean
    }

    /**
     * The same id is passed to CompanionAdController, tying the controller's callbacks to this
     * view.
     */
    val companionId: Int = ++instanceCount
    var listener: Listener? = null
    /**
     * True from a reported display until resetDisplayState, and it gates didEndDisplay.
     */
    private var displayed = false
    private var awaitingVisibility = false
    /**
     * Set once a display is reported and cleared by each onUpdate, so each new content can be
     * reported once.
     */
    private var displayTracked = false
    /**
     * True only while a STATIC resource is loaded, and it enables the click-through in
     * onInterceptTouchEvent.
     */
    private var staticResource = false
    @VisibleForTesting
    internal var clickThroughUrlString: String? = null
    @VisibleForTesting
    internal var contentWidth: Int? = null
    @VisibleForTesting
    internal var inFocusContentWidth: Int? = null
    @VisibleForTesting
    internal var contentHeight: Int? = null
    @VisibleForTesting
    internal var inFocusContentHeight: Int? = null
    @VisibleForTesting
    internal var registered = false
    @VisibleForTesting
    internal var ipcInitializationDone = false
    @VisibleForTesting
    internal val webClientListener: WebClientListener = CompanionWebListener(this)
    @VisibleForTesting
    internal var optimizeCompanionDisplay = true
    @VisibleForTesting
    internal var mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * Starting with the back view as visible means the first load targets the front web view.
     */
    private var visibleWebView: CompanionWebView? = null
    /**
     * Shared by both web views and used as the fallback whenever no valid content size is known.
     */
    private val fullSizeLayoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
    )

    @VisibleForTesting
    internal val companionModel = CompanionAdController(companionId).also {
        it.setListener(this)
    }

    @VisibleForTesting
    internal var frontWebView: CompanionWebView?
    @VisibleForTesting
    internal var backWebView: CompanionWebView?

    init {
        // createWebView may return null, which is why every later use of either web view is
        // null-safe.
        frontWebView = createWebView(context)
        backWebView = createWebView(context)

        frontWebView?.layoutParams = fullSizeLayoutParams
        backWebView?.layoutParams = fullSizeLayoutParams

        if (AdSdkManager.isCompanionEnabled()) {
            optimizeCompanionDisplay = true
            frontWebView?.visibility = GONE
            backWebView?.visibility = GONE
        } else {
            optimizeCompanionDisplay = false
            frontWebView?.alpha = 0.0f
            backWebView?.alpha = 0.0f
        }

        frontWebView?.setBackgroundColor(0)
        backWebView?.setBackgroundColor(0)
        visibleWebView = backWebView

        // In alpha mode both views are attached now; in GONE mode they are attached in onUpdate.
        if (!optimizeCompanionDisplay) {
            frontWebView?.let(::addView)
            backWebView?.let(::addView)
        }

        // Only fall back to a white background when the layout did not set one
        var hasBackground = false
        if (attrs != null) {
            for (index in 0 until attrs.attributeCount) {
                // The match is case-sensitive and on any attribute whose name contains the text,
                // so an attribute like backgroundTint also counts.
                if (attrs.getAttributeName(index).contains("background", false)) {
                    hasBackground = true
                    break
                }
            }
        }
        if (!hasBackground) {
            setBackgroundColor(Color.WHITE)
        }
    }

    private fun createWebView(context: Context): CompanionWebView? {
        // Each web view gets its own client, and both clients point weakly at the shared listener.
        // A constructor exception is logged and yields null.
        val client = CompanionWebClient().apply {
            listenerRef = WeakReference(webClientListener)
        }

        return try {
            CompanionWebView(context, client)
        } catch (e: Exception) {
            Logger2.log(LogType.e, "AdCompanionWebView", "exception $e")
            null
        }
    }

    override fun onIpcInitialized(savedInstance: Int) {
        // The flag is set before updateRegistration, so a view already on screen registers
        // immediately.
        ipcInitializationDone = true
        updateRegistration()
    }

    override fun onVisibilityCheck() {
        maybeDispatchDisplay()
    }

    override fun onUpdate(
        instance: Int,
        urlString: String?,
        companionResourceType: CompanionResourceType?,
        clickThroughUrlString: String?,
        contentWidth: Int?,
        contentHeight: Int?
    ) {
        Logger2.log(
            LogType.d,
            "AdCompanionView",
            "onUpdate: [$companionId] companionResourceType = $companionResourceType"
        )
        // The click-through is replaced even by an update that carries no resource, because it is
        // stored before the early return.
        this.clickThroughUrlString = clickThroughUrlString?.trim()
        // With no url or type nothing else changes: sizes and displayTracked keep their old
        // values.
        if (urlString == null || companionResourceType == null) {
            return
        }

        this.contentWidth = contentWidth
        this.contentHeight = contentHeight
        // The inFocus sizes are seeded only while both are null, which happens for the first
        // content. After that only the swap in maybeDispatchDisplay updates them.
        if (inFocusContentWidth == null && inFocusContentHeight == null) {
            inFocusContentWidth = contentWidth
            inFocusContentHeight = contentHeight
        }

        // In GONE mode a child count of 0 means the web views were never added or were removed by
        // resetDisplayState.
        if (optimizeCompanionDisplay && childCount == 0) {
            frontWebView?.let(::addView)
            backWebView?.let(::addView)
        }

        staticResource = false
        // STATIC is loaded as a URL. HTML and IFRAME go through loadContent, which decides between
        // fetching and inline markup. Other types load nothing but still clear displayTracked.
        when (companionResourceType) {
            CompanionResourceType.STATIC -> {
                staticResource = true
                loadUrl(urlString)
            }
            CompanionResourceType.HTML -> loadContent(urlString)
            CompanionResourceType.IFRAME -> loadContent(urlString)
            else -> {}
        }
        displayTracked = false
    }

    override fun onError(error: Error) {
        listener?.didFailToDisplayAd(this, error)
    }

    override fun onResetDisplay() {
        resetDisplayState()
    }

    /**
     * Every check returns silently, so this can be called repeatedly from onVisibilityCheck until
     * all conditions hold.
     */
    private fun maybeDispatchDisplay() {
        if (displayTracked || !awaitingVisibility) {
            return
        }
        if (!isShown || alpha == 0.0f || width == 0 || height == 0) {
            return
        }

        val rect = Rect()
        if (!getGlobalVisibleRect(rect)) {
            return
        }

        // The screen bounds are the system display size in pixels. For example, a global rect
        // starting at x=2000 on a 1080-pixel-wide screen does not intersect, so nothing is
        // reported.
        val metrics = Resources.getSystem().displayMetrics
        val screenRect = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        if (!Rect.intersects(rect, screenRect)) {
            return
        }

        // The listener is told first, then the flags turn further calls into no-ops until the next
        // onUpdate and setAwaitingVisibilityFlag, and then the creative view is reported.
        listener?.didDisplayAd(this)
        displayed = true
        displayTracked = true
        awaitingVisibility = false
        companionModel.reportCreativeView()

        // Swap the two web views so the one holding the new content becomes visible
        if (visibleWebView == frontWebView) {
            if (optimizeCompanionDisplay) {
                backWebView?.visibility = VISIBLE
                frontWebView?.visibility = GONE
            } else {
                frontWebView?.alpha = 0.0f
                backWebView?.alpha = 1.0f
            }
            visibleWebView = backWebView
        } else {
            if (optimizeCompanionDisplay) {
                frontWebView?.visibility = VISIBLE
                backWebView?.visibility = GONE
            } else {
                frontWebView?.alpha = 1.0f
                backWebView?.alpha = 0.0f
            }
            visibleWebView = frontWebView
        }

        // The pending size becomes the shown size before layout is recalculated with the current
        // view size.
        inFocusContentWidth = contentWidth
        inFocusContentHeight = contentHeight
        updateWebViewLayoutParams(width, height)
    }

    /**
     * Fits the content's aspect ratio inside width by height, centered. For example, a 600x400
     * view with 300x250 content gives scale min(2.0, 1.6) = 1.6 and a 480x400 web view, and the
     * +0.5 rounds to the nearest pixel.
     */
    private fun updateWebViewLayoutParams(width: Int, height: Int) {
        Logger2.log(
            LogType.d,
            "AdCompanionView",
            "setWebViewLayoutParams: contentWidth = $contentWidth, contentHeight = $contentHeight"
        )

        val previousLayoutParams = visibleWebView?.layoutParams
        val targetWidth = inFocusContentWidth
        val targetHeight = inFocusContentHeight

        // Any null, zero or negative content size falls back to full-size params.
        val layoutParams = if (targetWidth != null && targetHeight != null && targetWidth > 0 && targetHeight > 0) {
            val scale = min(width / targetWidth.toDouble(), height / targetHeight.toDouble())
            val scaledWidth = (scale * targetWidth + 0.5).toInt()
            val scaledHeight = (scale * targetHeight + 0.5).toInt()
            Logger2.log(
                LogType.d,
                "AdCompanionView",
                "setWebViewLayoutParams: scaledContentWidthPx = $scaledWidth, scaledContentHeightPx = $scaledHeight"
            )
            LayoutParams(scaledWidth, scaledHeight, Gravity.CENTER)
        } else {
            fullSizeLayoutParams
        }

        // Assigning layoutParams requests a new layout, which runs onLayout and this method again.
        // Comparing sizes first keeps that from repeating when nothing changed.
        if (previousLayoutParams == null ||
            layoutParams.width != previousLayoutParams.width ||
            layoutParams.height != previousLayoutParams.height
        ) {
            visibleWebView?.layoutParams = layoutParams
            // Posting to the main looper runs requestLayout after the current layout pass instead
            // of inside it.
            Handler(Looper.getMainLooper()).postDelayed(
                { visibleWebView?.requestLayout() },
                0L
            )
        }
    }

    private fun handleClickThrough(uri: Uri) {
        // The click is reported to the controller before the listener is asked, so it counts even
        // when the listener overrides navigation.
        companionModel.handleClick()
        if (listener?.shouldOverrideClickThrough(this, uri) == true) {
            return
        }

        listener?.willLeaveApplication(this)

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NEW_TASK lets startActivity work when the context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Logger2.log(
                LogType.e,
                "AdCompanionWebView",
                "activity not found uri $uri"
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The controller is initialized on attach, and on detach releaseCompanion unregisters and
        // cleans it up.
        companionModel.initialize()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseCompanion()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Swallow touches while both web views are fully transparent
        if (!optimizeCompanionDisplay) {
            if (frontWebView?.alpha == 0.0f && backWebView?.alpha == 0.0f) {
                return true
            }
        }

        // Only a finger lift on a static resource opens the click-through, and returning false
        // still lets the web view receive the event.
        if (ev != null && (ev.action and 0xff) == MotionEvent.ACTION_UP) {
            if (staticResource) {
                val url = clickThroughUrlString
                if (!url.isNullOrEmpty()) {
                    val uri = Uri.parse(url)
                    handleClickThrough(uri)
                }
            }
        }

        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The new size is applied to the web view before super lays out the children.
        updateWebViewLayoutParams(right - left, bottom - top)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onSetAlpha(alpha: Int): Boolean {
        // Alpha, size and visibility changes each re-evaluate registration, because all three feed
        // the shouldRegister test.
        val changed = super.onSetAlpha(alpha)
        updateRegistration()
        return changed
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRegistration()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRegistration()
    }

    private fun updateRegistration() {
        if (!ipcInitializationDone) {
            return
        }

        // For example, alpha 0 or a width of 0 makes this false and unregisters a registered view.
        val shouldRegister = isShown && alpha > 0.0f && width > 0 && height > 0
        if (shouldRegister) {
            // updateCompanion runs on every qualifying change, while register runs only on the
            // first.
            companionModel.updateCompanion()
            if (!registered) {
                companionModel.register()
                registered = true
            }
        } else if (registered) {
            registered = false
            companionModel.unregister()
        }
    }

    /**
     * didEndDisplay is sent only if a display was reported, so repeated resets notify once.
     */
    private fun resetDisplayState() {
        if (displayed) {
            listener?.didEndDisplay(this)
            displayed = false
            awaitingVisibility = false
        }
        if (optimizeCompanionDisplay) {
            // GONE mode detaches both web views, and onUpdate re-adds them when content next
            // arrives.
            removeAllViews()
            frontWebView?.visibility = GONE
            backWebView?.visibility = GONE
        } else {
            frontWebView?.alpha = 0.0f
            backWebView?.alpha = 0.0f
        }
        frontWebView?.layoutParams = fullSizeLayoutParams
        backWebView?.layoutParams = fullSizeLayoutParams
        // Only the pending sizes are cleared. The inFocus sizes keep the last shown content's
        // values, so the next onUpdate does not reseed them.
        contentWidth = null
        contentHeight = null
    }

    private fun releaseCompanion() {
        // Unlike updateRegistration, this unregisters without checking registered.
        registered = false
        companionModel.unregister()
        companionModel.cleanup()
    }

    @VisibleForTesting
    internal fun loadContent(urlOrContent: String) {
        if (SystemUtils.isValidUri(urlOrContent)) {
            val pendingContent = CompanionAdHandler.getPendingJob(urlOrContent)
            if (pendingContent != null) {
                CoroutineScope(Dispatchers.Default).launch {
                    val content = pendingContent.await()
                    withContext(mainDispatcher) {
                        loadHtmlContent(this@AdCompanionView, content)
                    }
                }
                return
            }
            val urlTask = UrlTaskFactory
            CoroutineScope(Dispatchers.Default).launch {
                urlTask.download(urlOrContent)?.let { content ->
                    withContext(mainDispatcher) {
                        loadHtmlContent(this@AdCompanionView, content)
                    }
                }
            }
            return
        }

        // Inline markup follows the same hidden-view rule as loadHtmlContent.
        if (visibleWebView == frontWebView) {
            backWebView?.loadDataWithBaseURL(
                null,
                urlOrContent,
                "text/html; charset=UTF-8;",
                null,
                null
            )
        } else {
            frontWebView?.loadDataWithBaseURL(
                null,
                urlOrContent,
                "text/html; charset=UTF-8;",
                null,
                null
            )
        }
    }

    @VisibleForTesting
    internal fun loadUrl(urlString: String) {
        // STATIC resources load by URL into the hidden web view, following the same swap rule.
        if (visibleWebView == frontWebView) {
            backWebView?.loadUrl(urlString)
        } else {
            frontWebView?.loadUrl(urlString)
        }
    }

    fun reset() {
        // Clearing the flag and unregistering here; registration resumes only after
        // the next onIpcInitialized.
        ipcInitializationDone = false
        // Unlike resetDisplayState, this leaves the shown content, sizes and display flags
        // untouched. Cleanup runs before initialize so the controller restarts fresh.
        if (registered) {
            registered = false
            companionModel.unregister()
        }
        companionModel.cleanup()
        companionModel.initialize()
    }
}
