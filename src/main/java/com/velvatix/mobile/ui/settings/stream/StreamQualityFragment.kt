/*
 * Settings screen where the user picks between two stream qualities. onViewCreated sets up back
 * navigation on the toolbar, click listeners that send the choice to the view model, a styled
 * description label and spoken click labels. While the view is at least STARTED, it collects the
 * view model's selectedQuality, checks the matching radio button and restyles the labels so the
 * checked one is bold. Clicks only notify the view model; the radio state is set from what the
 * flow emits.
 */
package com.velvatix.mobile.ui.settings.stream

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentStreamQualityBinding
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.core.model.data.user.StreamQuality

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
@Instrumented
class StreamQualityFragment :
    Hilt_StreamQualityFragment(R.layout.fragment_stream_quality) {

    private val binding by viewBinding(FragmentStreamQualityBinding::bind)

    private val viewModel: StreamQualityViewModel by viewModels()

    private fun bindButtons() {
        binding.high.setOnClickListener { viewModel.changeQuality(StreamQuality.HIGH) }
        // The standard button maps to StreamQuality.MOBILE.
        binding.standard.setOnClickListener { viewModel.changeQuality(StreamQuality.MOBILE) }
    }

    private fun bindText() {
        // Produces one label in this order: bold standard title, a space, standard description,
        // bold high title, a space, high description.
        val description = buildSpannedString {
            bold { append(getString(R.string.audio_quality_standard_text)) }
            append(" ")
            append(getString(R.string.audio_quality_standard_description))
            bold { append(getString(R.string.audio_quality_high_button)) }
            append(" ")
            append(getString(R.string.audio_quality_high_description))
        }

        binding.buttonLabel.text = description
    }

    private fun setAccessibility() {
        val actionDescription = getString(R.string.stream_quality_button_accessibility_action)
        binding.standard.setAccessibility(actionDescription)
        binding.high.setAccessibility(actionDescription)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every onViewCreated, so it fires again whenever the view is recreated, for
        // example when returning from the back stack.
        viewModel.trackPageView()

        binding.apply {
            toolbar.apply {
                navigationIcon =
                    this@StreamQualityFragment.context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back_arrow) }
                // Pops only when the clicked view is an AppCompatImageButton.
                setNavigationOnClickListener { if (it is AppCompatImageButton) findNavController().popBackStack() }
            }
        }

        bindButtons()

        bindText()

        setAccessibility()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the latest selection is applied again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.selectedQuality.collect {
                        // The emitted value is passed straight to check, so it must be a radio
                        // button view id.
                        binding.radioGroup.check(it)
                        // Must follow check so that isChecked reflects the newly emitted
                        // selection.
                        toggleButtonsText()
                    }
                }
            }
        }
    }

    /**
     * If high is checked, high's current text (keeping its spans) is wrapped in bold. Standard's
     * text is turned into a plain String, which drops any earlier bold, and is wrapped in a NORMAL
     * style span. The else branch does the mirror image, so standard is bold whenever high is not
     * checked.
     */
    internal fun toggleButtonsText() {
        when {
            binding.high.isChecked ->{
                binding.high.text = buildSpannedString {
                    bold { append(binding.high.text) }
                }

                binding.standard.text = buildSpannedString {
                    inSpans(StyleSpan(Typeface.NORMAL)) { append(binding.standard.text.toString()) }
                }
            }
            else -> {
                binding.standard.text = buildSpannedString {
                    bold { append(binding.standard.text) }
                }

                binding.high.text = buildSpannedString {
                    inSpans(StyleSpan(Typeface.NORMAL)) { append(binding.high.text.toString()) }
                }
            }
        }
    }

    /**
     * Replaces any accessibility delegate already set on the view.
     */
    private fun View.setAccessibility(actionDescription: String) {
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Keeps the default node info, then adds a click action so screen readers
                    // announce actionDescription for the click.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Announce the click action with a custom label
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            actionDescription
                        )
                    )
                }
            }
        )
    }
}
