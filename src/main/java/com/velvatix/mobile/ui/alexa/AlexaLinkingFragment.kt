/*
 * Links the user's account to Alexa through one action button whose look follows the view model's
 * link state. Linking runs in two steps. If no link is pending, startLinking opens WDWebActivity
 * through activityLauncher, and a RESULT_OK return marks the link pending and calls
 * launchAlexaFlow. launchAlexaFlow fetches URLs and starts the Alexa app only when its installed
 * version code exceeds MIN_ALEXA_VERSION_CODE. Network errors and missing URLs surface through
 * messageOverlayActions, and a Linked state switches the button to a disabled, check-marked form
 * and shows a snackbar.
 */
package com.velvatix.mobile.ui.alexa

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.velvatix.mobile.ui.web.WDWebActivity
import com.velvatix.mobile.utils.getPackageInfoCompat
import dagger.hilt.android.AndroidEntryPoint
import app.config2.applyTopPadding
import app.config2.setDebouncedClickListener
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentAlexaBinding
import app.buildconfig2.AppResources
import app.overlay.MessageOverlayActions
import feature.web.WebActivityActions
import com.velvatix.mobile.core.common.result.DataError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
@Instrumented
class AlexaLinkingFragment : Hilt_AlexaLinkingFragment(AppResources.layout.fragment_alexa) {
    @Inject
    lateinit var messageOverlayActions: MessageOverlayActions

    @Inject
    lateinit var webActivityActions: WebActivityActions

    val binding by viewBinding(FragmentAlexaBinding::bind)
    val viewModel: AlexaLinkViewModel by viewModels()

