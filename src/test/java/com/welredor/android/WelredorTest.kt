/*
 * Runs the SDK end to end under Robolectric and checks which segment ids each ad server receives.
 * A project built from JSON feeds page events to two segment queries. A settable clock, read
 * through a lambda on every call, lets the test step through a page's engaged time, including a
 * stretch while paused. New instances over the same application storage then show that query
 * states and the user id outlive an instance, and that changing a query's segment id drops its
 * stored state.
 */
package com.welredor.android

import android.app.Application
import com.welredor.android.activations.AdServerIds
import com.welredor.queryengine.queries.ProjectDefinition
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
    /**
     * One UUID is passed as both of the first two ids the SDK takes.
     */
    private val workspace = UUID.fromString("00000000-0000-0000-0000-000000000001")
    /**
     * The SDK reads this through the `{ now }` lambda each time, so assigning it moves the SDK's
     * clock mid-test.
     */
    private var now = 0L

    // "pv": at least 2 page views of brand radio1; "eng": a page view engaged for 10 s or more
    private fun project(pvSegment: String = "101") = ProjectDefinition.fromJson(
        """
        {"queries": {
           "queries": {
             "pv": {"c": "cw", "i": [0, {"c": "pe", "i": [0, "radio1"]}, {"c": "ge", "i": [2]}]},
             "eng": {"c": "mxw", "i": [1, {"c": "t", "i": []}, 1, {"c": "ge", "i": [10]}]},
             "bad": {"c": "no_such_command", "i": []}
           },
           "literalsLookup": [],
           "eventsLookup": ["Pageview", "PageviewComplete"],
           "propertiesLookup": [["properties", "brand"], ["properties", "engaged_time"]],
           "eventSegments": {"Pageview": ["pv"], "PageviewComplete": ["eng"]},
           "stateSyncReplays": []
         },
         "queries_metadata": {"pv": "$pvSegment", "eng": "202"}}
        """.trimIndent()
    )

    /**
     * `pvSegment` swaps the segment id stored for "pv", so a test can see how stored state reacts
     * to a changed segment.
     */
    private fun welredor(pvSegment: String = "101") =
        Welredor(RuntimeEnvironment.getApplication(), workspace, workspace, project(pvSegment), { now })

    @Test
    fun trackedPagesRunTheProjectQueriesAndTheStateIsStored() {
        val sdk = welredor()
        val page = EventProperties.from("brand" to "radio1", "user" to EventProperties.from("status" to "guest"))
        // One radio1 page and one page of another brand give "pv" a count of 1, below its
        // threshold of 2, so nothing is active yet.
        sdk.trackPage(page)
        sdk.trackPage(EventProperties.from("brand" to "other"))
        assertEquals(emptyMap<String, List<String>>(), sdk.getCurrentActivations())
        // The second radio1 page brings the count to 2, and "pv" activates "101" on both ad
        // servers.
        val tracker = sdk.trackPage(page)
        assertEquals(mapOf(AdServerIds.DFP_AD_SERVER to listOf("101"), AdServerIds.APPNEXUS_AD_SERVER to listOf("101")),
            sdk.getCurrentActivations())

        // engaged time counts only while resumed: 4 s, paused 100 s, then 7 s
        now = 4_000; tracker.pause(); now = 104_000; tracker.resume(); now = 111_000
        // Closing reports the engaged time: 4 s before the pause plus 7 s after resuming makes 11
        // s, which passes the 10 s threshold of "eng". The paused 100 s is left out.
        tracker.close()
        // The second close changes nothing: "202" still appears once in the list checked below.
        tracker.close()
        assertEquals(listOf("101", "202"), sdk.getCurrentActivations()[AdServerIds.DFP_AD_SERVER])

        // a new instance reads the stored states; a query whose segment changed starts afresh
        assertEquals(listOf("101", "202"), welredor().getCurrentActivations()[AdServerIds.DFP_AD_SERVER])
        // With "pv" now mapped to "303", its stored state no longer matches and starts afresh.
        // Only "eng" keeps its activation.
        assertEquals(listOf("202"), welredor("303").getCurrentActivations()[AdServerIds.DFP_AD_SERVER])
        // The user id is persisted too, so a new instance reports the same one.
        assertEquals(sdk.currentUserId(), welredor().currentUserId())
    }
}
