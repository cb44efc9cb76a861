/*
 * Creates a new activity transition manager on each call, given the sample setting from the
 * holder's motion activity config.
 */
package com.obleno.datacollector.payload

import com.obleno.datacollector.motion.ActivityTransitionManager
import app.datacollector.DataCollectionManager

internal class CollectorFactory(private val holder: DataCollectionManager) : Function0<ActivityTransitionManager> {
    override fun invoke() = ActivityTransitionManager(holder.zcConfigMotionActivity.samples)
}
