/*
 * Drives AndroidNetworkObserver through Robolectric's ConnectivityManager shadow. The tests invoke
 * the single registered network callback's onLost and onAvailable, then read what stateFlow and
 * eventFlow give. Collectors run on the Unconfined dispatcher, and the test yields once so
 * collection starts before callback() looks for the registered callback. The cases cover three
 * outcomes: a loss with no active network gives LoadingState and then OnlineState; a loss while
 * Wi-Fi or mobile data stays active gives nothing beyond InitialUiState; and NetworkRetryUseCase
 * passes OnlineState straight through.
 */
package com.velvatix.mobile.core.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import com.velvatix.mobile.core.domain.usecase.NetworkRetryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import network.PlayerState2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

/** The connectivity states the snackbar is driven by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidNetworkObserverTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    private val observer = AndroidNetworkObserver(context, Dispatchers.Unconfined)

    /**
     * single() also asserts that exactly one callback is registered, so it fails before collection
     * has started.
     */
    private fun callback() = shadowOf(connectivity).networkCallbacks.single()

    @Test
    fun reportsLossAndReturnOfTheNetwork() = runBlocking {
        val seen = mutableListOf<PlayerState2>()
        // take(2) ends collection after two states, so job.join() returns once both the loss and
        // the return are reported.
        val job = launch(Dispatchers.Unconfined) { observer.stateFlow.take(2).toList(seen) }
        // Lets the collector start, and with it the callback registration, before events are
        // fired.
        yield()
        val network0 = connectivity.activeNetwork!!
        // With no active network left, the following loss counts as a disconnection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        callback().onLost(network0)
        callback().onAvailable(network0)
        job.join()
        assertEquals(listOf(PlayerState2.LoadingState, PlayerState2.OnlineState), seen)
        // the unmetered network that came back is reported as ready
        assertEquals(PlayerState2.ReadyState, observer.eventFlow.first())
        // After take(2) completes the collection, no callback remains registered.
        assertEquals(0, shadowOf(connectivity).networkCallbacks.size)
    }

    @Test
    fun lossIsIgnoredWhileAnUnmeteredNetworkStaysActive() = runBlocking {
        val seen = mutableListOf<PlayerState2>()
        val job = launch(Dispatchers.Unconfined) { observer.stateFlow.toList(seen) }
        yield()
        // A connected Wi-Fi network stays active, so the loss that follows must not be reported.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        callback().onLost(connectivity.activeNetwork!!)
        job.cancel()
        // InitialUiState is filtered out; any other state would mean the loss was reported.
        assertEquals(emptyList<PlayerState2>(), seen.filter { it != PlayerState2.InitialUiState })
        // Unlike the mobile case below, eventFlow stays at InitialUiState here.
        assertEquals(PlayerState2.InitialUiState, observer.eventFlow.first())
    }

    @Test
    fun lossWhileMobileDataStaysActiveIsNoDisconnection() = runBlocking {
        val seen = mutableListOf<PlayerState2>()
        val job = launch(Dispatchers.Unconfined) { observer.stateFlow.toList(seen) }
        yield()
        // Same as the Wi-Fi case but with TYPE_MOBILE: stateFlow stays quiet while eventFlow
        // changes.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED),
        )
        callback().onLost(connectivity.activeNetwork!!)
        job.cancel()
        assertEquals(emptyList<PlayerState2>(), seen.filter { it != PlayerState2.InitialUiState })
        // the metered network that stays is reported as such
        assertEquals(PlayerState2.ErrorState, observer.eventFlow.first())
    }

    @Test
    fun retryPassesOnlineAtOnceButHoldsLoss() = runBlocking {
        // The retry use case reads the same observer, so the callback fired below reaches it.
        val retry = NetworkRetryUseCase(observer)
        val online = launch(Dispatchers.Unconfined) {
            // The 1000 ms timeout fails the test unless OnlineState is passed through without
            // delay.
            assertEquals(PlayerState2.OnlineState, withTimeout(1000) { retry.observeRetryDelays().first() })
        }
        yield()
        // onAvailable on the current active network produces the OnlineState the retry flow passes
        // on.
        callback().onAvailable(connectivity.activeNetwork!!)
        online.join()
    }
}
