/*
 * Casts the holder's collector to an activity transition manager and takes its activities; a
 * collector of another type throws a class cast exception.
 */
package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.ActivityData
import com.obleno.datacollector.motion.ActivityTransitionManager
import app.datacollector.DataCollectionManager

class SessionStateGetterAlt(private val holder: DataCollectionManager) : Function0<List<ActivityData>?> {
    override fun invoke() = (holder.dataCollector as ActivityTransitionManager).takeActivities()
}
