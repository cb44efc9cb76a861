/*
 * Extracts ad details from player metadata, or from a plain string, that holds an adwData= list of
 * comma-separated encoded entries. Both parse methods decode each entry with decodeB64 and sort
 * the results by prefix into duration, czid, adId and ctx values, then build an AdDetails. A ctx
 * entry also goes through decodeContext and parseEntries, which yield the interactive URL and the
 * companion flag. The URL is passed through ensureHttps last.
 */
package app.belmefen

import android.net.Uri
import android.util.Patterns
import androidx.annotation.VisibleForTesting
import app.ad.AdDetails
import com.ad.core.utils.common.extension.decodeB64
import com.ad.core.utils.common.extension.decodeB64ToByte
import com.ad.core.utils.common.extension.unGzip
import com.obleno.common.AdPlayer

/**
 * enforceHttps is read only by ensureHttps; when it is false, interactive URLs come back exactly
 * as decoded.
 */
internal class AdMetadataParser(val enforceHttps: Boolean) {

    companion object {
        const val ADW_DATA_PREFIX = "adwData="
        const val DURATION_PREFIX = "duration="
        const val LIST_SEPARATOR = ","
        const val ENTRY_SEPARATOR = "^"
        const val INDEX_PREFIX = "|i:"
        const val GZIP_PREFIX = "gzip_"
        const val CZID_PREFIX = "czid="
        const val AD_ID_PREFIX = "adId="
        const val CONTEXT_PREFIX = "ctx="
    }

    /**
     * Only the first item whose value contains adwData= is reported, because the return inside
     * forEach leaves the whole method. If no item matches, completionBlock is never invoked.
     */
    fun parseMetadataList(metadataList: List<AdPlayer.MetadataItem>, completionBlock: (AdDetails?) -> Unit) {
        // Expected form of the metadata item with AdW data: adwData=<base64>,<base64>,...

        metadataList.forEach {
            val adwDataIndex = if (it.value.isNotEmpty())
                it.value.indexOf(ADW_DATA_PREFIX) else -1
            if (adwDataIndex >= 0) {
                // Everything after the prefix forms the list; empty pieces, such as the one left
                // by a trailing comma, are dropped.
                val items = it
                    .value
                    .substring(adwDataIndex + ADW_DATA_PREFIX.length)
                    .split(LIST_SEPARATOR)
                    .filter { item -> item. length > 0 }

                var duration = 0.0
                var czId: String? = null
                var adId: String? = null
                var ctx: String? = null
                var interactiveURL: String? = null
                var hasCompanions = false

                // Entries for which decodeB64 returns null are skipped, and a key that repeats
                // takes its last decoded value.
                items.mapNotNull { value -> value.decodeB64() }.forEach { b64Decoded ->
                    when {
                        // The branches are tested in this order and match with contains, but each
                        // value is cut at the prefix length from the start, so each prefix must
                        // begin the decoded entry.
                        b64Decoded.contains(DURATION_PREFIX) -> {
                            // Converts milliseconds to seconds: duration=15000 gives 15.0, and a
                            // non-numeric value gives 0.0.
                            b64Decoded
                                .substring(DURATION_PREFIX.length)
                                .toIntOrNull()
                                .let { millis -> (millis ?: 0).toDouble() / 1000 }
                                .also { value -> duration = value }
                        }
                        b64Decoded.contains(CZID_PREFIX) -> czId = b64Decoded.substring(CZID_PREFIX.length)
                        b64Decoded.contains(AD_ID_PREFIX) -> adId = b64Decoded.substring(AD_ID_PREFIX.length)
                        b64Decoded.contains(CONTEXT_PREFIX) -> {
                            // ctx keeps the still-encoded text, while decodeContext gets the whole
                            // entry because it strips the prefix itself.
                            ctx = b64Decoded.substring(CONTEXT_PREFIX.length)
                            val contextPair = decodeContext(b64Decoded)
                            interactiveURL = contextPair.first
                            hasCompanions = contextPair.second
                        }
                    }
                }

                val adDetails = AdDetails(
                    duration = duration,
                    adId = adId,
                    czId = czId,
                    interactiveUrl = interactiveURL,
                    oblenoContext = ctx,
                    hasCompanion = hasCompanions
                )

                completionBlock.invoke(adDetails)
                return
            }
        }
    }

