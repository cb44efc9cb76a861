/*
 * Parses EventContainer JSON with a Moshi instance carrying three helper adapters, which turn each
 * event's "method" and "actionType" objects into typed ids and typed params. The tests check
 * several rules. Ids match whatever their case and wherever "params" stands. Unknown ids fall back
 * to NONE. Params of an action with no typed params are dropped while its tracking events stay. A
 * write-then-read round trip keeps the typed params.
 */
package com.obleno.interactiveadinternal

import com.obleno.interactiveadinternal.action.ActionTypeId
import com.obleno.interactiveadinternal.internal.model.BrowseParams
import com.obleno.interactiveadinternal.internal.model.CalendarParams
import com.obleno.interactiveadinternal.internal.model.TapTapParams
import com.obleno.interactiveadinternal.internal.model.EventContainer
import com.obleno.interactiveadinternal.internal.model.ShakeParams
import com.obleno.interactiveadinternal.internal.model.SpeechParams
import com.obleno.interactiveadinternal.internal.model.helper.ActionAdapter
import com.obleno.interactiveadinternal.internal.model.helper.DataToStringAdapter
import com.obleno.interactiveadinternal.internal.model.helper.MethodAdapter
import com.obleno.interactiveadinternal.loading.DetectionId
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** An interactive ad names its detectors and actions in an event container; this reads one as the ad SDK does. */
class InteractiveAdEventsTest {
    /**
     * Adapters added through the builder are consulted before Moshi's built-in ones for the types
     * they handle.
     */
    private val moshi = Moshi.Builder().add(ActionAdapter()).add(MethodAdapter()).add(DataToStringAdapter()).build()

    @Test
    fun readsDetectorsAndActionsAnAdAsksFor() {
        // Three events: a shake with a browse action, a speech method with a nested keyword action
        // and no top-level actionType, and unknown ids on both sides.
        val json = """{"events":[
            {"method":{"params":{"shakesCount":2},"id":"SHAKE"},
             "actionType":{"params":{"url":"http://127.0.0.1/x"},"id":"browse","trackingEvents":[{"start":"http://127.0.0.1/t"},{"start":"http://127.0.0.1/u"}]}},
            {"method":{"id":"speech","params":{"triggerKeyword":["yes"],"multipleKeywords":[
                {"triggerKeyword":["call"],"actionType":{"id":"call","params":{"number":"123"}}}]}}},
            {"method":{"id":"unknown"},"actionType":{"id":"what"}}]}"""
        val events = moshi.adapter(EventContainer::class.java).fromJson(json)!!.events
        assertEquals(3, events.size)
        // id case does not matter; "params" before "id" is still typed by the id
        assertEquals(DetectionId.SHAKE, events[0].method.id)
        assertEquals(2, (events[0].method.params as ShakeParams).shakesCount)
        // extendableTimeInMillis is absent from the JSON, so 10000 is the value filled in without
        // it.
        assertEquals(10000L, (events[0].method.params as ShakeParams).extendableTimeInMillis)
        assertEquals(ActionTypeId.BROWSE, events[0].actionType!!.actionId)
        assertEquals("http://127.0.0.1/x", (events[0].actionType!!.params as BrowseParams).url)
        // trackingEvents arrives as a list of one-key objects. Both "start" urls are merged under
        // that key, in their order.
        assertEquals(listOf("http://127.0.0.1/t", "http://127.0.0.1/u"), events[0].actionType!!.trackingEvents!!["start"])
        val speech = events[1].method.params as SpeechParams
        // The JSON key "triggerKeyword" is read into triggerKeywords.
        assertEquals(listOf("yes"), speech.triggerKeywords)
        assertEquals(ActionTypeId.CALL, speech.multipleKeywords!!.single().action.actionId)
        assertNull(events[1].actionType)
        // unknown ids fall back to NONE without params
        assertEquals(DetectionId.NONE, events[2].method.id)
        assertNull(events[2].method.params)
        assertEquals(ActionTypeId.NONE, events[2].actionType!!.actionId)
        // With no trackingEvents in the JSON, a method still gets an empty map, whereas an
        // action's map is nullable.
        assertTrue(events[2].method.trackingEvents.isEmpty())
    }

    @Test
    fun paramsOfAnActionWithoutTypedParamsArePassedOver() {
        val json = """{"events":[{"method":{"id":"shake","params":{"shakesCount":1}},
            "actionType":{"id":"inAppNotificationDismiss","params":{"delay":1},"trackingEvents":[{"start":"http://127.0.0.1/t"}]}}]}"""
        val action = moshi.adapter(EventContainer::class.java).fromJson(json)!!.events.single().actionType!!
        assertEquals(ActionTypeId.IN_APP_NOTIFICATION_DISMISS, action.actionId)
        // inAppNotificationDismiss has no typed params, so its "delay" is not kept while its
        // tracking events are.
        assertNull(action.params)
        assertEquals(listOf("http://127.0.0.1/t"), action.trackingEvents!!["start"])
    }

    @Test
    fun writtenEventsReadBackWithTheirTypedParams() {
        val adapter = moshi.adapter(EventContainer::class.java)
        // The ids are written as "tapTap" and "CALENDAR", so the case-insensitive match is
        // exercised on the round trip too.
        val json = """{"events":[{"method":{"id":"tapTap","params":{"vibrate":false},"trackingEvents":[{"detected":"http://127.0.0.1/d"}]},
            "actionType":{"id":"CALENDAR","params":{"beginTime":1,"endTime":2,"title":"Show","rFreq":"WEEKLY"}}}]}"""
        // Reads, writes and reads again. The params must still come back as TapTapParams and
        // CalendarParams after serialisation.
        val event = adapter.fromJson(adapter.toJson(adapter.fromJson(json)))!!.events.single()
        assertEquals(DetectionId.TAP_TAP, event.method.id)
        assertEquals(false, (event.method.params as TapTapParams).vibrate)
        assertEquals(listOf("http://127.0.0.1/d"), event.method.trackingEvents["detected"])
        assertEquals(ActionTypeId.CALENDAR, event.actionType!!.actionId)
        val calendar = event.actionType!!.params as CalendarParams
        assertEquals("Show", calendar.title)
        assertEquals("WEEKLY", calendar.rFreq)
        assertEquals(2L, calendar.endTime)
    }
}
