/*
 * Shows the account deletion screen. It renders the description as a bulleted list, wires two
 * delete buttons and a cancel button, and reports page views and clicks through
 * AccountDeletionViewModel. A delete click reads an app id string and asks the view model to
 * delete the profile. The fragment then watches the view model's state, and once it reports
 * AccountDeleted it flags the hosting activity's intent and hands off to the login flow.
 */
package com.velvatix.mobile.ui.accountdeletion

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import app.buildconfig2.AppResources
import app.keys.BuildInfoProvider
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentAccountDeletionBinding
import app.ui.accessibility.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import login.navigation.LoginActions
import feature.web.WebActivityActions

@AndroidEntryPoint
@Instrumented
class AccountDeletionFragment : Hilt_AccountDeletionFragment(R.layout.fragment_account_deletion) {
    @Inject
    lateinit var buildInfoProvider: BuildInfoProvider

    @Inject
    lateinit var webActivityActions: WebActivityActions

    @Inject
    lateinit var loginActions: LoginActions

    private val binding by viewBinding(FragmentAccountDeletionBinding::bind)

    /**
     * Scoped to this fragment, so deletion state and tracking survive configuration changes while
     * the fragment lives.
     */
    private val accountDeletionViewModel by viewModels<AccountDeletionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {

            navigationIcon = this@AccountDeletionFragment.context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_back_arrow)
            }
            setNavigationOnClickListener {
                // Only clicks whose source is an AppCompatImageButton pop the back stack; any
                // other view reaching this listener does nothing.
                if (it is AppCompatImageButton) {
                    findNavController().popBackStack()
                }
            }
        }

        // Runs on every view creation, so a page view is tracked again whenever the view is
        // recreated.
        accountDeletionViewModel.trackPageView()
        val context = requireContext()
        val bulletText = getString(R.string.account_delete_desc)
        val bulletRadius = context.resources.getDimensionPixelSize(AppResources.Dimens.bullet_radius)
        val gapWidth = context.resources.getDimensionPixelSize(AppResources.Dimens.bullet_gap_width)

        // Bullets take the body text's current color so they match the text.
        val textColor = binding.textBody.currentTextColor

        val ssb = SpannableStringBuilder()
        // Each line becomes its own bulleted paragraph followed by a blank line: "A\nB" yields
        // "A\n\n" and "B\n\n", each with its own bullet. A trailing newline in the resource yields
        // an extra empty bullet.
        bulletText.lines().forEach { lineText ->
            val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                BulletSpanFactory.newBulletSpan(gapWidth, textColor, bulletRadius)
            } else {
                BulletSpan(gapWidth, textColor)
            }

            ssb.append("$lineText\n\n", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.textBody.text = ssb

        binding.buttonDelete.isVisible = true

        // Both delete buttons get the same accessibility label and click handling; the deletion
        // request is sent before the click is tracked.
        binding.buttonDelete.apply {
            setAccessibilityAction(this, getString(R.string.account_deletion_accessibility))
            setOnClickListener {
                deleteUserProfile()
                accountDeletionViewModel.trackDeleteButtonClick()
            }
        }

        binding.trButtonDelete.apply {
            setAccessibilityAction(this, getString(R.string.account_deletion_accessibility))
            setOnClickListener {
                deleteUserProfile()
                accountDeletionViewModel.trackDeleteButtonClick()
            }
        }

        // Pops first and tracks afterwards, so the cancel event is recorded even as the screen
        // leaves.
        binding.trButtonCancel.setOnClickListener {
            findNavController().popBackStack()
            accountDeletionViewModel.trackCancelButtonClick()

        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; only
        // AccountDeleted triggers navigation, and every other state leaves the screen as it is.
        accountDeletionViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                AccountDeletionState.AccountDeleted -> {
                    navigateToWDMessageOverlay()

                }
                else -> {}
            }
        }


    }

    private fun deleteUserProfile() {
        // The app id comes from a string resource, not from anything the user entered.
        val appId = this@AccountDeletionFragment.getString(R.string.delete_profile_app_id)
        accountDeletionViewModel.deleteUserProfile(appId)
    }

    private fun navigateToWDMessageOverlay() {
        // If the fragment is detached, activity is null and the flag is skipped, but navigation to
        // login still runs.
        this@AccountDeletionFragment.activity?.intent?.putExtra("accountDeletionComplete", true)
        // The login screen replaces the whole back stack, so Back cannot return here; it shows the
        // deletion message when it reads the flag.
        loginActions.navigateToLogin()
    }

    private fun openDialActivity(phoneNumber: String) {
        // ACTION_DIAL only pre-fills the dialer and places no call, so no call permission is
        // needed.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        startActivity(dialIntent)
    }

    private fun setAccessibilityAction(button: View, string: String) {

        ViewCompat.setAccessibilityDelegate(
            button,
            // Announces the given label as the click action of the view
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // super runs first so the default node info is kept and only the labelled
                    // click action is added on top.
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            string
                        )
                    )
                }
            }

        )
    }

    private fun setSpannableTextWithClick(
        spannableString: SpannableString,
        start: Int,
        phoneNumber: String
    ) {
        // The span covers start up to start plus the number's length, so the number must already
        // sit at start; with start 10 and a 12-character number it spans 10 to 22.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openDialActivity(phoneNumber)
                }

                // Overrides the theme's link color with black underlined text.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.BLACK
                    ds.isUnderlineText = true
                }
            },
            start,
            start + phoneNumber.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
