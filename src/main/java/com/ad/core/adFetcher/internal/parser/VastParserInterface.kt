/*
 * Declares the callbacks a VAST model parser implements. The XML parser reports each element to
 * onVastParserEvent with its route, and getEncapsulatedValue returns the value the implementation
 * holds. The companion helper slices raw XML through XmlSlicer.
 */
package com.ad.core.adFetcher.internal.parser

import app.xml.XmlSlicer
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastParseException
import com.obleno.core.vast.VastXmlParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

interface VastParserInterface {

    /**
     * The helper can be called without an instance, so every implementation slices XML the same
     * way; its null result must be handled.
     */
    companion object {
        /** Cuts one element's raw XML out of the document, from its start tag's column to its end tag's. */
        fun extractXmlString(xml: String, columnNumber: Int?, endColumnNumber: Int): String? =
            XmlSlicer.extractXmlSegment(xml, columnNumber, endColumnNumber)
    }

    /**
     * Called once per parsed element with its path; may fail with parse, I/O, XML or reflection
     * exceptions.
     */
    @Throws(
        VastParseException.MalformedXmlException::class, VastParseException.UnexpectedValueException::class,
        IOException::class, IllegalAccessException::class, InstantiationException::class, XmlPullParserException::class
    )
    fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String)

    /**
     * Nullable, so callers must handle a parser that produced no value.
     */
    fun getEncapsulatedValue(): Any?
}
