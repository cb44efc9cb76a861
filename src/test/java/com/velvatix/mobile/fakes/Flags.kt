/*
 * A FeatureFlags whose isEnabled is answered by the on function, with a fixed version and source
 * name.
 */
package com.velvatix.mobile.fakes

import app.services.FeatureFlags
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag

/** The flag service: a flag is on where [on] says so (by default every flag). */
class Flags(private val on: (FeatureFlag) -> Boolean = { true }) : FeatureFlags {
    override fun initialize() = Unit
    // Passing { false } turns every flag off.
    override fun isEnabled(flag: FeatureFlag) = on(flag)
    override fun getVersion() = "1"
    override fun getSourceName() = "test"
}
