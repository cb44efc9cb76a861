/*
 * Snapshot of the cohort names current at a given time, kept as a Timed debug entry.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class CohortUpdate(
    val currentCohorts: List<String>,
    override val time: Date,
) : Timed
