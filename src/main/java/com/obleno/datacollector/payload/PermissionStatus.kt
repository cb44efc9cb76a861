/*
 * value is the number the profile sends, from 0 to 3.
 */
package com.obleno.datacollector.payload

/** What the profile reports about a permission, as a number. */
enum class PermissionStatus(val value: Int) {
    NOT_DETERMINED(0),
    RESTRICTED(1),
    DENIED(2),
    AUTHORIZED(3)
}
