/*
 * Builds one Mezzanine model from a Mezzanine element. Attributes are read at the start tag and
 * trimmed text at text events. The end tag stores an XML string built from the parser's xml, using
 * the column saved at the start tag and the current column. Unlike MediaFile parsing, it keeps the
 * model's defaults when delivery or type is missing, and it stores null rather than 0 for
 * unparsable numbers.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import app.xml2.XmlParsers
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.Mezzanine

class MezzanineParseHelper : VastParserInterface {
    private val encapsulatedValue: Mezzanine?
    override fun getEncapsulatedValue(): Mezzanine? = encapsulatedValue
    /**
     * Set only at the start tag and read at the Mezzanine end tag; it is null if the end tag is
     * seen first.
     */
    private var columnNumber: Int? = null

    init {
        encapsulatedValue = Mezzanine()
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, parserEvent: ParserEvent, route: String) {
        XmlParsers.openParser(parserEvent, "vastParserEvent", route, "route", vastParser).run {
            when (parserEvent) {
                ParserEvent.START_TAG_EVENT -> {
                    this@MezzanineParseHelper.columnNumber = columnNumber
                    encapsulatedValue?.apply {
                        getAttributeValue(null, ATTRIBUTE_MEZZANINE_DELIVERY)?.let {
                            delivery = it
                        }
                        getAttributeValue(null, ATTRIBUTE_MEZZANINE_TYPE)?.let {
                            type = it
                        }
                        getAttributeValue(null, ATTRIBUTE_MEZZANINE_WIDTH)?.let {
                            // A value that is present but non-numeric stores null; for example,
                            // width="auto" gives null. A missing attribute leaves the earlier
                            // value.
                            width = it.toIntOrNull()
                        }
                        getAttributeValue(null, ATTRIBUTE_MEZZANINE_HEIGHT)?.let {
                            height = it.toIntOrNull()
                        }
                        // codec, id and mediaType are always assigned, so a missing attribute
                        // writes null over any default.
                        codec = getAttributeValue(null, ATTRIBUTE_MEZZANINE_CODEC)
                        id = getAttributeValue(null, ATTRIBUTE_MEZZANINE_ID)
                        getAttributeValue(null, ATTRIBUTE_MEZZANINE_FILE_SIZE)?.let {
                            fileSize = it.toIntOrNull()
                        }
                        mediaType = getAttributeValue(null, ATTRIBUTE_MEZZANINE_MEDIA_TYPE)
                    }
                }
                // Each text event replaces the value, so the last text wins.
                ParserEvent.TEXT_TAG_EVENT -> encapsulatedValue?.value = text.trim()
                ParserEvent.END_TAG_EVENT -> if (name == TAG_MEZZANINE) {
                    encapsulatedValue?.xmlString = VastParserInterface.extractXmlString(
                        vastParser.xml,
                        this@MezzanineParseHelper.columnNumber,
                        columnNumber
                    )
                }
                else -> Unit
            }
        }
    }

    companion object {
        const val TAG_MEZZANINE = "Mezzanine"
        const val ATTRIBUTE_MEZZANINE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEZZANINE_TYPE = "type"
        const val ATTRIBUTE_MEZZANINE_WIDTH = "width"
        const val ATTRIBUTE_MEZZANINE_HEIGHT = "height"
        const val ATTRIBUTE_MEZZANINE_CODEC = "codec"
        const val ATTRIBUTE_MEZZANINE_ID = "id"
        const val ATTRIBUTE_MEZZANINE_FILE_SIZE = "fileSize"
        const val ATTRIBUTE_MEZZANINE_MEDIA_TYPE = "mediaType"
    }
}
