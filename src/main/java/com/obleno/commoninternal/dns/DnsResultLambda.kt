/*
 * Bridges a callback-style DNS lookup to a coroutine by resuming the stored continuation with the
 * resolved address list.
 */
package com.obleno.commoninternal.dns

import java.net.InetAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DnsResultLambda(private val continuation: Continuation<List<InetAddress>>): Function1<List<InetAddress>, Unit> {
    override fun invoke(addresses: List<InetAddress>) = continuation.resume(addresses)
}
