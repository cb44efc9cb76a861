/*
 * Shows a vertical pager of video reels whose players come from a shared pool and whose media is
 * buffered ahead by a preload manager, with playback, paging and sharing events reported through
 * the view model. onViewCreated must call initPreloading before building the adapter, because the
 * adapter receives the pool, preload manager and status control, all lateinit. The view model's UI
 * state is then collected while the view is at least STARTED: each loaded paging stream goes to
 * the adapter, and each reel's thumbnail is cached as it pages in. The player listener is attached
 * only between onResume and onPause. onDestroyView detaches the adapter and releases the pool and
 * preload manager.
 */
package com.velvatix.mobile.ui.reelsviewer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.OnBackPressedCallback
import androidx.annotation.OptIn
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.navigation.fragment.findNavController
import androidx.paging.map
import app.config2.applyTopMargins
import app.ui.accessibility.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.databinding.FragmentReelsViewerBinding
import com.velvatix.mobile.ui.evvanor.ReelUiModel
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.BranchError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
@UnstableApi
class ReelsViewerFragment : Hilt_ReelsViewerFragment(R.layout.fragment_reels_viewer){

    private val binding by viewBinding(FragmentReelsViewerBinding::bind)
    private val viewModel: ReelsViewerViewModel by viewModels()
    private val navController by lazy { this.findNavController() }
    /**
     * Created once, on first use. The same instance is registered with the back dispatcher and is
     * called directly by the close button.
     */
    private val backPressCallback: BackPressCallback by lazy { BackPressCallback(this) }

