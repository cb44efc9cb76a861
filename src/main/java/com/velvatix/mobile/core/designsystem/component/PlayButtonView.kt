/*
 * A play/stop button drawn as an icon with a spinner over it. setState, setIdleState and setLabels
 * each store their input and call render. render picks the icon, the spinner visibility and the
 * accessibility text from the current state, idle state and labels together. The click listener
 * reads state at click time, so callers set the actions once and then only push state changes.
 */
package com.velvatix.mobile.core.designsystem.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import app.duration.PlayerAction
import com.velvatix.mobile.R
import com.velvatix.mobile.core.audio.model.IdleState

/**
 * The round play button of the players and lists. [state] is the action the button offers: [PlayerAction.Play] shows
 * the play icon and runs the play action; [PlayerAction.Stop] shows stop (or pause, when the idle state is
 * [IdleState.PAUSE]) and runs the stop action; [PlayerAction.Buffering] shows a spinner and a click stops.
 */
class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon = AppCompatImageView(context)
    private val spinner = ProgressBar(context)
    private var playAction: () -> Unit = {}
    private var stopAction: () -> Unit = {}
    /**
     * STOP by default, so the Stop state shows the stop icon until setIdleState changes it.
     */
    private var idleState = IdleState.STOP
    private var labels = Labels()

    var state: PlayerAction = PlayerAction.Play
        private set

    init {
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // The spinner is added second, so it draws above the icon; both fill the view.
        addView(spinner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        isClickable = true
        isFocusable = true
        // Only Play runs the play action; every other state, not just Stop, runs the stop action.
        setOnClickListener { if (state == PlayerAction.Play) playAction() else stopAction() }
        // The first render shows Play with empty labels until setLabels is called.
        render()
    }

    fun setPlayButtonAction(action: () -> Unit) {
        // Both actions default to no-ops, so a tap before they are set does nothing.
        playAction = action
    }

    fun setStopButtonAction(action: () -> Unit) {
        stopAction = action
    }

    /** What the button shows while playing: stop for live media, pause for media that can resume. */
    fun setIdleState(idleState: IdleState) {
        this.idleState = idleState
        render()
    }

    fun setState(action: PlayerAction) {
        state = action
        render()
    }

    /**
     * When only four strings are passed, Stop reuses the pause texts, and Buffering falls back to
     * them as well because initializing stays empty.
     */
    fun setLabels(
        play: String,
        playDescription: String,
        pause: String,
        pauseDescription: String,
        stop: String = pause,
        stopDescription: String = pauseDescription,
        initializing: String = "",
    ) {
        labels = Labels(play, playDescription, pause, pauseDescription, stop, stopDescription, initializing)
        render()
    }

    /**
     * Leaves initializing empty, so the stop label is read out while buffering.
     */
    fun setAccessibilityDescriptions(
        play: String,
        playDescription: String,
        pause: String,
        pauseDescription: String,
        stop: String,
        stopDescription: String,
    ) = setLabels(play, playDescription, pause, pauseDescription, stop, stopDescription)

    private fun render() {
        val buffering = state == PlayerAction.Buffering
        spinner.visibility = if (buffering) VISIBLE else GONE
        // INVISIBLE, not GONE, keeps the icon's space in the layout while the spinner shows.
        icon.visibility = if (buffering) INVISIBLE else VISIBLE
        val pausing = idleState == IdleState.PAUSE
        when (state) {
            PlayerAction.Play -> {
                icon.setImageResource(R.drawable.ui_ic_play)
                contentDescription = labels.play
                stateDescription(labels.playDescription)
            }
            PlayerAction.Stop -> {
                icon.setImageResource(if (pausing) R.drawable.ui_ic_pause else R.drawable.ui_ic_stop)
                contentDescription = if (pausing) labels.pause else labels.stop
                stateDescription(if (pausing) labels.pauseDescription else labels.stopDescription)
            }
            else -> {
                // The icon keeps its last image here; for example, an initializing label of
                // Loading is read as Loading, while an empty one falls back to the stop label.
                contentDescription = labels.initializing.ifEmpty { labels.stop }
                stateDescription(labels.stopDescription)
            }
        }
    }

    private fun stateDescription(text: String) {
        // stateDescription exists from API 30 (R); below that, only contentDescription is set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) stateDescription = text
    }

    private data class Labels(
        val play: String = "",
        val playDescription: String = "",
        val pause: String = "",
        val pauseDescription: String = "",
        val stop: String = "",
        val stopDescription: String = "",
        val initializing: String = "",
    )
}
