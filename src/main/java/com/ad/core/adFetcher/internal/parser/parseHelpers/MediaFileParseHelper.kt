/*
 * Builds one MediaFile model from a single MediaFile element as the VAST parser pushes events to
 * onVastParserEvent. The start tag fills the model from its attributes and records the parser's
 * column. Text events store the trimmed element text. The matching end tag stores an XML string
 * built from the parser's xml, using the recorded column and the current one. The helper keeps its
 * column field between calls, so the start event must reach it before the end event; the model is
 * created once, changed in place, and getEncapsulatedValue returns that same instance.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import app.xml2.XmlParsers
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser

class MediaFileParseHelper : VastParserInterface {
    private val encapsulatedValue: MediaFile
    override fun getEncapsulatedValue(): MediaFile? = encapsulatedValue
    /**
     * Column captured at the start tag; it stays null until a START_TAG_EVENT arrives, and that
     * null is what reaches extractXmlString if the end tag comes first.
     */
    private var columnNumber: Int? = null

    init {
        encapsulatedValue = MediaFile()
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, parserEvent: ParserEvent, route: String) {
        XmlParsers.openParser(parserEvent, "vastParserEvent", route, "route", vastParser).run {
            when (parserEvent) {
                ParserEvent.START_TAG_EVENT -> {
                    // Qualified with the helper so the receiver's current column is copied into
                    // the helper field, which outlives this call.
                    this@MediaFileParseHelper.columnNumber = columnNumber
                    encapsulatedValue.apply {
                        delivery = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_DELIVERY) ?: "progressive"
                        type = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_TYPE) ?: ""
                        // A missing or non-numeric size becomes 0; for example, width="640px"
                        // fails toIntOrNull and yields 0.
                        width = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_WIDTH)?.toIntOrNull() ?: 0
                        height = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_HEIGHT)?.toIntOrNull() ?: 0
                        codec = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_CODEC)
                        id = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_ID)
                        // Unlike width, the bitrates and fileSize are assigned only when the
                        // attribute exists. If it is absent, the model's own default stays; if it
                        // is present but unparsable, the value is 0.
                        getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_BITRATE)?.let {
                            bitrate = it.toIntOrNull() ?: 0
                        }
                        getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MIN_BITRATE)?.let {
                            minBitrate = it.toIntOrNull() ?: 0
                        }
                        getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAX_BITRATE)?.let {
                            maxBitrate = it.toIntOrNull() ?: 0
                        }
                        getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_SCALABLE)?.run {
                            scalable = toBooleanPermissive()
                        }
                        getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO)?.run {
                            maintainAspectRatio = toBooleanPermissive()
                        }
                        apiFramework = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK)
                        getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_FILE_SIZE)?.let {
                            fileSize = it.toIntOrNull() ?: 0
                        }
                        mediaType = getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE)
                    }
                }
                // Each text event overwrites the value, so the last text seen wins.
                ParserEvent.TEXT_TAG_EVENT -> encapsulatedValue.value = text.trim()
                // Only the MediaFile end tag closes the element; any other end tag is ignored.
                ParserEvent.END_TAG_EVENT -> if (name == TAG_MEDIA_FILE) {
                    encapsulatedValue.xmlString = VastParserInterface.extractXmlString(
                        vastParser.xml,
                        this@MediaFileParseHelper.columnNumber,
                        columnNumber
                    )
                }
                else -> Unit
            }
        }
    }

    companion object {
        const val TAG_MEDIA_FILE = "MediaFile"
        const val ATTRIBUTE_MEDIA_FILE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEDIA_FILE_TYPE = "type"
        const val ATTRIBUTE_MEDIA_FILE_WIDTH = "width"
        const val ATTRIBUTE_MEDIA_FILE_HEIGHT = "height"
        const val ATTRIBUTE_MEDIA_FILE_CODEC = "codec"
        const val ATTRIBUTE_MEDIA_FILE_ID = "id"
        const val ATTRIBUTE_MEDIA_FILE_BITRATE = "bitrate"
        const val ATTRIBUTE_MEDIA_FILE_MAX_BITRATE = "maxBitrate"
        const val ATTRIBUTE_MEDIA_FILE_MIN_BITRATE = "minBitrate"
        const val ATTRIBUTE_MEDIA_FILE_SCALABLE = "scalable"
        const val ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
        const val ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_MEDIA_FILE_FILE_SIZE = "fileSize"
        const val ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE = "mediaType"
    }
}
