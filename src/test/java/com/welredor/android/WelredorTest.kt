package com.welredor.android

import android.app.Application
import com.welredor.android.activations.AdServerIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelredorTest {
    private val workspace = UUID.fromString("00000000-0000-0000-0000-000000000001")
    private var now = 0L

    private fun welredor(checksum: String = "v1") = Welredor(
        RuntimeEnvironment.getApplication(), workspace, workspace,
        listOf(
            Welredor.Cohort("101", listOf(Welredor.PAGEVIEW), { q ->
                q.countQuery(Welredor.PAGEVIEW, { it[listOf("properties", "brand")] == "radio1" }, { it >= 2L })
            }, checksum),
            Welredor.Cohort("202", listOf(Welredor.PAGEVIEW_COMPLETE), { q ->
                q.maxQuery(Welredor.PAGEVIEW_COMPLETE, { true }, listOf("properties", "engaged_time"), { it.toDouble() >= 10.0 })
            }, adServers = listOf(AdServerIds.DFP_AD_SERVER)),
        ),
        { now },
    )

    @Test
    fun trackedPagesReachTheQueriesAndTheStateIsStored() {
        val sdk = welredor()
        val page = EventProperties.from("brand" to "radio1", "user" to EventProperties.from("status" to "guest"))
        sdk.trackPage(page)
        assertEquals(emptyMap<String, List<String>>(), sdk.getCurrentActivations())
        val tracker = sdk.trackPage(page)
        assertEquals(mapOf(AdServerIds.DFP_AD_SERVER to listOf("101"), AdServerIds.APPNEXUS_AD_SERVER to listOf("101")),
            sdk.getCurrentActivations())

        // engaged time counts only while resumed: 4 s, paused 100 s, then 7 s
        now = 4_000; tracker.pause(); now = 104_000; tracker.resume(); now = 111_000
        tracker.close()
        tracker.close()
        assertEquals(listOf("101", "202"), sdk.getCurrentActivations()[AdServerIds.DFP_AD_SERVER])

        // a new instance reads the stored states; a new checksum starts that cohort afresh
        assertEquals(listOf("101", "202"), welredor().getCurrentActivations()[AdServerIds.DFP_AD_SERVER])
        assertEquals(listOf("202"), welredor("v2").getCurrentActivations()[AdServerIds.DFP_AD_SERVER])
        assertEquals(sdk.currentUserId(), welredor().currentUserId())
    }
}
