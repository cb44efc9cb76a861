/*
 * Connects a consent library to the main activity's lifecycle and starts user tracking once
 * consent is ready. Each resume starts collecting the stored userCpn, and every new value reloads
 * the consent message. The inner LocalClient receives the library's callbacks: it shows consent
 * views or holds one back, and on consent ready it runs the tracking use cases. The nullable
 * trackingEnabled flag lets the first consent-ready callback also update the activity's view
 * state. After that, tracking runs again only after the privacy manager has been opened.
 */
package com.velvatix.mobile.utils

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velvatix.mobile.core.audio.session.MediaService
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.domain.usecase.BranchTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase
import com.velvatix.mobile.core.domain.usecase.NorrilorProfileSyncUseCase
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase
import com.velvatix.mobile.core.model.data.consent.Campaign
import com.velvatix.mobile.ui.MainActivity
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import app.services.ConsentState
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import dispatchers.DispatcherQualifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.logging2.AppLogger
import campaign.mapping.toCampaignType
import org.json.JSONObject
import session.UserPreferences
import storage.UserProfileRepository
import resources.R
import scopes.CoroutineScopeQualifier

@ActivityScoped
class MainActivityConsentProvider @Inject constructor(
    @ActivityContext private val context: Context,
    private val spConfig: SpConfig,
    private val consentInfoProvider: ConsentState,
    private val startComScore: ComScoreUseCase,
    private val startNorrilorUseCase: NorrilorProfileSyncUseCase,
    private val startWelredorUseCase: StartWelredorUseCase,
    private val userProfileRepository: UserProfileRepository,
    private val userPreferences: UserPreferences,
    private val startBranchUserTrackingUseCase: BranchTrackingUseCase,
    @DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope,
) : DefaultLifecycleObserver, ConsentCallbacks {

    /**
     * Construction throws ClassCastException when the injected activity context is not a
     * MainActivity.
     */
    private val activity: MainActivity = context as MainActivity
    /**
     * Kept so onPause can cancel the collection that onResume starts.
     */
    private var resumeJob: Job? = null

    override fun onConsentAccepted() {
        // With no known campaign type, accepting consent does nothing.
        val campaignType = consentInfoProvider.campaignType ?: return
        when (campaignType) {
            Campaign.GDPR -> showPrivacyManager(R.string.gdpr_privacy_manager_id)
            Campaign.USNAT -> showPrivacyManager(R.string.usnat_privacy_manager_id)
        }
    }

    override fun onConsentRejected() {
        // Shows any consent view held back while pending and clears the pending state.
        spClient.showPendingViewOn(getConsentLib())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops the userCpn collection while paused. The next onResume starts a new collector.
        resumeJob?.cancel()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Because of distinctUntilChanged, the message reloads only when userCpn changes. For
        // example, emissions "a", "a", "b" cause two loads, for "a" and then "b".
        resumeJob = externalScope.launch {
            userPreferences.observeUserData()
                .mapLatest { it.userCpn }.distinctUntilChanged()
                .collect { savedConsent ->
                    loadConsentMessage(savedConsent)
                }
        }
    }

    private val spClient = LocalClient()
    /**
     * The library is built on the first getConsentLib call, using this activity, client and
     * config.
     */
    private val consentLib = spConsentLibLazy {
        activity = this@MainActivityConsentProvider.activity
        spClient = this@MainActivityConsentProvider.spClient
        spConfig = this@MainActivityConsentProvider.spConfig
    }

    init {
        // AddObserver replays lifecycle states the activity has already reached. This block comes
        // after spClient and consentLib so those callbacks find both properties initialized.
        activity.lifecycle.addObserver(this)
    }

    private fun getConsentLib(): SpConsentLib {
        return consentLib.value
    }

    /**
     * Without a saved consent the generic message loads in pending mode, so its view waits until
     * onConsentRejected releases it. A saved consent is shown at once.
     */
    private fun loadConsentMessage(consent: String) {
        if (consent.isNotEmpty()) {
            getConsentLib().loadMessage(consent)
        } else {
            spClient.markPending()
            getConsentLib().loadMessage()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The consent library is disposed before this observer unregisters itself.
        getConsentLib().dispose()
        activity.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private var trackingEnabled: Boolean? = null

    inner class LocalClient : SpClient {

        // While pending, a ready consent view is held back until showPendingViewOn is called
        private var uiPending: Boolean? = null
        /**
         * Holds only the latest view. A second onUIReady while pending replaces the earlier view
         * without showing it.
         */
        private var pendingView: View? = null

        fun markPending() {
            uiPending = true
        }

        fun showPendingViewOn(consentLib: SpConsentLib) {
            uiPending = false
            pendingView?.let {
                consentLib.showView(it)
            }
            // Cleared so the same view is never shown twice.
            pendingView = null
        }

        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            return consentAction
        }

        /**
         * The first call, with the flag still null, updates the activity's view state and runs
         * tracking. Later calls run tracking only after showPrivacyManager sets the flag to true.
         */
        override fun onConsentReady(consent: SPConsents) {
            if (trackingEnabled == null) {
                activity.handleViewState()
            }
            if (trackingEnabled != false) {
                toggleUserTracking()
            }
        }

        override fun onError(error: Throwable) {
            // Any library error shows the permission dialog and logs the exception.
            activity.showPermissionDialog()
            AppLogger.instance.logException(error)
        }

        @Deprecated("onMessageReady callback will be removed in favor of onUIReady. Currently this callback is disabled.")
        override fun onMessageReady(message: JSONObject) {
        }

        override fun onNativeMessageReady(
            message: MessageStructure,
            messageController: NativeMessageController
        ) {
        }

        override fun onNoIntentActivitiesFound(url: String) {

        }

        override fun onSpFinished(sPConsents: SPConsents) {
            // Clears only the flag. A view already held stays in pendingView until
            // showPendingViewOn runs.
            uiPending = false
        }

        override fun onUIFinished(view: View) {
            getConsentLib().removeView(view)
        }

        override fun onUIReady(view: View) {
            // A null or false flag means the view is shown immediately.
            if (uiPending == true) {
                pendingView = view
            } else {
                getConsentLib().showView(view)
            }
        }
    }

    /**
     * Opens the privacy manager on the purposes tab, using the id stored in the given string
     * resource.
     */
    private fun showPrivacyManager(consentIdRes: Int) {
        consentInfoProvider.campaignType?.let { campaignType ->
            getConsentLib().loadPrivacyManager(
                activity.resources.getString(consentIdRes),
                PMTab.PURPOSES,
                campaignType.toCampaignType(),
            )
        }
        // Re-arms tracking so the next onConsentReady runs toggleUserTracking again.
        trackingEnabled = true
    }

    private fun notifyMediaService() {
        val intent = Intent(activity, MediaService::class.java)
        // Marks this start request to the media service as a consent change.
        intent.putExtra("consent_change", true)
        activity.startService(intent)
    }

    private fun toggleUserTracking() {
        // Set before the calls below so repeated consent-ready callbacks skip tracking until it is
        // re-armed.
        trackingEnabled = false
        startComScore.updateComScore()
        notifyMediaService()

        // Branch, Norrilor and Welredor are skipped when there is no current profile.
        val userProfile = userProfileRepository.getUserProfile()
        if (userProfile != null) {
            startBranchUserTrackingUseCase.trackCampaign(userProfile.cpnOrEmpty)
            startNorrilorUseCase.syncUserProfile(userProfile)
            // Only the Welredor call runs on the injected IO dispatcher. The Branch and Norrilor
            // calls run on the calling thread.
            externalScope.launch(dispatcher) {
                startWelredorUseCase(userProfile.cpnOrEmpty, "ConsentListener")
            }
        }
    }
}
