/*
 * Failure status with a message and an optional numeric code; its label is always "Failed".
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class Error(
    val code: Int?,
    val message: String
) : StatusLabeled {
    override val label = "Failed"
}