    /**
     * Registered as a field so the launcher exists before the fragment starts, as the Activity
     * Result API requires. Any result other than RESULT_OK, such as the user backing out, leaves
     * the pending flag untouched and starts nothing.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.setLinkPending(true)
                launchAlexaFlow()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPageView()

        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(
            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back_arrow) },
        )

        // Pops only when the clicked view is an AppCompatImageButton. A NavHostController goes
        // through NavigationController.popBackStack, and any other controller pops directly.
        toolbar.setNavigationOnClickListener {
            if (it is AppCompatImageButton) {
                val navController = findNavController()
                if (navController is NavHostController) {
                    NavigationController.popBackStack(navController)
                } else {
                    navController.popBackStack()
                }
            }
        }

        toolbar.applyTopPadding()

        // Collected only while RESUMED, so the overlay changes only when the screen is in the
        // foreground. Each error is reduced to whether it is DataError.Network: true shows the
        // Alexa error overlay, and any other error value hides it.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.errors.map { it is DataError.Network }.collectLatest {
                    if (it) {
                        messageOverlayActions.showAlexaError()
                    } else {
                        messageOverlayActions.hide()
                    }
                }
            }
        }

        // Loading states are dropped, so the button keeps its current look until a settled state
        // arrives. Each Linked value received also asks the view model to make Alexa discoverable
        // and shows a snackbar.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.linkStatus.filterNot { it is AlexaLinkState.Loading }.collect {
                    if (it is AlexaLinkState.Linked) {
                        updateLinkButton(true)
                        viewModel.makeAlexaDiscoverable()
                        showSnackbar(getString(AppResources.string.alexa_linked_message))
                    } else {
                        updateLinkButton(false)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Hides the progress bar in both states. Linked turns the button into a disabled, check-marked
     * label with no click listener and a delegate that strips click actions. Unlinked enables the
     * button with a labelled click action and a debounced listener that starts linking and tracks
     * the action.
     */
    fun updateLinkButton(linked: Boolean) {
        binding.progressBar.visibility = View.GONE
        if (linked) {
            binding.actionButton.apply {
                setTextColor(
                    requireContext().getColor(R.color.linked_btn),
                )
                text = getString(AppResources.string.alexa_linked)
                setStrokeColorResource(R.color.linked_btn)
                icon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.check_icon,
                )
                setIconTintResource(R.color.check_mark_green)
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
                isEnabled = false
                // Replaces any LabelAccessibilityDelegate set while unlinked, so the disabled
                // button no longer offers its labelled click action.
                setNonClickableDelegate(binding.actionButton)

                setOnClickListener(null)
            }
        } else {
            binding.actionButton.apply {
                setTextColor(
                    requireContext().getColor(R.color.unlinked_btn),
                )
                text = getString(AppResources.string.alexa_link)
                icon = null
                setStrokeColorResource(R.color.unlinked_btn)
                isEnabled = true
                setAccessibilityLabel(binding.actionButton, getString(AppResources.string.alexa_link_accessibility_label))
                setDebouncedClickListener {
                    startLinking()
                    viewModel.trackAction()
                }
            }
        }
    }

    private fun setAccessibilityLabel(
        view: View,
        label: String,
    ) {
        ViewCompat.setAccessibilityDelegate(view, LabelAccessibilityDelegate(label))
    }

    /**
     * Keeps the default node info and adds a click action carrying the custom label, which
     * accessibility services can read in place of the default click description.
     */
    class LabelAccessibilityDelegate(
        private val label: String,
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label))
        }
    }

    fun setNonClickableDelegate(view: View) {
        ViewCompat.setAccessibilityDelegate(view, NotClickableAccessibilityDelegate())
    }

    /**
     * Also clears the host view's click and long-click flags each time node info is built, so it
     * changes the view itself, not only what accessibility reports.
     */
    class NotClickableAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Drop the action and clickability so the view is not announced as actionable
            info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
            host.isLongClickable = false
            host.isClickable = false
        }
    }

    private fun showSnackbar(message: String) {
        val navigationView = requireActivity().findViewById<BottomNavigationView>(
            AppResources.id.bottom_navigation,
        )
        val miniPlayer = requireActivity().findViewById<FragmentContainerView>(
            AppResources.id.mini_player_container,
        )

        // The snackbar sits above the mini player when that is visible, otherwise above the bottom
        // navigation. Both views are looked up by id in the hosting activity.
        val anchorView: View = if (miniPlayer!!.visibility == View.VISIBLE) {
            miniPlayer
        } else {
            navigationView!!
        }

        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
            setAnchorView(anchorView)
            show()
        }
    }

    /**
     * When a link is already pending, the web step is skipped and the Alexa handoff runs directly.
     * Otherwise the repermissioning URL is fetched in a coroutine tied to the fragment lifecycle
     * and passed to WDWebActivity with clear_cookies set. The result comes back in
     * activityLauncher.
     */
    fun startLinking() {
        if (!viewModel.isLinkPending()) {
            lifecycleScope.launch {
                val repermissionUrl = viewModel.getRepermissioningUrl()
                val intent = Intent(requireContext(), WDWebActivity::class.java).apply {
                    putExtra(
                        "clear_cookies",
                        true,
                    )
                    putExtra(
                        "web_url",
                        repermissionUrl,
                    )
                }
                activityLauncher.launch(intent)
            }
        } else {
            launchAlexaFlow()
        }
    }

    /**
     * Has three outcomes. No URLs from the view model shows the error overlay. URLs present but
     * the Alexa app missing or too old hides the overlay and opens nothing. Otherwise alexaUrl is
     * opened as an ACTION_VIEW intent aimed at the Alexa main activity.
     */
    fun launchAlexaFlow() {
        lifecycleScope.launch {
            val urls = viewModel.getUrls()
            val context = requireContext()
            if (urls != null) {
                if (isAlexaUpToDate(context)) {
                    val intent = createViewIntent(urls.alexaUrl).apply {
                        // Setting the component makes this an explicit intent, so only that
                        // activity of that package handles the URL; setFlags(0) leaves the intent
                        // with no flags.
                        setComponent(ComponentName(ALEXA_PACKAGE_NAME, ALEXA_MAIN_ACTIVITY))
                        setFlags(0)
                    }

                    context.startActivity(intent)
                } else {
                    hideOverlay()
                }
            } else {
                showOverlay()
            }
        }
    }

    /**
     * Uses longVersionCode on API 28 and later and the int versionCode below that. The test is
     * strict: a version code equal to MIN_ALEXA_VERSION_CODE returns false, and only a larger one
     * returns true. A missing package throws NameNotFoundException, which is treated as not up to
     * date.
     */
    fun isAlexaUpToDate(context: Context): Boolean {
        try {
            val packageInfo = context.getPackageInfoCompat(ALEXA_PACKAGE_NAME)
            val versionReleased =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode > MIN_ALEXA_VERSION_CODE
                } else {
                    packageInfo.versionCode > MIN_ALEXA_VERSION_CODE
                }
            return versionReleased
        } catch (e: PackageManager.NameNotFoundException) {
            // Alexa is not installed
            return false
        }
    }

    fun createViewIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    fun showOverlay() {
        messageOverlayActions.showAlexaError()
    }

    fun hideOverlay() {
        messageOverlayActions.hide()
    }

    companion object {
        /**
         * These name the external package and activity that launchAlexaFlow targets and that
         * isAlexaUpToDate checks, so changing them retargets both.
         */
        const val ALEXA_PACKAGE_NAME = "com.amazon.dee.app"
        const val ALEXA_MAIN_ACTIVITY = "com.amazon.dee.app.ui.main.MainActivity"
        const val MIN_ALEXA_VERSION_CODE = 866607211
    }
}