    /**
     * Assigned only in initPreloading. Touching any of these four before onViewCreated runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerPool: PlayerPool
    private lateinit var reelsAdapter: ReelsAdapter
    private lateinit var preloadControl: PreloadStatusControl
    private lateinit var preloadManager: DefaultPreloadManager

    /**
     * Enabled from construction, so while it is registered, back always navigates up instead of
     * reaching the activity.
     */
    class BackPressCallback(private val fragment: ReelsViewerFragment) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            fragment.navController.navigateUp()
        }
    }

    /**
     * A share chooser with the link as plain text opens only when error is null. On any error
     * nothing happens and the user sees no message.
     */
    private fun onShortUrl(url: String?, error: BranchError?) {
        if (null == error) {
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
                requireContext().startActivity(
                    Intent.createChooser(
                        this, null
                    )
                )
            }
        }
    }

    /**
     * The share is logged first. The pair's first element generates the short link from its second
     * element and reports back through onShortUrl.
     */
    private fun shareQuickLink(reelUiModel: ReelUiModel) {
        viewModel.trackNavigation(reelUiModel.title, "click", AnalyticsAction.SHARE)
        viewModel.buildDeepLink(
                reelUiModel,
                requireContext().getString(R.string.deeplinkcontentdesc),
                requireContext().getString(R.string.fallbackurl)
            ).also { deepLink ->
                deepLink.first.generateShortUrl(requireContext(), deepLink.second) { url, error ->
                    onShortUrl(
                        url,
                        error
                    )
                }
            }
    }

    /**
     * Play and pause events that arrive while the fragment is not resumed are dropped.
     */
    private fun reportPlayState(isPlaying: Boolean, analyticData: ReelsAnalytics) {
        if (isResumed) {
            viewModel.trackPlayerAction(
                analyticData.titleText,
                analyticData.videoIdText,
                if (isPlaying) AnalyticsAction.PLAY else AnalyticsAction.PAUSE,
                analyticData.durationMs,
                analyticData.timeOfEventMs
            )
        }
    }

    private fun hideCloseButton() {
        binding.closeBtn.applyTopMargins()
    }

    @OptIn(UnstableApi::class)
    private fun initPreloading() {
        // 5000 ms minimum and 20000 ms maximum buffer, 500 ms buffered before playback starts,
        // 2000 ms after a rebuffer. Time thresholds take priority over the size limit.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, 2000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        preloadControl = PreloadStatusControl()
        // The pool receives the same builder before the preload manager is built from it.
        DefaultPreloadManager.Builder(requireContext(), preloadControl)
            .setLoadControl(loadControl)
            .also {
                playerPool = PlayerPool(it)
                preloadManager = it.build()
            }
        preloadManager.invalidate()
    }

    private fun updateCurrentTitle(isPlaying: Boolean, title: String) {
        viewModel.toggleMute(isPlaying, title)
    }

    private fun trackReelAnalytics(analyticsData: ReelsAnalytics) {
        viewModel.trackVideoMilestones(analyticsData)
    }

    /**
     * This runs only while resumed, and only then is the stored data updated. With no stored data
     * it logs a page view. If the data differs, it logs a swipe labelled "new,previous": previous
     * "A", now "B", swiping up gives "B,A" with PAGER_SWIPE_UP. Equal data logs nothing.
     */
    private fun onPageChanged(analyticsData: ReelsAnalytics, direction: Direction) {
        if(isResumed) {
            if ((viewModel.analyticsData == null)) {
                viewModel.trackPageView(analyticsData.titleText, "")
            } else if (viewModel.analyticsData != analyticsData) {
                viewModel.trackNavigation(
                    analyticsData.titleText + "," + (viewModel.analyticsData
                        ?.titleText ?: ""),
                    "swipe",
                    if (direction == Direction.UP) {
                        AnalyticsAction.PAGER_SWIPE_UP
                    } else
                        AnalyticsAction.PAGER_SWIPE_DOWN
                )
            }
            viewModel.analyticsData = analyticsData
        }
    }

    /**
     * Navigation happens before tracking. A STOP event is logged only if some page data was
     * stored; otherwise only the cancel click is recorded, with an empty title.
     */
    private fun onCloseClicked(view: View) {
        backPressCallback.handleOnBackPressed()
        this.viewModel.trackNavigation(this.viewModel.analyticsData?.titleText ?: "", "click", AnalyticsAction.CANCEL_BUTTON)
        this.viewModel.analyticsData?.also {
            this.viewModel.trackPlayerAction(
                it.titleText,
                it.videoIdText,
                AnalyticsAction.STOP,
                it.durationMs,
                it.timeOfEventMs
            )
        }
    }

    private val playerListener = object : Player.Listener {

        // With REPEAT_MODE_ALL, a single item can transition to itself. Comparing URIs keeps such
        // repeats from clearing focus and selection again.
        private var lastMediaUri:Uri? = null

        override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
            if(lastMediaUri != item?.localConfiguration?.uri) {
                binding.closeBtn.clearFocus()
                binding.pager.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_SELECTION, null)
                lastMediaUri = item?.localConfiguration?.uri
            }
        }

        // The button is only ever made visible here, never hidden.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                binding.closeBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The adapter is detached before its players and preload manager are released.
     */
    override fun onDestroyView() {
        binding.pager.adapter = null
        playerPool.releaseAll()
        preloadManager.release()
        viewModel.toggleMute(true, null)
        super.onDestroyView()
    }

    /**
     * The listener comes off before pausing, so it is never attached outside the resumed window.
     */
    override fun onPause() {
        playerPool.removeListener(playerListener)
        playerPool.pauseAny()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerPool.addListener(playerListener)
    }

    @OptIn(UnstableApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideCloseButton()
        initPreloading()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        // The device volume reading is passed to the adapter as its initial muted argument.
        val muted = viewModel.systemVolumeListener.getDeviceVolume()
        reelsAdapter = ReelsAdapter(playerPool, preloadManager, preloadControl, muted,
            { isPlaying, analytics ->
                reportPlayState(isPlaying, analytics)
            },
            { isPlaying, title ->
                updateCurrentTitle(isPlaying, title)
            },
            ::shareQuickLink,
            {
                trackReelAnalytics(it)
            },
            { analyticsData, direction ->
                onPageChanged(analyticsData, direction)
            })
        // Only setRepeatMode uses the pool receiver. The other lines act on the binding.
        with(playerPool) {
            setRepeatMode(Player.REPEAT_MODE_ALL)
            // Keeps three pages on each side of the current one created.
            binding.pager.offscreenPageLimit = 3
            binding.pager.adapter = reelsAdapter
            binding.closeBtn.visibility = View.VISIBLE
            binding.closeBtn.setOnClickListener { onCloseClicked(it) }
        }
        // Collection is cancelled when the view stops and starts again on restart, so states are
        // resubmitted after returning to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(binding) {
                    // Preload each reel's thumbnail at the pager's size
                    viewModel.collectReelState { model ->
                        Glide.with(pager.context)
                            .asBitmap()
                            .load(model.thumbnail)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload(pager.width, pager.height)
                    }
                }
            }
        }
    }

    /**
     * Hands each loaded set of reels to the pager; [preload] sees every reel as it is paged in.
     */
    private suspend fun ReelsViewerViewModel.collectReelState(preload: (ReelUiModel) -> Unit) {
        // collectLatest cancels an unfinished submitData when a newer state arrives. States other
        // than LoadedState, or a null reelsFlow, leave the adapter unchanged. The map calls
        // preload for each reel as it is paged and passes the reel through unchanged.
        uiState.collectLatest { state ->
            if (state is ReelsState.LoadedState) {
                state.reelsFlow?.let { reels -> reelsAdapter.submitData(reels.map { preload(it); it }) }
            }
        }
    }

    /**
     * Buffer durations in milliseconds, used only by the load control in initPreloading.
     */
    companion object {
        const val minBufferMs = 5000
        const val maxBufferMs = 20_000
        const val bufferForPlaybackMs = 500
    }
}
