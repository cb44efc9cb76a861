/*
 * Checks AdMetadataParser on stream metadata that carries an adwData= marker. The marker value is
 * a comma-separated list of key=value entries, each encoded in base64 with b64. ctx is itself
 * base64, optionally gzip-wrapped, and carries the interactive link and a companion entry. parse
 * keeps whatever the parser passes to its callback and returns null when the callback never runs.
 */
package app.belmefen

import android.app.Application
import android.util.Base64
import app.ad.AdDetails
import com.obleno.common.AdPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdMetadataParserTest {

    private fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
    private fun b64(text: String) = b64(text.toByteArray())
    /**
     * Closing the GZIPOutputStream before toByteArray writes the gzip trailer, so the bytes form a
     * complete stream.
     */
    private fun gzip(text: String): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()

    private fun parse(parser: AdMetadataParser, vararg items: AdPlayer.MetadataItem): AdDetails? {
        var details: AdDetails? = null
        parser.parseMetadataList(items.toList()) { details = it }
        return details
    }

    @Test
    fun readsStreamAdMarkerFromIcyMetadata() {
        // ctx holds "|i:<b64 link>^<companion entry>": the interactive link and a companion.
        val ctx = b64("|i:" + b64("http://127.0.0.1/interactive") + "^companion-1")
        // duration is in milliseconds, so 15500 comes back as 15.5 seconds.
        val payload = listOf("duration=15500", "adId=ad-7", "czid=zone-3", "ctx=$ctx").joinToString(",") { b64(it) }
        val details = parse(
            AdMetadataParser(enforceHttps = true),
            AdPlayer.MetadataItem("url", "http://127.0.0.1/song"),
            AdPlayer.MetadataItem("title", "adwData=$payload,")
        )!!
        assertEquals(15.5, details.duration, 0.0)
        assertEquals("ad-7", details.adId)
        assertEquals("zone-3", details.czId)
        assertEquals(ctx, details.oblenoContext)
        // With enforceHttps, the http link comes back as https.
        assertEquals("https://127.0.0.1/interactive", details.interactiveUrl)
        assertTrue(details.hasCompanion)
    }

    @Test
    fun gzipContextBadEntriesAndMissingMarker() {
        val parser = AdMetadataParser(enforceHttps = false)
        // gzip_ context: base64 of the base64 of the gzip bytes; a link-only context has no companion.
        val gz = "gzip_" + b64(b64(gzip("|i:" + b64("http://127.0.0.1/i"))))
        // duration=x cannot be read, and %%% after the last comma is not a valid entry, yet
        // parsing still returns details.
        val details = parser.parseAdwData("adwData=" + listOf("ctx=$gz", "duration=x").joinToString(",") { b64(it) } + ",%%%")!!
        assertEquals("http://127.0.0.1/i", details.interactiveUrl)
        assertFalse(details.hasCompanion)
        // The unreadable duration leaves the value at 0.0.
        assertEquals(0.0, details.duration, 0.0)
        assertNull(details.adId)
        // No adwData= marker: the callback never runs.
        assertNull(parse(parser, AdPlayer.MetadataItem("title", "Artist - Song")))
    }
}
