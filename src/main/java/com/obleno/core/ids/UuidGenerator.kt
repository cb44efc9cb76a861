/*
 * Produces a new random UUID string on each call.
 */
package com.obleno.core.ids

import java.util.UUID

object UuidGenerator : () -> String {
    override fun invoke() = UUID.randomUUID().toString()
}
