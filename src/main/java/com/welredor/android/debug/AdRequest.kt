/*
 * Records one ad request's provider, attached cohort names and timestamp as a Timed debug entry.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class AdRequest(
    val provider: String,
    val cohortsAttached: List<String>,
    override val time: Date,
) : Timed
