// Stand-in for the NPAW SDK's balancer logger accessor (not the real SDK).
package com.npaw.balancer.utils.extensions

object Log {
    val com.npaw.shared.extensions.Log.balancer: com.npaw.shared.extensions.Log.Logger
        get() = balancerLogger
}
