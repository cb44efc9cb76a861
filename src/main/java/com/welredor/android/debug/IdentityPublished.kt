/*
 * Holds an alias, its tag, an optional priority, a time and the server's response as a tagged,
 * timed item.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class IdentityPublished(
    override val tag: String,
    val alias: String,
    override val priority: Int?,
    override val time: Date,
    val serverResponse: StatusLabeled,
) : TaggedTimedItem {

    /**
     * The alias serves as the item's message.
     */
    override val message: String
        get() = alias
}
