/*
 * Builds a VastContainer from the root VAST or DAAST element as parser events arrive. The opening
 * tag supplies the version attribute and the start column. Each Ad child is handed to
 * AdParseHelper, and each Error text is collected. The closing tag stores the element's raw XML
 * slice and decides whether the container counts as empty. Only after that closing event can
 * getEncapsulatedValue return null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.VastContainer

internal class VastContainerParseHelper : VastParserInterface {

    private var columnNumber: Int? = null
    private val encapsulatedValue = VastContainer()
    /**
     * Starts true and is cleared only at the closing tag, so any read before that point returns
     * the container.
     */
    private var hasContent = true

    override fun getEncapsulatedValue(): VastContainer? = when {
        hasContent -> encapsulatedValue
        else -> null
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                encapsulatedValue.version = parser.getAttributeValue(null, ATTRIBUTE_VAST_VERSION)
            }

            ParserEvent.NEXT_TAG_EVENT -> {
                // The child route always uses VAST, even when the root element is DAAST.
                val validRoute = VastXmlParser.formatRoute(route, TAG_VAST)
                when (parser.name) {
                    "Ad" -> {
                        val ad = vastParser.parseElement(AdParseHelper::class.java, validRoute).getEncapsulatedValue()
                        ad?.let {
                            // Lists are created lazily, so a document with no usable Ad children
                            // keeps ads null rather than empty.
                            if (encapsulatedValue.ads == null) {
                                encapsulatedValue.ads = ArrayList()
                            }
                            encapsulatedValue.ads?.add(it)
                        }
                    }

                    TAG_ERROR -> {
                        vastParser.parseText()?.let { text ->
                            if (encapsulatedValue.errorList == null) {
                                encapsulatedValue.errorList = ArrayList()
                            }
                            encapsulatedValue.errorList?.add(text)
                        }
                    }
                }
            }

            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_VAST || parser.name == TAG_DAAST) {
                    // Example: a root with no Ad and no Error while not validating sets hasContent
                    // false, so the caller gets null. In validating mode the empty container is
                    // still returned.
                    if (encapsulatedValue.ads.isNullOrEmpty() && encapsulatedValue.errorList.isNullOrEmpty() && vastParser.validating.not()) {
                        hasContent = false
                    }
                    // Cut between the column recorded at the opening tag and the column at this
                    // closing tag.
                    encapsulatedValue.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    companion object {
        internal const val TAG_VAST = "VAST"
        internal const val TAG_ERROR = "Error"
        internal const val TAG_DAAST = "DAAST"
        const val ATTRIBUTE_VAST_VERSION = "version"
    }
}
