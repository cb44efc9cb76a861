/*
 * Shows a station carousel, a horizontal date bar and a schedule list, all driven by the state
 * that SchedulesViewModel exposes. onViewCreated first resolves a deep link or the default load,
 * then collects uiState while the view is at least STARTED, and onUiState switches between
 * loading, error and content layouts. Adapters are built on the first content state and reused
 * afterwards, and every selection goes back to the view model, which emits the next state. Two
 * ScrollGuard listeners decide whether a newly submitted list may auto-scroll to its selected
 * index; selections and onPause reset them.
 */
package com.velvatix.mobile.ui.schedule

import android.os.Bundle
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentScheduleNativeBinding
import stationdata.StationItem
import com.velvatix.mobile.core.designsystem.component.carousel.CarouselLayoutManager
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import dagger.hilt.android.AndroidEntryPoint
import stationlist.StationsAdapter
import dates.DateItem
import dates.DatesAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import uiutil.ScrollGuard
import app.ui.accessibility.viewBinding
import res.R
import carouselutil.initCarousel

@AndroidEntryPoint
class SchedulesFragmentNative :
    Hilt_SchedulesFragmentNative(R.layout.fragment_schedule_native) {
    companion object {
        private const val SCHEDULE_SCREEN = "schedule"
    }

    /**
     * Field-injected by Hilt, so it is ready by onCreate, which runs before any view exists.
     */
    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    private val binding by viewBinding(FragmentScheduleNativeBinding::bind)
    private val viewModel: SchedulesViewModel by viewModels()

    /**
     * Held across states so later content states reuse these adapters; they are cleared in
     * onDestroyView so the next view builds fresh ones.
     */
    private var scheduleAdapter: ScheduleAdapter? = null
    private var stationsAdapter: StationsAdapter? = null
    private var datesAdapter: DatesAdapter? = null

    /**
     * Registered as scroll listeners on the schedule list and the date bar; while isBlocked is
     * true, a list update leaves that list's scroll position as it is.
     */
    private val scheduleScrollGuard = ScrollGuard()
    private val dateScrollGuard = ScrollGuard()

    private fun configureStationsCarousel() {
        binding.stationsCarousel.initCarousel()
    }

    private fun showError(msg: String) {
        binding.retryText.text = msg

        binding.retryButton.visibility = View.VISIBLE
        binding.retryText.visibility = View.VISIBLE

        binding.loading.visibility = View.GONE
    }

    private fun showContent(state: ScheduleUiState.ContentState) {
        binding.loading.visibility = View.GONE
        binding.schedulesRecyclerView.visibility = View.VISIBLE
        binding.dateScrollBar.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.retryText.visibility = View.GONE

        updateStations(state.stations, state.stationIndex)
        updateSchedules(state.schedules, state.scheduleIndex)
        updateDates(state.dates, state.dateIndex)
    }

    private fun showLoading() {
        binding.schedulesRecyclerView.visibility = View.GONE
        binding.dateScrollBar.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.retryText.visibility = View.GONE
    }

    /**
     * Only the second path segment is passed on: for a path /schedule/abc the segments are
     * [schedule, abc], so openDeepLink gets "abc". A path with a single segment falls back to
     * loadDefault.
     */
    private fun handleDeepLink() {
        val data = activity?.intent?.data

        if (data != null) {
            if (data.pathSegments.size > 1) {
                viewModel.openDeepLink(data.pathSegments[1])
            } else {
                viewModel.loadDefault()
            }
            // The deep link is consumed once
            activity?.intent?.data = null
        } else {
            viewModel.loadDefault()
        }
    }

    /**
     * The station list is submitted only when the adapter is first created; later states only move
     * the carousel to selectedIndex.
     */
    private fun updateStations(stations: List<StationItem>, selectedIndex: Int) {
        with(binding.stationsCarousel) {
            visibility = View.VISIBLE

            if (stationsAdapter == null) {
                // Tapping an item only scrolls the carousel; the selection reaches the view model
                // through the item select listener below.
                stationsAdapter =
                    StationsAdapter { selectedPosition ->
                        scrollToPosition(selectedPosition)
                    }

                setAdapter(stationsAdapter)

                setAlpha(true)
                setInfinite(true)
                setHasFixedSize(true)
                setItemSelectListener(
                    object : CarouselLayoutManager.OnItemSelectListener {
                        // Both guards are reset so the schedule list and date bar of the new
                        // station can scroll to their selected items when its state arrives.
                        override fun onItemSelect(position: Int) {
                            scheduleScrollGuard.reset()
                            dateScrollGuard.reset()
                            viewModel.selectStationAt(position)
                        }
                    },
                )

                stationsAdapter?.submitList(stations)

                ViewCompat.J1(this, true)

                viewModel.setupCarousel(
                    this,
                    getString(R.string.stations_title),
                    getString(R.string.stations_subtitle),
                )
            }

            // Skips the scroll when nothing is loaded or the carousel already sits on the selected
            // index, so repeated states with the same index do not scroll again.
            if (stationsAdapter?.currentList?.isNotEmpty() == true &&
                this.selectedPosition != selectedIndex
            ) {
                scrollToPosition(selectedIndex)
            }
        }
    }

    private fun updateDates(
        dates: List<DateItem>,
        selectedIndex: Int,
    ) {
        if (datesAdapter == null) {
            with(binding) {
                // Picking a date resets both guards before asking the view model, so the resulting
                // lists are free to auto-scroll.
                datesAdapter =
                    DatesAdapter { selection ->
                        dateScrollGuard.reset()
                        scheduleScrollGuard.reset()
                        viewModel.selectDate(selection)
                    }

                dateScrollBar.adapter = datesAdapter
                dateScrollBar.addOnScrollListener(dateScrollGuard)

                ViewCompat.J1(dateBarContainer, true)
            }
        }

        // The callback runs once the new list is committed, and post delays the scroll until after
        // layout, so selectedIndex refers to the new items.
        datesAdapter?.submitList(dates) {
            if (!dateScrollGuard.isBlocked) {
                binding.dateScrollBar.post {
                    binding.dateScrollBar.scrollToItem(
                        selectedIndex,
                        smooth = true,
                    )
                }
            }
        }
    }

    private fun updateSchedules(
        schedules: List<ScheduleItem>,
        selectedIndex: Int,
    ) {
        // Checks the RecyclerView's own adapter rather than the field, so a recreated view gets
        // its adapter, divider and scroll listener attached exactly once.
        if (binding.schedulesRecyclerView.adapter == null) {
            scheduleAdapter =
                ScheduleAdapter(
                    { viewModel.reload() },
                    { selection -> viewModel.selectStation(selection) },
                )

            val dividerDrawable =
                ShapeDrawable().apply {
                    paint.color = ContextCompat.getColor(requireContext(), R.color.divider)
                    intrinsicHeight = 2
                    // Integer division of screen width by density: a 1080 px wide screen at 440
                    // dpi gives a width of 2.
                    intrinsicWidth = resources.displayMetrics.widthPixels / resources.displayMetrics.densityDpi
                }
            val divider =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(dividerDrawable)
                }

            with(binding.schedulesRecyclerView) {
                adapter = scheduleAdapter
                addItemDecoration(divider)
                addOnScrollListener(scheduleScrollGuard)
            }
        }

        // scrollToPositionWithOffset with offset 0 puts the selected schedule at the top; if the
        // layout manager is not a LinearLayoutManager, no scroll happens.
        scheduleAdapter?.submitList(schedules) {
            if (!scheduleScrollGuard.isBlocked) {
                binding.schedulesRecyclerView.post {
                    (binding.schedulesRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        selectedIndex,
                        0,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showTaldeZoUseCase.show(SCHEDULE_SCREEN)
    }

    /**
     * Adapters are dropped before super so the next view does not reuse adapters bound to the old
     * one.
     */
    override fun onDestroyView() {
        stationsAdapter = null
        datesAdapter = null
        scheduleAdapter = null
        super.onDestroyView()
    }

    /**
     * Resetting on pause lets the lists auto-scroll to their selection again after the fragment
     * returns.
     */
    override fun onPause() {
        super.onPause()
        scheduleScrollGuard.reset()
        dateScrollGuard.reset()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before collection starts, so the first load request is already made when the state
        // flow is observed.
        handleDeepLink()

        configureStationsCarousel()

        binding.schedulesRecyclerView.itemAnimator = null

        binding.retryButton.setOnClickListener {
            viewModel.retry()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so each restart delivers the
            // current state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state -> onUiState(state) }
            }
        }
    }

    /**
     * An error without a message resource falls back to the generic error string.
     */
    private fun onUiState(state: ScheduleUiState) {
        when (state) {
            is ScheduleUiState.LoadingState -> showLoading()
            is ScheduleUiState.ErrorState -> showError(state.messageRes?.let { requireContext().getString(it) } ?: requireContext().getString(R.string.error_generic))
            is ScheduleUiState.ContentState -> showContent(state)
        }
    }
}
