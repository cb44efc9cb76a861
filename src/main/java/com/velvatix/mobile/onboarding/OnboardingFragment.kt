/*
 * Runs the onboarding pager: the enter transition is postponed in onCreate and resumed just before
 * the ViewPager2 first draws, while the adapter receives the view model's item list whenever the
 * view is at least STARTED. Each page change updates the skip button and dots and reports the
 * position to the view model. Skip and the adapter's end callback each track an analytics action,
 * then share endOnboarding, which completes onboarding before emitting the navigation event.
 */
package com.velvatix.mobile.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.keys.BuildInfoProvider
import com.velvatix.mobile.R
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.databinding.FragmentOnboardingBinding
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import dagger.hilt.android.AndroidEntryPoint
import app.config2.addNoOpBackCallback
import app.config2.applyHorizontalBottomMargins
import app.config2.applyTopMargins
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.accessibility.viewBinding

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment(R.layout.fragment_onboarding) {
    @Inject
    lateinit var buildInfoProvider: BuildInfoProvider

    @Inject
    lateinit var navigator: NavigationEventBus
    lateinit var pagingAdapter: OnboardingAdapter
    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    private val viewModel by viewModels<OnboardingViewModel>()

    /**
     * Resumes the transition postponed in onCreate; OneShotPreDrawListener runs it once, on the
     * pager's first pre-draw, and then removes itself.
     */
    class PostponedStartRunnable(private val view: View, private val fragment: OnboardingFragment) : Runnable {
        override fun run() {
            fragment.startPostponedEnterTransition()
        }
    }

    /**
     * Hides the dots indicator when there is at most one page, and the skip
     * button on the last page or when there is only one page.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // With three pages, position 2 hides skip and position 0 shows both views; with one page
        // both are hidden. The position reaches the view model only once the adapter holds items.
        override fun onPageSelected(position: Int) {
            binding.wormDotsIndicator.visibility = if (pagingAdapter.itemCount <= 1) View.INVISIBLE else View.VISIBLE
            binding.buttonSkip.visibility = if (position == pagingAdapter.itemCount - 1 || pagingAdapter.itemCount == 1) View.INVISIBLE else View.VISIBLE
            if (pagingAdapter.itemCount > 0) {
                viewModel.onPageSelected(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with PostponedStartRunnable; without that pre-draw callback the enter transition
        // would stay postponed.
        postponeEnterTransition()
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the pager's references to this listener and
        // adapter are dropped before the view goes away.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addNoOpBackCallback()
        setupSkipAndDots()

        // Assigned before any listener or collector touches the lateinit property, which would
        // throw if read first.
        pagingAdapter = OnboardingAdapter(this::endClick)
        binding.viewPager.run {
            adapter = pagingAdapter
            OneShotPreDrawListener.add(this, PostponedStartRunnable(this, this@OnboardingFragment))
        }

        binding.wormDotsIndicator.attachTo(binding.viewPager)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return,
            // so submitList only runs while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.items.collect {
                        pagingAdapter.submitList(it)
                    }
                }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.buttonSkip.setOnClickListener {
            onSkipClicked(it)
        }

        // The icon listener is registered only when the build reports isOnic.
        if (buildInfoProvider.isOnic) {
            binding.viewPager.registerOnPageChangeCallback(PageIconsListener(view))
        }
    }

    private fun onSkipClicked(view: View) {
        viewModel.trackAction(AnalyticsAction.SKIP)
        endOnboarding()
    }

    private fun setupSkipAndDots() {
        binding.buttonSkip.applyTopMargins()
        binding.wormDotsIndicator.applyHorizontalBottomMargins()
    }

    /** Shows both page icons only while the first page is selected. */
    class PageIconsListener(private val view: View) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Looked up from the fragment root on every selection; if an id is not found, that
            // icon's visibility is left unchanged.
            val firstIcon = view.findViewById<AppCompatImageView>(R.id.a1)
            val secondIcon = view.findViewById<AppCompatImageView>(R.id.b1)

            firstIcon?.visibility = if (position == 0) View.VISIBLE else View.GONE
            secondIcon?.visibility = if (position == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Passed to OnboardingAdapter as its end callback and tracked as BUTTON, unlike skip's SKIP.
     */
    fun endClick() {
        viewModel.trackAction(AnalyticsAction.BUTTON)
        endOnboarding()
    }

    private fun endOnboarding() {
        // The steps run in order, so the navigation event is emitted only after completeOnboarding
        // returns; if it throws, or the view's scope is cancelled first, no event is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.completeOnboarding()
            navigator.emit(NavigationEvent.OnboardingComplete)
        }
    }
}
