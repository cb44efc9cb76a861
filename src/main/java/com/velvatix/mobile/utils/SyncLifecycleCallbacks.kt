/*
 * Links activity and fragment lifecycles to a session controller. Each created FragmentActivity
 * registers this same object for its fragment events, and resuming or pausing two screen types
 * then drives the controller's consent, crash reporting, clear and reset calls.
 */
package com.velvatix.mobile.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.services.SessionController
import com.velvatix.mobile.ui.evvanor.EvvaNorFragment
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment

/**
 * Registers itself on every fragment activity and notifies the sync manager
 * when the live and podcast screens are resumed or paused.
 */
class SyncLifecycleCallbacks constructor(private val syncManager: SessionController) : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Passing true also delivers events for nested child fragments, so the two screens are
            // caught even when hosted inside other fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    /**
     * The remaining activity events need no handling.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Resuming EvvaNor sets both flags to true, while resuming podcast discovery clears the
     * controller.
     */
    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is EvvaNorFragment) {
            syncManager.setRequiresConsent(true)
            syncManager.setCrashReportingEnabled(true)
        }

        if (fragment is PodcastsDiscoveryFragment) {
            syncManager.clear()
        }
    }

    /**
     * Only the EvvaNor pause is handled, and it resets the controller.
     */
    override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is EvvaNorFragment) {
            syncManager.reset()
        }
    }
}
