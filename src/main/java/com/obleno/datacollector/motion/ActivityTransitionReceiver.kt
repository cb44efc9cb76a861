/*
 * Receives the activity transition broadcasts and turns each transition event into an ActivityData
 * entry appended to the manager's activities list, ignoring any other action.
 */
package com.obleno.datacollector.motion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.obleno.common.log.LogType
import com.obleno.datacollector.internal.model.ActivityData
import com.google.android.gms.location.ActivityTransitionResult
import app.logging.Logger2
import java.util.Date

internal class ActivityTransitionReceiver(val manager: ActivityTransitionManager) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent has a null action, which never equals the constant, so it also returns
        // here.
        if (!TextUtils.equals(ActivityTransitionManager.transitionsReceiverAction, intent?.action)) {
            Logger2.log(LogType.d, "ActivityTransition", "Unsupported action... Returning")
            return
        }
        intent?.let { currentIntent ->
            // Check whether the Intent contains activity recognition data.
            if (ActivityTransitionResult.hasResult(currentIntent)) {
                val result: ActivityTransitionResult? = ActivityTransitionResult.extractResult(currentIntent)
                    // Every event in one broadcast gets the same wall-clock receipt time in
                    // milliseconds, not the event's own time.
                    val timestamp = Date().time
                    result?.let {
                        // For example a WALKING ENTER event becomes ActivityData(timestamp,
                        // "00100", "ENTER").
                        it.transitionEvents?.forEach { event ->
                        manager.activities.add(
                            ActivityData(
                                timestamp,
                                manager.activityTypeMask(event.activityType),
                                ActivityTransitionManager.transitionTypeName(event.transitionType)
                            )
                        )
                    }
                }
            }
        }
    }
}
