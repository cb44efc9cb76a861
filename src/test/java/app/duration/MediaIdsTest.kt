/*
 * Checks how MediaIds parses browse node ids. A bracketed prefix picks the kind and + separates
 * its parts, and idOf and stationIdOf read those parts back.
 */
package app.duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MediaIdsTest {
    @Test
    fun browseNodeIdsParseBackToTheirMedia() {
        assertEquals(MediaId.Root(), MediaIds.parse(NO_MEDIA))
        assertEquals(MediaId.LiveRoot(), MediaIds.parse("[LIVE]"))
        val live = MediaIds.parse("[LIVE]+station1+show9")
        assertEquals(MediaId.LiveShow(stationId = "station1", showId = "show9"), live)
        assertEquals("show9", MediaIds.idOf(live))
        assertEquals("station1", MediaIds.stationIdOf(live))
        // "[LIVE_GAME]" is no live show although it shares the "[LIVE" start
        val game = MediaIds.parse("[LIVE_GAME]+station2+https://host/stream")
        assertEquals(MediaId.LiveGame(stationId = "station2", streamUrl = "https://host/stream"), game)
        val episode = MediaIds.parse("[PODCAST]+p1+e7")
        assertEquals("e7", MediaIds.idOf(episode))
        // Podcast ids carry no station, so stationIdOf gives an empty string.
        assertEquals("", MediaIds.stationIdOf(episode))
    }

    @Test
    fun incompleteOrUnknownIdsGiveNothing() {
        // [SCHEDULE] with only one part parses to null.
        assertNull(MediaIds.parse("[SCHEDULE]+station1"))
        assertNull(MediaIds.parse(OFFLINE_ID))
        assertEquals("", MediaIds.idOf(null))
    }
}
