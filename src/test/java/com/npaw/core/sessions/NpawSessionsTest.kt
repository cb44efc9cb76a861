package com.npaw.core.sessions

import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.shared.core.nqs.Config
import com.npaw.shared.core.sessions.Session
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NpawSessionsTest {

    private class Answers(vararg configs: Config) : FastDataService {
        val pending = ArrayDeque(configs.toList())
        val asked = CountDownLatch(configs.size)
        override fun getDefaultFastDataConfig() = Config(host = "127.0.0.1")
        override suspend fun requestConfig(): Config = pending.removeFirst().also { asked.countDown() }
    }

    private fun Session.awaitState(expected: Session.State) {
        val end = System.currentTimeMillis() + 2_000
        while (state != expected && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(expected, state)
    }

    @Test
    fun rootSessionWaitsForATokenAndViewSessionsExpireWithoutRequests() {
        // No token yet: the root stays INIT and asks again on the next init after the retry interval.
        val service = Answers(Config(host = "127.0.0.1"), Config(host = "127.0.0.1", token = "tok", sessionTime = 1))
        val root = CoreSession(service, retryInterval = 0)
        val view = VideoSession(viewId = 7, rootSession = root)
        Thread.sleep(100)
        assertEquals(Session.State.INIT, root.state)
        assertFalse(view.isActive())

        root.init()
        assertTrue(service.asked.await(2, TimeUnit.SECONDS))
        root.awaitState(Session.State.READY)
        // The view follows its root, and reads the root's configuration.
        view.awaitState(Session.State.READY)
        assertEquals("tok_7", view.value)
        assertTrue(view.isActive())

        // A view with no request for longer than the session time (1 s here) expires; its root does not.
        view.onRequestSent()
        Thread.sleep(1_200)
        assertTrue(view.isExpired())
        assertFalse(root.isExpired())
    }

    @Test
    fun parentStateChangeWhileAChildListenerReadsTheParentDoesNotDeadlock() {
        val parent = object : Session(Config(host = "127.0.0.1"), null) {}
        val child = object : Session(Config(host = "127.0.0.1"), parent) {}
        val parentLocked = CountDownLatch(1)
        val childLocked = CountDownLatch(1)
        // Listeners run under their session's lock: each waits until the other thread holds the other lock.
        parent.addStateListener { _, _ -> parentLocked.countDown(); childLocked.await(2, TimeUnit.SECONDS) }
        child.addStateListener { _, _ -> childLocked.countDown(); parentLocked.await(2, TimeUnit.SECONDS); parent.childSessions }
        val threads = listOf(Thread { parent.updateState(Session.State.WILL_STOP) }, Thread { child.updateState(Session.State.READY) })
        threads.forEach { it.isDaemon = true; it.start() }
        threads.forEach { it.join(5_000) }
        assertTrue(threads.none { it.isAlive })
        assertEquals(Session.State.WILL_STOP, child.state)
    }
}