    /**
     * Decodes a single string the same way as parseMetadataList but returns the result. It is null
     * only when the prefix is absent; otherwise any missing field keeps its default.
     */
    fun parseAdwData(str: String): AdDetails? {
        val adwDataIndex = str.indexOf(ADW_DATA_PREFIX)
        if (adwDataIndex < 0) return null

        val items = str
            .substring(adwDataIndex + ADW_DATA_PREFIX.length)
            .split(LIST_SEPARATOR)
            .filter { it.isNotEmpty() }

        var duration = 0.0
        var czId: String? = null
        var adId: String? = null
        var ctx: String? = null
        var interactiveURL: String? = null
        var hasCompanions = false

        items.mapNotNull { it.decodeB64() }.forEach { b64Decoded ->
            when {
                b64Decoded.contains(DURATION_PREFIX) ->
                    duration = (b64Decoded.substring(DURATION_PREFIX.length).toIntOrNull() ?: 0).toDouble() / 1000.0
                b64Decoded.contains(CZID_PREFIX) -> czId = b64Decoded.substring(CZID_PREFIX.length)
                b64Decoded.contains(AD_ID_PREFIX) -> adId = b64Decoded.substring(AD_ID_PREFIX.length)
                b64Decoded.contains(CONTEXT_PREFIX) -> {
                    ctx = b64Decoded.substring(CONTEXT_PREFIX.length)
                    val contextPair = decodeContext(b64Decoded)
                    interactiveURL = contextPair.first
                    hasCompanions = contextPair.second
                }
            }
        }

        // The arguments are positional and follow the same order as the named arguments used in
        // parseMetadataList.
        return AdDetails(duration, adId, czId, interactiveURL, ctx, hasCompanions)
    }

    /**
     * With a gzip_ marker, the rest passes through decodeB64, decodeB64ToByte and unGzip in turn;
     * otherwise it gets a single decodeB64. A null from any of these steps yields (null, false).
     */
    fun decodeContext(value: String): Pair<String?, Boolean> {
        val ctxRawValue = value.substring(CONTEXT_PREFIX.length)
        return if (ctxRawValue.startsWith(GZIP_PREFIX))
            ctxRawValue.substring(GZIP_PREFIX.length).decodeB64()?.let {
                it.decodeB64ToByte()?.unGzip()
            }.let {
                if (it != null) parseEntries(it) else Pair(null, false)
            }
        else
            ctxRawValue.decodeB64()?.let {
                parseEntries(it)
            } ?: Pair(null, false)
    }

    /**
     * Splits on ^ and drops empty pieces. Only the first entry containing |i: supplies the link,
     * and any other entry makes hasCompanions true. For example, a^|i:xyz sets the flag and
     * decodes xyz as the link.
     */
    private fun parseEntries(value: String): Pair<String?, Boolean> {
        val entries = value.split(ENTRY_SEPARATOR).filter { it.isNotEmpty() }
        val indexEntries = entries.filter {it.contains(INDEX_PREFIX)}
        val simpleEntries = entries.filter {!it.contains(INDEX_PREFIX)}
        val hasCompanions = simpleEntries.isNotEmpty()
        val interactiveURL = if (indexEntries.isNotEmpty()) {
            val linkRaw = indexEntries.first().substring(INDEX_PREFIX.length)

            if (linkRaw.startsWith(GZIP_PREFIX))
               linkRaw.substring(GZIP_PREFIX.length).decodeB64()?.decodeB64ToByte()?.unGzip()
            else
                linkRaw.decodeB64()

        } else null

        return Pair(interactiveURL?.ensureHttps(), hasCompanions)
    }

    @VisibleForTesting
    fun String?.ensureHttps(): String? {
        if (this == null) {
            return null
        }

        // Only strings that Patterns.WEB_URL matches are changed; anything else is returned as is,
        // even when enforceHttps is true.
        if (enforceHttps && Patterns.WEB_URL.matcher(this).matches()) {
            val uri: Uri = Uri.parse(this)
            if ((uri.scheme ?: "").trim().equals("https", ignoreCase = true).not()) {
                return uri
                    .buildUpon()
                    .scheme("https")
                    .build()
                    .toString()
            }
        }

        return this
    }
}
