/*
 * Renders a station schedule screen with a station carousel, a date strip and a list of shows, all
 * driven by SchedulesViewModel's uiState flow. onViewCreated first picks the starting station from
 * the activity intent, then collects states while the view is at least STARTED. Loading, Error and
 * Loaded each switch visibility, and Loaded also feeds the three lists. Adapters are built on the
 * first Loaded state of each view and dropped in onDestroyView. Two scroll listeners remember
 * whether the user has scrolled; until then, every list update scrolls back to the model's
 * positions.
 */
package com.zensario.tsliveen.ui.schedule

import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentScheduleNativeBinding
import com.zensario.tsliveen.ui.common.carousel.CarouselAdapter
import com.zensario.tsliveen.ui.common.carousel.CarouselLayoutManager
import com.zensario.tsliveen.ui.datepicker.scrollbar.DatePickAdapter
import com.zensario.tsliveen.ui.datepicker.scrollbar.DatePickerItem
import com.zensario.tsliveen.ui.utils.UserInteractionScrollListener
import com.zensario.tsliveen.ui.utils.onBackPressedBottomTabAction
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.data.model.CarouselItem
import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SchedulesFragmentNative : Hilt_SchedulesFragmentNative(R.layout.fragment_schedule_native) {

    private val binding by viewBinding(FragmentScheduleNativeBinding::bind)
    private val schedulesViewModel: SchedulesViewModel by viewModels()

    /**
     * These listeners are fields of the fragment, so they outlive a destroyed view; reset() is
     * what clears hasUserScrolled so auto-scrolling resumes.
     */
    private val showsScrollListener = UserInteractionScrollListener()
    private val datesScrollListener = UserInteractionScrollListener()
    /**
     * A null adapter marks that the current view has not been wired yet, so the update methods
     * build and attach one.
     */
    private var carouselAdapter: CarouselAdapter? = null
    private var datePickerAdapter: DatePickAdapter? = null
    private var schedulesAdapter: SchedulesAdapter? = null

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than per view, because a view-only recreation
        // does not repeat onCreate.
        showTaldeZoUseCase.obtain(SCREEN_ID)
        onBackPressedBottomTabAction()
    }

    /**
     * Nulls the adapters so the next onViewCreated builds new ones for the new views instead of
     * reusing ones tied to the old views.
     */
    override fun onDestroyView() {
        carouselAdapter = null
        datePickerAdapter = null
        schedulesAdapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // After a pause, the next submitted lists snap back to the positions the model holds.
        showsScrollListener.reset()
        datesScrollListener.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStartingStation()
        // Resubmitted schedule lists replace items without change animations.
        binding.schedulesRecyclerView.itemAnimator = null

        binding.retryButton.setOnClickListener {
            schedulesViewModel.retry()
        }
        // repeatOnLifecycle cancels collection at onStop and restarts it at onStart, so the
        // current state is rendered again when the screen returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    schedulesViewModel.uiState.collectLatest { uiState ->
                        when (uiState) {
                            is ScheduleUiState.Loading -> handleLoadingState()

                            is ScheduleUiState.Error -> handleErrorState(uiState.errorMessage)

                            is ScheduleUiState.Loaded -> {
                                handleLoadedState(uiState)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleLoadingState() {
        binding.run {
            schedulesRecyclerView.visibility = View.GONE
            dateScrollBar.visibility = View.GONE
            loading.visibility = View.VISIBLE
            retryButton.visibility = View.GONE
            retryText.visibility = View.GONE
        }
    }

    /**
     * Only shows the retry controls and hides the spinner; the list and date strip keep whatever
     * visibility the previous state gave them.
     */
    private fun handleErrorState(errorText: String) {
        binding.run {
            retryText.text = errorText
            retryButton.visibility = View.VISIBLE
            retryText.visibility = View.VISIBLE
            loading.visibility = View.GONE
        }
    }

    private fun handleLoadedState(uiState: ScheduleUiState.Loaded) {
        binding.run {
            loading.visibility = View.GONE
            schedulesRecyclerView.visibility = View.VISIBLE
            dateScrollBar.visibility = View.VISIBLE
            retryButton.visibility = View.GONE
            retryText.visibility = View.GONE
        }
        // Each update also creates its adapter the first time it runs for this view.
        updateCarousel(uiState.carouselItems, uiState.carouselPosition)
        updateSchedules(uiState.schedulesList, uiState.scrollPosition)
        updateDatePicker(uiState.datesList, uiState.datesPosition)
    }

    // A schedule deep link may name the station to start on; the intent data is consumed afterwards.
    private fun setStartingStation() {
        val data = activity?.intent?.data
        // contains is a substring test, so a path like "/schedule/abc" matches, and so does any
        // other path that includes "schedule".
        if (data?.path?.contains(SCREEN_ID) == true) {
            data.lastPathSegment?.run {
                // For "/schedule/abc" the station "abc" is passed on; for a bare "/schedule" the
                // last segment equals SCREEN_ID and no starting station is set at all.
                if (this != SCREEN_ID) {
                    schedulesViewModel.setStartingStation(this)
                }
            }
        } else schedulesViewModel.setStartingStation()
        // Without this, a recreated view would apply the same link again instead of taking the
        // default branch.
        activity?.intent?.data = null
    }

    private fun updateCarousel(
        carouselItems: List<CarouselItem>,
        carouselPosition: Int
    ) {
        with(binding) {
            stationsCarousel.visibility = View.VISIBLE
            // Carousel setup runs only once per view, on the first loaded state.
            if (carouselAdapter == null) {
                // Tapping an item only scrolls the carousel; the ViewModel hears of a station
                // change only through itemSelectedListener below.
                carouselAdapter = CarouselAdapter { position ->
                    stationsCarousel.scrollToPosition(position)
                }
                val itemSelectedListener = object : CarouselLayoutManager.OnSelected {
                    override fun onItemSelected(position: Int) {
                        // Clearing both flags lets the new station's dates and shows auto-scroll
                        // to the model's positions.
                        showsScrollListener.reset()
                        datesScrollListener.reset()

                        schedulesViewModel.selectStation(position)
                    }
                }

                with(stationsCarousel) {
                    adapter = carouselAdapter
                    setAlpha(true)
                    infinite = true
                    setHasFixedSize(true)
                    setItemSelectListener(itemSelectedListener)
                }

                ViewCompat.setAccessibilityHeading(stationsCarousel, true)
                schedulesViewModel.setAccessibility(
                    view = stationsCarousel,
                    getString(R.string.station_select),
                    getString(R.string.schedule_carousel)
                )
            }
        }

        carouselAdapter?.submitList(carouselItems) {
            // Runs once the new list is committed. If the carousel shows position 3 and the model
            // says 5, it scrolls to 5; if both are 5, or the list is empty, it does nothing.
            if (carouselAdapter?.currentList?.isNotEmpty() == true && binding.stationsCarousel.selectedPosition != carouselPosition) {
                binding.stationsCarousel.scrollToPosition(carouselPosition)
            }
        }
    }

    private fun updateDatePicker(datesList: List<DatePickerItem>, datesPosition: Int) {
        if (datePickerAdapter == null) {
            // Choosing a date clears both scroll flags, so the new day's lists jump to the model's
            // positions.
            datePickerAdapter = DatePickAdapter { position ->
                datesScrollListener.reset()
                showsScrollListener.reset()
                schedulesViewModel.selectDate(position)
            }
            binding.dateScrollBar.adapter = datePickerAdapter
            binding.dateScrollBar.addOnScrollListener(datesScrollListener)

            ViewCompat.setAccessibilityHeading(binding.dateScrollBarContainer, true)
        }

        datePickerAdapter?.submitList(datesList) {
            // Once the user has dragged the date strip, later updates leave it where they put it
            // until a reset.
            if (!datesScrollListener.hasUserScrolled) {
                // post defers the scroll until after the strip has laid out the new items.
                binding.dateScrollBar.post {
                    binding.dateScrollBar.smoothScrollTo(datesPosition, 0f, true)
                }
            }
        }
    }

    private fun updateSchedules(scheduleList: List<ScheduleAdapterItem>, scrollPosition: Int) {
        // Tests the RecyclerView's own adapter, which is null on every newly inflated view, rather
        // than the schedulesAdapter field.
        if (binding.schedulesRecyclerView.adapter == null) {
            schedulesAdapter = SchedulesAdapter(
                onStopAntiViewReached = { schedulesViewModel.stop() },
                onLiveClick = { schedulesViewModel.play(it) }
            )

            val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)

            val dividerDrawable = ShapeDrawable().apply {
                paint.color = ContextCompat.getColor(requireContext(), R.color.gray_light)
                // The divider line is 2 pixels tall.
                intrinsicHeight = 2
                // The width uses integer division, so 1080 pixels at 420 dpi gives a width of 2.
                intrinsicWidth = resources.displayMetrics.widthPixels / resources.displayMetrics.densityDpi
            }

            divider.setDrawable(dividerDrawable)

            with(binding.schedulesRecyclerView) {
                adapter = schedulesAdapter
                addItemDecoration(divider)
                addOnScrollListener(showsScrollListener)
            }
        }

        schedulesAdapter?.submitList(scheduleList) {
            if (!showsScrollListener.hasUserScrolled) {
                binding.schedulesRecyclerView.post {
                    (binding.schedulesRecyclerView.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(scrollPosition, 0)
                }
            }
        }
    }

    companion object {
        /**
         * Serves both as the key passed to showTaldeZoUseCase and as the path text that marks a
         * schedule deep link.
         */
        const val SCREEN_ID = "schedule"
    }
}
