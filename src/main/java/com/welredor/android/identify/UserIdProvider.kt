/*
 * A read-only property; callers must handle null until a user is known.
 */
package com.welredor.android.identify

/**
 * The id of the current user, null while none is known.
 */
interface UserIdProvider {
    val userId: String?
}
