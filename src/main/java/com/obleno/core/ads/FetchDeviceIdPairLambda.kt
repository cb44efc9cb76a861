/*
 * Returns MireNorProxy's device id pair when its delegate is available, otherwise a pair of two
 * nulls.
 */
package com.obleno.core.ads

import mirenor.MireNorProxy

internal class FetchDeviceIdPairLambda {
    suspend operator fun invoke(): Pair<Any?, Any?> {
        return if (MireNorProxy.isDelegateAvailable()) {
            val result = MireNorProxy.fetchDeviceIdPair()
            result
        } else {
            Pair(null, null)
        }
    }
}
