/*
 * Takes the collected activities from the holder's data collector, which must be an activity
 * transition manager; any other type throws a class cast exception.
 */
package com.obleno.datacollector.payload

import com.obleno.datacollector.internal.model.ActivityData
import com.obleno.datacollector.motion.ActivityTransitionManager
import app.datacollector.DataCollectionManager

class SessionStateGetter(private val holder: DataCollectionManager) : Function0<List<ActivityData>?> {
    override fun invoke() = (holder.dataCollector as ActivityTransitionManager).takeActivities()
}
