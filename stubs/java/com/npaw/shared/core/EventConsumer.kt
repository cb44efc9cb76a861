// Stand-in for the NPAW SDK's EventConsumer (not the real SDK): where analytics requests go.
package com.npaw.shared.core

enum class EventConsumer {
    /** NPAW's collection service, at the host of the session's configuration. */
    NQS,

    /** Requests are dropped (analytics disabled). */
    BLACK_HOLE,
}
