/*
 * Wires a media route button and plain callbacks to the shared cast context. Each public function
 * builds a CastStateListener, asks safeGetCastContext for the context asynchronously, and
 * registers the listener only once that lookup succeeds. It returns the listener so the caller can
 * later pass it to removeCastingListener. Cast state changes drive the button's visibility and the
 * tint of its remote indicator drawable.
 */
package com.wd.mobile.core.domain.casting

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.app.MediaRouteButton

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import java.util.concurrent.Executors

import timber.log.Timber

/**
 * Returns the listener at once, before it is registered. Registration happens later in the
 * completion callback, and never happens if the cast context cannot be obtained.
 */
fun initializeCasting(context: Context, buttonCasting: MediaRouteButton): CastStateListener {
    // Read the default external route drawable from the MediaRouter theme
    val resources =
        ContextThemeWrapper(
            context,
            androidx.mediarouter.R.style.Theme_MediaRouter
        )
            .obtainStyledAttributes(
                null,
                androidx.mediarouter.R.styleable.MediaRouteButton,
                androidx.mediarouter.R.attr.mediaRouteButtonStyle,
                0
            )
    // Null when the theme defines no such drawable; the button then keeps its default indicator,
    // and the tint updates below do nothing.
    val externalRouteEnabledDrawable: Drawable? =
        resources.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
    // The typed array may be recycled only after the drawable has been read from it.
    resources.recycle()
    CastButtonFactory.setUpMediaRouteButton(context, buttonCasting)
    if (externalRouteEnabledDrawable != null) {
        buttonCasting.setRemoteIndicatorDrawable(externalRouteEnabledDrawable)
    }
    // The cast context outlives the screen: the caller hands this listener, which holds the
    // button, to removeCastingListener when the button's view is destroyed.
    val castStateListener = CastStateListener { newState ->
        updateCastButtonTintColor(
            buttonCasting,
            newState,
            context,
            externalRouteEnabledDrawable
        )
        updateCastButtonVisibility(buttonCasting, newState)
    }
    safeGetCastContext(context) { castContext, success ->
        if (success) {
            // The listener only hears later changes, so the current state is applied once by hand
            // before the listener is registered.
            updateCastButtonVisibility(buttonCasting, castContext.castState)
            updateCastButtonTintColor(
                buttonCasting,
                castContext.castState,
                context,
                externalRouteEnabledDrawable
            )

            castContext.addCastStateListener(castStateListener)
        }
    }
    return castStateListener
}

/**
 * The returned listener stays registered until the caller hands it to removeCastingListener.
 */
fun observeCastingConnection(context: Context, castingConnected: (Boolean) -> Unit): CastStateListener {
    val castStateListener = CastStateListener { newState ->
        castingConnected(newState == CastState.CONNECTED)
    }
    safeGetCastContext(context) { castContext, success ->
        if (success) {
            castContext.addCastStateListener(castStateListener)
        }
    }
    return castStateListener
}

/**
 * Removes a listener that initializeCasting or observeCastingConnection registered.
 */
fun removeCastingListener(context: Context, castStateListener: CastStateListener) {
    safeGetCastContext(context) { castContext, _ ->
        castContext.removeCastStateListener(castStateListener)
    }
}

/**
 * Returns the pending Task from getSharedInstance, or Unit when the lookup throws; the callers
 * here ignore the value. The callback runs only on success, so on any failure nothing is
 * registered or removed.
 */
@Suppress("TooGenericExceptionCaught")
fun safeGetCastContext(
    context: Context,
    onCompleteListener: (castContext: CastContext, success: Boolean) -> Unit = { _, _ -> },
): Any {
    return try {
        // A Task listener added without an executor runs on the main thread, which is where the
        // button updates in the callbacks take place.
        CastContext.getSharedInstance(context, Executors.newSingleThreadExecutor())
            .addOnCompleteListener {
                // A failed task has no result to hand over
                if (it.isSuccessful) {
                    // Here isSuccessful is always true, so the second argument is never false.
                    onCompleteListener(it.result, it.isSuccessful) // Invoke the listener with the result
                }
            }
    } catch (e: Exception) {
        Timber.e(e, "Failed to initialize CastContext.")
    }
}

/**
 * Tints the one shared drawable white while connecting and transparent in every other state. It
 * copies the button's current drawable state onto the drawable so that state-dependent layers
 * match, then sets the drawable on the button again.
 */
private fun updateCastButtonTintColor(
    button: MediaRouteButton,
    state: Int,
    context: Context,
    externalRouteEnabledDrawable: Drawable?
) {
    val connectingColor = ContextCompat.getColor(context, android.R.color.white)
    val connectedColor = ContextCompat.getColor(context, android.R.color.transparent)
    when (state) {
        CastState.CONNECTING -> {
            if (externalRouteEnabledDrawable != null) {
                DrawableCompat.setTint(externalRouteEnabledDrawable, connectingColor)
                externalRouteEnabledDrawable.state = button.drawableState
                button.setRemoteIndicatorDrawable(externalRouteEnabledDrawable)
            }
        }

        else -> {
            if (externalRouteEnabledDrawable != null) {
                DrawableCompat.setTint(externalRouteEnabledDrawable, connectedColor)
                externalRouteEnabledDrawable.state = button.drawableState
                button.setRemoteIndicatorDrawable(externalRouteEnabledDrawable)
            }
        }
    }
}

private fun updateCastButtonVisibility(button: View, state: Int) {
    when (state) {
        // INVISIBLE rather than GONE keeps the button's layout space when no devices are found.
        CastState.NO_DEVICES_AVAILABLE -> button.visibility = View.INVISIBLE
        else -> button.visibility = View.VISIBLE
    }
    button.invalidate()
}
