/*
 * Shows a schedule screen built from a station carousel, a date strip and a schedule list, all
 * redrawn from the view model's state flow while the view is started. Each Loaded state rebinds
 * the three lists. Their adapters are built on the first Loaded state of a view and dropped in
 * onDestroyView, so a new view builds them again. A deep link is read before collection starts to
 * pick the starting station. Two scroll trackers stop state-driven scrolling while the user
 * scrolls, and turningToState keeps the fragment's own carousel turns from counting as user
 * selections.
 */
package com.velvatix.mobile.ui.schedule

import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.buildconfig2.AppResources
import app.config2.applyTopMargins
import app.ui.accessibility.ScrollTracker
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.databinding.FragmentScheduleBinding
import carousel.CarouselItem
import carousel2.CarouselAdapter
import com.velvatix.mobile.core.designsystem.component.carousel.CarouselLayoutManager
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.datepicker.DatePickerAdapter
import ui.datepicker.DatePickerItem

/**
 * The layout id passed to the base class is the view that binding binds to in every view
 * lifecycle.
 */
@AndroidEntryPoint
class ScheduleFragment : Hilt_ScheduleFragment(
    AppResources.LayoutIds.fragment_schedule,
) {
    private val binding by viewBinding(FragmentScheduleBinding::bind)
    private val viewModel: SchedulesViewModel by viewModels()
    /**
     * A null adapter means the current view has not been set up yet; bindStations and bindDates
     * build one only when theirs is null.
     */
    private var dateAdapter: DatePickerAdapter? = null
    private var stationsAdapter: CarouselAdapter? = null
    /**
     * bindSchedules tests the RecyclerView's adapter instead of this field, so a new view without
     * an adapter gets one built.
     */
    private var schedulesAdapter: SchedulesAdapter? = null

    // Отслеживание состояния скролла для автоскролла
    private val schedulesScrollState = ScrollTracker()
    /**
     * bindDates attaches this tracker as the date bar's scroll listener, and its isScrolling skips
     * the state's date scroll.
     */
    private val dateScrollState = ScrollTracker()

    // Set while the carousel is turned to a state's station: that turn is not the user's choice.
    private var turningToState = false

    // The station position of the last state drawn on this view's carousel, -1 before the first.
    private var statePosition = -1

    /**
     * Injected before onCreate runs, which is where it is first used.
     */
    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    /**
     * Only adjusts the carousel's top margins; the carousel is made visible in bindStations.
     */
    private fun applyCarouselVisibility() {
        binding.stationsCarousel.applyTopMargins()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the state collection below is launched, so the view model gets the starting
        // station first.
        handleDeepLink()
        applyCarouselVisibility()

        // With no item animator, list updates from each state appear without change animations.
        binding.schedulesRecyclerView.itemAnimator = null

        // Retry only asks the view model to select the current station again.
        binding.retryButton.setOnClickListener {
            viewModel.reselectCurrentStation()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // latest state is drawn again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    when (state) {
                        is ScheduleState.Loading ->
                            showLoading()

                        is ScheduleState.Error -> {
                            // A state may carry no message resource, and then the generic
                            // default_error text is shown.
                            val msg =
                                state.errorResId?.let { requireContext().getString(it) }
                                    ?: requireContext()
                                        .getString(AppResources.string.default_error)
                            showError(msg)
                        }

                        is ScheduleState.Loaded ->
                            showContent(state)
                    }
                }
            }
        }
    }

    /**
     * Hides the loading and retry views, then binds stations, schedules and dates in that order.
     */
    private fun showContent(state: ScheduleState.Loaded) {
        binding.loading.visibility = View.GONE
        binding.schedulesRecyclerView.visibility = View.VISIBLE
        binding.dateScrollBar.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.retryText.visibility = View.GONE

        bindStations(
            data = state.carouselItems,
            position = state.carouselPosition,
        )

        bindSchedules(
            data = state.schedulesList,
            position = state.scrollPosition,
        )

        bindDates(
            dates = state.datesList,
            position = state.datesPosition,
        )
    }

    private fun showLoading() {
        binding.schedulesRecyclerView.visibility = View.GONE
        binding.dateScrollBar.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.retryText.visibility = View.GONE
    }

    /**
     * Only hides loading, so the list and date bar keep whatever visibility they had before.
     */
    private fun showError(message: String) {
        binding.retryText.text = message
        binding.retryButton.visibility = View.VISIBLE
        binding.retryText.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
    }

    /**
     * For a link whose path is /schedule/abc the segments are [schedule, abc], so "abc" becomes
     * the starting station. A path with one segment, or no link at all, uses the view model's
     * default start.
     */
    private fun handleDeepLink() {
        // Navigation hands the destination the link it matched in its arguments; the activity's
        // intent no longer holds it once MainActivity has passed it on.
        val data: Uri? = arguments?.let { BundleCompat.getParcelable(it, NavController.KEY_DEEP_LINK_INTENT, Intent::class.java) }?.data

        if (data != null) {
            val segments = data.pathSegments

            if (segments.size > 1) {
                val slugFromDeepLink = segments[1]
                viewModel.setStartingStation(slugFromDeepLink!!)
            } else {
                viewModel.setStartingStation()
            }

            // The link stays in the fragment's arguments across views, so it is removed, and a
            // later onViewCreated does not apply it again.
            arguments?.remove(NavController.KEY_DEEP_LINK_INTENT)
            activity?.intent?.data = null
        } else {
            viewModel.setStartingStation()
        }
    }

    private fun bindStations(data: List<CarouselItem>, position: Int) {
        val stationsBinding = binding
        stationsBinding.stationsCarousel.visibility = View.VISIBLE

        if (stationsAdapter == null) {
            // A new adapter means a new carousel, so the first state on this view must always be
            // allowed to turn it.
            statePosition = -1
            // A tapped item scrolls the carousel. Because turningToState is false then, the center
            // listener selects that station.
            stationsAdapter = CarouselAdapter { index ->
                stationsBinding.stationsCarousel.scrollToPosition(index)
            }
            val itemSelectListener =
                object : CarouselLayoutManager.OnCenterChangeListener {
                    override fun onCenterItemChanged(selectedItem: Int) {
                        if (turningToState) return
                        // сброс автоскроллов при смене станции
                        schedulesScrollState.reset()
                        dateScrollState.reset()
                        viewModel.selectStation(selectedItem)
                    }
                }
            stationsBinding.stationsCarousel.run {
                adapter = stationsAdapter
                setAlpha(true)
                isInfinite = true
                setHasFixedSize(true)
                setItemSelectListener(itemSelectListener)
            }
            ViewCompat.setAccessibilityHeading(stationsBinding.stationsCarousel, true)
            viewModel.setCarouselAccessibility(
                stationsBinding.stationsCarousel,
                getString(AppResources.string.stations_carousel_description),
                getString(AppResources.string.stations_carousel_action),
            )
        }

        // Scrolls only when items exist, the state's station is not the last state's and the
        // carousel is not already at it, so repeated states do not move it. The player's position
        // updates repeat states built before the user's turn reached the view model: they carry the
        // old station and must not turn the carousel back from (or in the middle of) that turn, nor
        // select that station again.
        stationsAdapter?.submitList(data) {
            // Example: statePosition -1, state position 3, carousel at 0, so it scrolls and
            // statePosition becomes 3. The user then turns to 5, which selects 5. A stale state
            // with 3 arrives, and since 3 equals statePosition the carousel stays at 5.
            if (!stationsAdapter?.currentList.isNullOrEmpty()) {
                if (position != statePosition && stationsBinding.stationsCarousel.selectedPosition != position) {
                    // The flag covers center-change callbacks fired during scrollToPosition, so
                    // they neither reset the trackers nor select a station.
                    turningToState = true
                    stationsBinding.stationsCarousel.scrollToPosition(position)
                    turningToState = false
                }
                // Recorded even when no scroll was needed, so a later state with the same station
                // is treated as a repeat.
                statePosition = position
            }
        }
    }

    private fun bindDates(
        dates: List<DatePickerItem>,
        position: Int,
    ) {
        if (dateAdapter == null) {
            dateAdapter =
                DatePickerAdapter {
                    dateScrollState.reset() // сброс автоскролла при смене даты
                    schedulesScrollState.reset()
                    viewModel.selectDate(it)
                }
            binding.dateScrollBar.run {
                adapter = dateAdapter
                // Attached only once per view, because this block runs only while dateAdapter is
                // null.
                addOnScrollListener(dateScrollState)
            }
            // The accessibility heading is set on the container view, not on the date bar.
            ViewCompat.setAccessibilityHeading(binding.container, true)
        }
        dateAdapter?.submitList(dates) {
            // After the new list is applied, and only if the user is not scrolling the bar, the
            // smooth scroll is posted to run after the update.
            if (!dateScrollState.isScrolling) {
                binding.dateScrollBar.post {
                    binding.dateScrollBar.scrollToItem(position, smooth = true)
                }
            }
        }
    }

    private fun bindSchedules(
        data: List<ScheduleItem>,
        position: Int,
    ) {
        if (binding.schedulesRecyclerView.adapter == null) {
            schedulesAdapter =
                SchedulesAdapter(
                    {
                        // The first callback pauses playback and the second plays the given item.
                        viewModel.pause()
                    },
                    {
                        viewModel.play(it)
                    },
                )
            val divider =
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                )
            val dividerDrawable =
                ShapeDrawable()

            dividerDrawable.paint.color =
                ContextCompat.getColor(
                    requireContext(),
                    AppResources.DatePickerColors.schedule_divider,
                )
            // A vertical divider takes its thickness from intrinsicHeight, here 2 pixels. The
            // width is an integer quotient, for example 1080 px / 420 dpi = 2.
            dividerDrawable.intrinsicHeight = 2
            dividerDrawable.intrinsicWidth = resources.displayMetrics.widthPixels / resources.displayMetrics.densityDpi

            divider.setDrawable(dividerDrawable)
            binding.schedulesRecyclerView.adapter = schedulesAdapter
            binding.schedulesRecyclerView.addItemDecoration(divider)
            binding.schedulesRecyclerView.addOnScrollListener(schedulesScrollState)
        }
        // The state's item is put at the top with offset 0. The safe cast skips the scroll if the
        // layout manager is not linear.
        schedulesAdapter?.submitList(data) {
            if (!schedulesScrollState.isScrolling) {
                binding.schedulesRecyclerView.post {
                    (binding.schedulesRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view.
        showTaldeZoUseCase.obtain(SCREEN_NAME)
    }

    /**
     * Clears the adapters so the next view's first Loaded state builds new ones bound to its own
     * widgets.
     */
    override fun onDestroyView() {
        stationsAdapter = null
        dateAdapter = null
        schedulesAdapter = null
        super.onDestroyView()
    }

    /**
     * After the screen is paused, a stale scrolling flag would otherwise block the state-driven
     * scrolls when it returns.
     */
    override fun onPause() {
        super.onPause()
        // сброс состояния автоскролла
        schedulesScrollState.reset()
        dateScrollState.reset()
    }

    companion object {
        /**
         * The screen name passed to showTaldeZoUseCase in onCreate.
         */
        const val SCREEN_NAME = "schedule"
    }
}
