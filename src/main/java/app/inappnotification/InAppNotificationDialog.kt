/*
 * Builds a full-screen translucent dialog that shows an in-app notification from an
 * InAppNotificationParams value: a title, an optional WebView loading a media URL, body text and a
 * row or column of buttons. onCreate builds the view tree in code, applies colours and sizes from
 * params.layout, then calls configureWebView and populateButtons, so both need the views that
 * onCreate creates. Every colour string is checked against hexColorPattern and replaced by a fixed
 * fallback if it does not match. Button taps go through onButtonClicked to an InAppNotifier held
 * only weakly, so the dialog never dismisses itself.
 */
package app.inappnotification

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.logging.Logger2
import com.obleno.common.log.LogType
import com.obleno.interactiveadinternal.action.ActionTypeId
import com.obleno.interactiveadinternal.internal.model.InAppButton
import com.obleno.interactiveadinternal.internal.model.InAppNotificationParams
import java.lang.ref.WeakReference
import java.util.regex.Pattern

internal class InAppNotificationDialog(
    activity: Activity,
    private val params: InAppNotificationParams
) : Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    @VisibleForTesting
    lateinit var titleTextView: TextView
    @VisibleForTesting
    lateinit var contentTextView: TextView
    @VisibleForTesting
    lateinit var buttonContainer: LinearLayout
    @VisibleForTesting
    lateinit var notificationContainer: LinearLayout
    @VisibleForTesting
    lateinit var notificationSmallContainer: LinearLayout
    @VisibleForTesting
    var webView: WebView? = null

    /**
     * Held weakly so the dialog does not keep the notifier alive; once it is collected, or if
     * setListener was never called, button taps do nothing.
     */
    private var listenerRef: WeakReference<InAppNotifier>? = null

    fun setListener(listener: InAppNotifier) {
        listenerRef = WeakReference(listener)
    }

    companion object {
        /**
         * Accepts only "#" followed by exactly 3 or 6 hex digits; other values, including alpha
         * forms, fall back to defaults.
         */
        private val hexColorPattern: Pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")

        fun onButtonClicked(button: InAppButton, dialog: InAppNotificationDialog, view: View) {
            // A button with no action type counts as NONE, so it is reported through onButtonClick
            // with its id rather than as a dismiss.
            val actionType = button.actionType?.actionId ?: ActionTypeId.NONE
            if (actionType == ActionTypeId.IN_APP_NOTIFICATION_DISMISS) {
                dialog.listenerRef?.get()?.onDismiss()
            } else {
                dialog.listenerRef?.get()?.onButtonClick(button.id)
            }
        }
    }

    /**
     * Needs buttonContainer from onCreate. Clearing the container first means a second call
     * replaces the buttons instead of adding duplicates.
     */
    fun populateButtons() {
        val buttonViews = mutableListOf<Button>()
        buttonContainer.removeAllViews()
        for (index in params.buttons.indices) {
            val button = params.buttons[index]
            val buttonView = Button(context).apply {
                text = button.text
                // The background drawable is looked up by name in the app's own package at
                // runtime.
                val buttonBackgroundResId = context.resources.getIdentifier("button_background", "drawable", context.packageName)
                val buttonBackgroundDrawable = ContextCompat.getDrawable(context, buttonBackgroundResId)
                val buttonLayoutParams = params.layout
                val roundCorners = buttonLayoutParams.roundCorners.toFloat()
                (buttonBackgroundDrawable as? GradientDrawable)?.apply {
                    setStroke(1, Color.parseColor(if (hexColorPattern.matcher(buttonLayoutParams.borderColor).matches()) buttonLayoutParams.borderColor else "#4C91B8"))
                    // GradientDrawable corner radii run top-left, top-right, bottom-right,
                    // bottom-left, as x/y pairs. With 3 or more buttons stacked vertically, only
                    // the last one gets rounded bottom corners. With 1 or 2 buttons side by side,
                    // the first rounds its bottom-left corner and the second its bottom-right
                    // corner, matching the container's rounded bottom.
                    if (params.buttons.size > 2) {
                        if (index == params.buttons.size - 1) {
                            (mutate() as GradientDrawable).cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, roundCorners, roundCorners, roundCorners, roundCorners)
                        }
                    } else {
                        if (index == 0) {
                            (mutate() as GradientDrawable).cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, roundCorners, roundCorners)
                        } else if (index == 1) {
                            (mutate() as GradientDrawable).cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, roundCorners, roundCorners, 0f, 0f)
                        }
                    }
                }
                background = buttonBackgroundDrawable
                setPadding(45, 45, 45, 45)
                setTextColor(
                    Color.parseColor(
                        if (hexColorPattern.matcher(button.color).matches()) button.color else "#FFFFFF"
                    )
                )
                setOnClickListener { onButtonClicked(button, this@InAppNotificationDialog, it) }
            }
            buttonViews.add(buttonView)
        }
        // Every button has weight 1, so the weight sum equals the count and each button gets an
        // equal share. For example, 2 buttons give horizontal halves and 3 give vertical thirds.
        buttonContainer.weightSum = buttonViews.size.toFloat()
        buttonContainer.orientation = if (buttonViews.size < 3) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        buttonViews.forEach { button ->
            button.layoutParams = layoutParams
                buttonContainer.addView(button)
            }
    }

    @VisibleForTesting
    fun configureWebView() {
        // All WebView steps are skipped when WebView creation failed in onCreate and webView is
        // null.
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.useWideViewPort = true
        // Setting a WebViewClient keeps navigation inside this view instead of handing URLs to
        // another app.
        webView?.webViewClient = WebViewClient()

        try {
            // With no media, or a media entry without a URL, the WebView stays empty but remains
            // in the layout.
            val mediaUrl = params.media?.url
            if (mediaUrl != null) {
                webView?.loadUrl(mediaUrl)
            }
        } catch (e: Exception) {
            // Loading failures are ignored
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // listener's reaction to a button tap.
        setCancelable(false)

        notificationContainer = LinearLayout(context).apply {
            setPadding(40, 40, 40, 40)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }

        notificationSmallContainer = LinearLayout(context).apply {
            val smallBackgroundResId = context.resources.getIdentifier("small_container_background", "drawable", context.packageName)
            background = ContextCompat.getDrawable(context, smallBackgroundResId)
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        notificationContainer.addView(notificationSmallContainer)

        titleTextView = TextView(context).apply { setPadding(10, 40, 10, 20) }
        titleTextView.gravity = Gravity.CENTER

        try {
            // Creating a WebView can throw on devices where the WebView package is missing; the
            // dialog then shows without media.
            webView = WebView(context)
        } catch (exception: Exception) {
            Logger2.log(LogType.e, "InAppNotificationView", "Webview missing! Exception: $exception")
        }
        webView?.let { webViewInstance ->
            val webViewParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(50, 20, 50, 20)
            }
            webViewInstance.layoutParams = webViewParams
        }

        contentTextView = TextView(context).apply { setPadding(50, 20, 50, 40) }

        buttonContainer = LinearLayout(context)
        notificationSmallContainer.addView(titleTextView)
        // Child order sets the vertical stacking: title, media, body text, buttons.
        webView?.let { notificationSmallContainer.addView(it) }
        notificationSmallContainer.addView(contentTextView)
        notificationSmallContainer.addView(buttonContainer)
        setContentView(notificationContainer)

        // Apply dialog layout settings
        val layout = params.layout
        val backdropColor = Color.parseColor(if (hexColorPattern.matcher(layout.backdropColor).matches()) layout.backdropColor else "#000000")
        // layout.backdropAlpha is a fraction from 0 to 1, scaled and truncated. For example, 0.5 gives 127.
        // setAlphaComponent rejects results outside 0..255.
        val alpha = (layout.backdropAlpha * 255).toInt()
        notificationContainer.setBackgroundColor(ColorUtils.setAlphaComponent(backdropColor, alpha))
        // The card colour uses the same alpha scaling as the backdrop, so layout.alpha 1.0 gives
        // 255, fully opaque.
        val backgroundColor = Color.parseColor(if (hexColorPattern.matcher(layout.backgroundColor).matches()) layout.backgroundColor else "#3E80A4")
        val tintColor = ColorUtils.setAlphaComponent(backgroundColor, (layout.alpha * 255).toInt())
        val borderColor = if (hexColorPattern.matcher(layout.borderColor).matches()) layout.borderColor else "#4C91B8"
        (notificationSmallContainer.background as? GradientDrawable)?.apply {
            val radius = layout.roundCorners.toFloat()
            setColor(tintColor)
            cornerRadius = radius
            // A null border width gives a zero-width stroke.
            setStroke(layout.borderWidth?.toInt() ?: 0, Color.parseColor(borderColor))
        }

        // Without a title, the title view stays empty but keeps its padding.
        params.title?.let { title ->
            titleTextView.text = title.text
            val color = if (hexColorPattern.matcher(title.color).matches()) title.color else "#FFFFFF"
            titleTextView.setTextColor(Color.parseColor(color))
        }

        configureWebView()

        params.inAppText?.let { text ->
            contentTextView.visibility = View.VISIBLE
            contentTextView.text = text.content
            // TextView.textSize takes scaled pixels (sp).
            contentTextView.textSize = text.size.toFloat()
            val color = if (hexColorPattern.matcher(text.color).matches()) text.color else "#FFFFFF"
            contentTextView.setTextColor(Color.parseColor(color))
            // Each branch requires alignment to have the tested hash and also to equal the tested
            // literal. A null value, or any value that passes neither check, keeps
            // FILL_HORIZONTAL.
            var textGravity = Gravity.FILL_HORIZONTAL
            val alignment = text.alignment
            if (alignment != null) {
                val hashCode = alignment.hashCode()
                if (hashCode != -1364013995) {
                    if (hashCode != 3317767) {
                        if (hashCode == 108511772 && alignment == "right") {
                            textGravity = Gravity.END
                        }
                    } else if (alignment == "left") {
                        textGravity = Gravity.START
                    }
                } else if (alignment == "center") {
                    textGravity = Gravity.CENTER
                }
            }
            contentTextView.gravity = textGravity
        }

        // Runs last, after buttonContainer is attached, so the buttons use the layout values
        // applied above.
        populateButtons()
    }
}
