/*
 * Runs the screen for linking the app with Alexa, redrawing one link button from the view model's
 * linking state and starting the link flow when that button is tapped. While the view is at least
 * STARTED it collects linkingState: Loading shows a spinner, and Linked or UnLinked redraw the
 * button; onResume asks the view model for a fresh status. A tap on the unlinked button goes to
 * sign-in first unless the view model's isLoggedIn flag is set. After sign-in succeeds, the Alexa
 * flow fetches link URLs and opens the Alexa app, or navigates to an error overlay when there are
 * no URLs or the app is missing or too old.
 */
package com.zensario.tsliveen.ui.alexa

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.instrumentation.Instrumented
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentAlexaBinding
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.zensario.tsliveen.ui.utils.viewBinding
import com.zensario.tsliveen.ui.web.WDWebActivity
import com.zensario.tsliveen.utils.getPackageInfo
import com.wd.mobile.core.ext.setClickListenerWithDebounce
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Instrumented
class AlexaLinkingFragment : Hilt_AlexaLinkingFragment(R.layout.fragment_alexa) {

    internal val binding: FragmentAlexaBinding by viewBinding(FragmentAlexaBinding::bind)
    internal val alexaLinkingViewModel: AlexaLinkViewModel by viewModels()

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires; only RESULT_OK continues, so a cancelled or failed sign-in
     * leaves the screen unchanged.
     */
    private val webActivitySign = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Set before continuing so later taps in startLinking skip the sign-in page and go
            // straight to the Alexa flow.
            alexaLinkingViewModel.isLoggedIn = true
            launchAlexaFlow()
        }
    }

    /**
     * Shows the link button in its linked or unlinked state.
     * @param isLinked Bool determines if we should show the linked state
     */

    internal fun applyButtonState(isLinked: Boolean) {
        // Both branches first hide the spinner shown for the Loading state and reveal the button,
        // so any state change ends the loading look.
        val buttonLoading = binding.alexaLinkLayout.progressBar
        buttonLoading.visibility = View.GONE
        val linkButton = binding.alexaLinkLayout.linkBtn
        linkButton.visibility = View.VISIBLE
        if (isLinked) {
            linkButton.apply {
                // Linked state: the label, stroke and end-aligned check icon mark the link as
                // done, and the button stops acting as a control for both touch and screen
                // readers.
                setTextColor(requireContext().getColor(R.color.linked_btn))
                text = getString(R.string.linked_status)
                setStrokeColorResource(R.color.linked_btn)
                icon = AppCompatResources.getDrawable(requireContext(), R.drawable.check_icon)
                setIconTintResource(R.color.check_mark_green)
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END

                // Disable accessibility
                disableAccessibility(this)

                // Remove the click listener
                setOnClickListener(null)
            }
        } else {
            linkButton.apply {
                // Unlinked state clears the check icon and re-enables the button, so moving from
                // linked back to unlinked fully restores a working control.
                setTextColor(requireContext().getColor(R.color.unlinked_btn))
                text = getString(R.string.unlinked_status)
                icon = null
                setStrokeColorResource(R.color.unlinked_btn)
                isEnabled = true
                val accessibilityText =
                    getString(R.string.alexa_unlinked_button_accessibility)

                // Installing this delegate replaces the click-stripping delegate set in the linked
                // branch, so each state change leaves exactly one delegate on the button.
                setAccessibility(this, accessibilityText)
                // The debounce keeps rapid taps from starting several sign-in pages or Alexa
                // launches; linking starts before the action is tracked.
                setClickListenerWithDebounce {
                    startLinking()
                    alexaLinkingViewModel.trackAction()
                }
            }
        }
    }

    /**
     * Only changes what screen readers announce; the visible label is left as set by
     * applyButtonState.
     */
    private fun setAccessibility(view: View, text: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = text
            }
        })
    }

    private fun disableAccessibility(view: View) {
        val disableAccessibilityDelegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Removing the click action and the clickable flag makes screen readers present
                // the linked button as plain status, matching its removed click listener.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.isClickable = false
            }
        }
        ViewCompat.setAccessibilityDelegate(view, disableAccessibilityDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track the page view
        alexaLinkingViewModel.trackPage()

        // If the fragment has no context, the toolbar simply shows no navigation icon.
        binding.toolbar.navigationIcon =
            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back_arrow) }
        binding.toolbar.setNavigationOnClickListener {
            // Back navigation pops only when the clicked view is an AppCompatImageButton, then
            // pops one entry off the navigation stack.
            if (it is AppCompatImageButton) {
                findNavController().popBackStack()
            }
        }

        // Scoped to the view lifecycle and restarted on each STARTED, so collection stops while
        // the screen is stopped and never touches the binding after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Update the link button whenever the linking state changes
                    alexaLinkingViewModel.linkingState.collect { state ->
                        when (state) {
                            is AlexaLinkingState.Linked -> applyButtonState(true)
                            is AlexaLinkingState.UnLinked -> applyButtonState(false)
                            is AlexaLinkingState.Loading -> {
                                // Loading only shows the spinner and leaves the button as it was;
                                // the next Linked or UnLinked state hides the spinner again.
                                binding.alexaLinkLayout.progressBar.apply {
                                    visibility = View.VISIBLE
                                    isIndeterminate = true
                                    indeterminateTintList = ColorStateList.valueOf(
                                        context.getColor(R.color.unlinked_btn)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asked on every resume, including on return from the sign-in page or the Alexa app, so
        // the button reflects any change made there.
        alexaLinkingViewModel.getStatus()
    }

    private fun startLinking() {
        if (!alexaLinkingViewModel.isLoggedIn) {
            // Runs in the fragment's scope because fetching the URL suspends; the launched page
            // receives the URL and a flag asking it to clear cookies.
            lifecycleScope.launch {
                val repermissioningUrl = alexaLinkingViewModel.getRepermissioningUrl()

                val signUrl = repermissioningUrl
                val intent = Intent(activity, WDWebActivity::class.java)
                intent.putExtra("clear_cookies", true)
                intent.putExtra("web_url", signUrl)
                webActivitySign.launch(intent)
            }
        } else {
            launchAlexaFlow()
        }
    }

    private fun getAppToAppIntent(linkUrl: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
    }

    /**
     * Any failure to find the package counts as not installed; a found app counts only when its
     * version code is strictly above the minimum.
     */
    private fun isAlexaInstalled(context: Context): Boolean {
        try {
            val info: PackageInfo = context.getPackageInfo(ALEXA_PACKAGE_NAME)
            // From API 28 the long version code is read; older releases only expose the int
            // versionCode, widened here for the comparison.
            val toCompare = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                info.versionCode.toLong()
            }
            // Strictly greater: a version code equal to REQUIRED_MINIMUM_VERSION_CODE gives false,
            // and one higher gives true.
            return toCompare > REQUIRED_MINIMUM_VERSION_CODE
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    private fun launchAlexaFlow() {
        lifecycleScope.launch {
            val urls = alexaLinkingViewModel.getUrls()

            // requireContext needs the fragment still attached when getUrls returns; a null result
            // goes to the generic error overlay, not the missing-app one.
            requireContext().apply {
                if (urls != null) {
                    if (isAlexaInstalled(this)) {
                        val intent = getAppToAppIntent(urls.alexaUrl)
                        // The explicit component sends the link only to that Alexa activity rather
                        // than to whichever app handles the URL.
                        intent.component =
                            ComponentName(ALEXA_PACKAGE_NAME, ALEXA_APP_TARGET_ACTIVITY_NAME)
                        intent.flags = 0
                        startActivity(intent)
                    } else {
                        showMissingAlexaAppError()
                    }
                } else {
                    showErrorScreen()
                }
            }
        }
    }

    private fun showErrorScreen() {
        val action =
            MainGraphDirections.actionGlobalMessageOverlayId(overlayType = OverlayType.ALEXA_ERROR)

        findNavController().navigate(action)
    }

    private fun showMissingAlexaAppError() {
        val action =
            MainGraphDirections.actionGlobalMessageOverlayId(overlayType = OverlayType.ALEXA_APP_MISSING_ERROR)
        findNavController().navigate(action)
    }

    /**
     * Anchors the snackbar above the minibar when it is visible, otherwise above the bottom
     * navigation, so neither covers the message.
     */
    internal fun showSnackBar(text: String) {
        val bottomNav =
            requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val miniBar = requireActivity().findViewById<FragmentContainerView>(R.id.minibar_fragment)
        val anchorView = if (miniBar.isVisible) miniBar else bottomNav

        val snackbar = Snackbar.make(
            binding.root,
            text,
            Snackbar.LENGTH_LONG
        )

        snackbar.anchorView = anchorView

        snackbar.show()
    }

    companion object {
        /**
         * Used both for the installed-version lookup and as the package of the explicit launch
         * target.
         */
        const val ALEXA_PACKAGE_NAME: String = "com.amazon.dee.app"

        @Suppress("SpellCheckingInspection")
        const val ALEXA_APP_TARGET_ACTIVITY_NAME: String = "com.amazon.dee.app.ui.main.MainActivity"

        /**
         * Exclusive lower bound on the Alexa app's version code, compared in isAlexaInstalled.
         */
        const val REQUIRED_MINIMUM_VERSION_CODE = 866607211
    }
}
