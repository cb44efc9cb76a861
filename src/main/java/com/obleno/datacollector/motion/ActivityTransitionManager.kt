/*
 * Tracks device motion changes through the Play Services activity recognition API and buffers them
 * for batch reading. startTracking builds a broadcast PendingIntent, checks the activity
 * recognition permission, requests updates for every entry in transitions and registers an
 * ActivityTransitionReceiver that appends ActivityData entries to activities. Callers drain that
 * buffer with takeActivities, and stopTracking removes the receiver, cancels the updates and
 * empties the buffer. Registration outcomes go to weakly held listeners. The pendingIntent field
 * is shared by both directions: register and unregister report failure through their callbacks
 * while it is null, so startTracking must have run for stopTracking to cancel anything.
 */
package com.obleno.datacollector.motion

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.datacollector.internal.model.ActivityData
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import listener.ActivityTransitionListener
import resources.SystemUtils
import ad.sdk.AdSdkManager
import app.util2.PermissionUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * maxItems caps how many entries one takeActivities call hands out; the optional listener goes
 * through addListener during construction, so duplicate and dead-reference rules apply from the
 * start.
 */
internal class ActivityTransitionManager(
        val maxItems: Int,
        listener: ActivityTransitionListener? = null
) {

    companion object {
        /**
         * The same string is the PendingIntent's action, the receiver's IntentFilter and the check
         * in ActivityTransitionReceiver, so all three stay in step only through this constant.
         */
        @VisibleForTesting
        const val transitionsReceiverAction: String =
            "com.obleno.datacollector.TRANSITIONS_RECEIVER_ACTION"

        /**
         * Any type outside the five tracked activities, for example TILTING, maps to "UNKNOWN".
         */
        @VisibleForTesting
        fun activityTypeName(activityType: Int) = when (activityType) {
            DetectedActivity.IN_VEHICLE -> "IN VEHICLE"
            DetectedActivity.ON_BICYCLE -> "ON BICYCLE"
            DetectedActivity.RUNNING -> "RUNNING"
            DetectedActivity.WALKING -> "WALKING"
            DetectedActivity.STILL -> "STILL"
            else -> "UNKNOWN"
        }

        /**
         * The receiver stores this label in each ActivityData, so an EXIT event is saved as
         * "EXIT".
         */
        @VisibleForTesting
        fun transitionTypeName(transitionType: Int) = when (transitionType) {
            ActivityTransition.ACTIVITY_TRANSITION_ENTER -> "ENTER"
            ActivityTransition.ACTIVITY_TRANSITION_EXIT -> "EXIT"
            else -> "UNKNOWN"
        }



    }

    /**
     * Created in startTracking, read by both register and unregister helpers, and reset to null in
     * stopTracking after the updates are removed.
     */
    private var pendingIntent: PendingIntent? = null
    /**
     * Filled in arrival order by the receiver, drained from the front by takeActivities and
     * emptied by stopTracking.
     */
    @VisibleForTesting
    val activities: MutableList<ActivityData> =
            mutableListOf()
    /**
     * Weak references let listeners be collected without calling removeListener; iteration runs
     * over a snapshot, so removing entries inside a loop does not throw
     * ConcurrentModificationException.
     */
    @VisibleForTesting
    var listeners = CopyOnWriteArrayList<WeakReference<ActivityTransitionListener>>()
    /**
     * Property initializers run in textual order, so listeners must stay declared above this block
     * or addListener would see it uninitialised.
     */
    init {
        if (listener != null) addListener(listener)
    }
    // API 29
    private val isQOrLater: Boolean = SystemUtils.getApiLevel() >= Build.VERSION_CODES.Q

    /**
     * Holds this manager so incoming broadcasts can append straight into activities.
     */
    @VisibleForTesting
    var transitionReceiver: BroadcastReceiver = ActivityTransitionReceiver(this)

    /**
     * Ten transitions, ENTER and EXIT for each of the five activity types, all sent in one
     * ActivityTransitionRequest.
     */
    @VisibleForTesting
    val transitions = mutableListOf<ActivityTransition>().apply {
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_BICYCLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_BICYCLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )
        add(
            ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build()
        )
    }

    /**
     * Five-character flag string with a single '1' at the activity's slot: STILL 0, RUNNING 1,
     * WALKING 2, ON_BICYCLE 3, IN_VEHICLE 4, so WALKING gives "00100" and an untracked type gives
     * "00000".
     */
    @VisibleForTesting
    fun activityTypeMask(activityType: Int) = StringBuilder("00000").apply {
        when (activityType) {
            DetectedActivity.STILL -> setCharAt(0, '1')
            DetectedActivity.WALKING -> setCharAt(2, '1')
            DetectedActivity.RUNNING -> setCharAt(1, '1')
            DetectedActivity.ON_BICYCLE -> setCharAt(3, '1')
            DetectedActivity.IN_VEHICLE -> setCharAt(4, '1')
        }
    }.toString()

    /**
     * Returns up to [maxItems] entries of [activities] and removes the returned entries from it
     */
    fun takeActivities(): List<ActivityData> {
        // With maxItems 3 and entries a..e, this returns [a, b, c] and leaves [d, e] for the next
        // call. An empty list stays empty.
        val result = activities.take(maxItems)
        // Clears exactly the prefix just copied, leaving later entries in place; take requires a
        // non-negative maxItems and throws IllegalArgumentException otherwise.
        activities.subList(0, result.size).clear()
        return result
    }

    @SuppressLint("WrongConstant")
    fun startTracking() {
        // Need to list for activity transitions
        val appContext = AdSdkManager.appContext
        // Without an application context it returns before anything is tracked, and no listener is
        // notified.
        if (appContext != null) {
            // The intent is limited to this app's package; FLAG_MUTABLE lets Play Services attach
            // the transition results as extras, and FLAG_UPDATE_CURRENT reuses a matching existing
            // PendingIntent with fresh extras.
            pendingIntent = PendingIntent.getBroadcast(
                    appContext, 123, Intent(transitionsReceiverAction).setPackage(appContext.packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            return
        }
        val context = AdSdkManager.appContext
        val hasPermission =
            if (context != null) {
                // Below API 29 the code checks the Play Services permission through
                // PermissionUtils.isDeclared; from API 29 it needs the runtime grant of
                // ACTIVITY_RECOGNITION.
                if (!isQOrLater)
                    PermissionUtils.isDeclared("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
                else
                    PermissionUtils.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
            } else {
                false
            }

        if (hasPermission) {
            AdSdkManager.store?.track(
                AnalyticsEvent(
                    "start-motion-activity-ok",
                    "INTEGRATION",
                    AnalyticsCollector.Level.ERROR,
                    emptyMap()
                )
            )

            // The pendingIntent must already be set here, or this reports "Provided pending intent
            // is null"; the outcome arrives later, while the receiver below is registered straight
            // away whatever the result.
            registerTransitionUpdates(
                registerSuccess = {
                    for(weakRef in listeners) {
                        // every live listener is told
                        weakRef.get()?.let {
                            it.onRegistered()
                        }
                    }
                },
                registerFail = { error ->
                    for(weakRef in listeners) {
                        // every live listener is told
                        weakRef.get()?.let {
                            it.onRegisterFailed(error)
                        }
                    }
                }
            )

            // Registered with the same action as the PendingIntent, so Play Services broadcasts
            // reach ActivityTransitionReceiver.
            ContextCompat.registerReceiver(
                appContext,
                transitionReceiver,
                    IntentFilter(transitionsReceiverAction),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            // Without permission only the analytics event is sent: no updates are requested, no
            // receiver is registered and listeners hear nothing.
            AdSdkManager.store?.track(
                AnalyticsEvent(
                    "motion-activity-not-authorised",
                    "INTEGRATION", AnalyticsCollector.Level.ERROR,
                    emptyMap()
                )
            )
        }
    }

    fun stopTracking() {
        AdSdkManager.appContext?.let {
            try {
                // Android throws IllegalArgumentException for a receiver that was never
                // registered; the catch lets stopTracking run even if startTracking did not get
                // this far.
                it.unregisterReceiver(transitionReceiver)
            } catch (e: Exception) {

            }
        }
        // Must run before pendingIntent is set to null below, because removal needs that same
        // intent.
        unregisterTransitionUpdates(
            unregisterSuccess = {
                for(weakRef in listeners) {
                    // every live listener is told
                    weakRef.get()?.let {
                        it.onUnregistered()
                    }
                }
            },
            unregisterFail = { error ->
                for(weakRef in listeners) {
                    // every live listener is told
                    weakRef.get()?.let {
                        it.onUnregisterFailed(error)
                    }
                }
            }
        )
        pendingIntent = null

        // clear activities queue on stop
        activities.clear()
    }


    fun addListener(listener: ActivityTransitionListener) {
        cleanNullRefs()
        // Listeners are compared by equality of the referent, so adding the same listener twice
        // keeps one entry.
        if(listeners.any { it.get() == listener }) return
        listeners.add(WeakReference(listener))
    }
    fun removeListener(listener: ActivityTransitionListener) {
        cleanNullRefs()
        for(weakRef in listeners) {
            // Every matching entry is removed, dead references having been pruned first.
            if(weakRef.get() == listener) listeners.remove(weakRef)
        }
    }

    private fun cleanNullRefs() {
        for(weakRef in listeners) {
            // Drops references whose listener has been garbage collected.
            if(weakRef.get() == null) listeners.remove(weakRef)
        }
    }

    @SuppressLint("MissingPermission")
    @VisibleForTesting
    fun registerTransitionUpdates(
        registerSuccess: () -> Unit,
        registerFail: (Exception) -> Unit
    ) {
        val request = ActivityTransitionRequest(transitions)
        // Missing context or intent is reported at once through registerFail; otherwise the result
        // comes asynchronously from the Task.
        val appContext = AdSdkManager.appContext ?: run {
            registerFail(Exception("ApplicationContext is null"))
            return
        }
        val intent = pendingIntent ?: run {
            registerFail(Exception("Provided pending intent is null"))
            return
        }

        // Task listeners added without an executor run on the main thread.
        val task = ActivityRecognition.getClient(appContext)
            .requestActivityTransitionUpdates(request, intent)

        task.addOnSuccessListener {
            registerSuccess()
        }
        task.addOnFailureListener {
            registerFail(it)
        }
    }

    @SuppressLint("MissingPermission")
    @VisibleForTesting
    fun unregisterTransitionUpdates(
        unregisterSuccess: () -> Unit,
        unregisterFail: (Exception) -> Unit
    ) {
        // Same synchronous failure path as registration, so a stop without a prior start reports
        // the null intent to listeners.
        val appContext = AdSdkManager.appContext ?: run {
            unregisterFail(Exception("ApplicationContext is null"))
            return
        }
        val intent = pendingIntent ?: run {
            unregisterFail(Exception("Provided pending intent is null"))
            return
        }

        val task = ActivityRecognition.getClient(appContext).removeActivityTransitionUpdates(intent)
        task.addOnSuccessListener {
            unregisterSuccess()
        }
        task.addOnFailureListener {
            unregisterFail(it)
        }
    }
}
