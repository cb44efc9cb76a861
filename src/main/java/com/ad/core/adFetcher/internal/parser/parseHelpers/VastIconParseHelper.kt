/*
 * Turns an Icon element into a VastIcon. Every attribute is read from the opening tag, and numeric
 * ones are parsed leniently so that bad values become null instead of failing. Child elements are
 * then dispatched by name: StaticResource and IconClicks go to their own helpers, and the
 * view-tracking and resource tags are read as plain text into lists. The closing Icon tag stores
 * the raw XML slice between the recorded start column and the end column.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.VastIcon

internal class VastIconParseHelper : VastParserInterface {

    /**
     * Column of the opening Icon tag, kept until the closing tag so the XML slice can be cut; it
     * stays null if no START_TAG_EVENT arrived.
     */
    private var columnNumber: Int? = null
    private val encapsulatedValue = VastIcon()

    override fun getEncapsulatedValue(): VastIcon? = encapsulatedValue

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                encapsulatedValue.program = parser.getAttributeValue(null, ATTRIBUTE_PROGRAM)
                // toIntOrNull turns a missing or non-numeric value into null; for example
                // width="64" gives 64, while "64px" gives null.
                encapsulatedValue.width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                encapsulatedValue.height = parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                encapsulatedValue.xPosition = parser.getAttributeValue(null, ATTRIBUTE_XPOSITION)
                encapsulatedValue.yPosition = parser.getAttributeValue(null, ATTRIBUTE_YPOSITION)
                // The duration text is converted by parseToDurationInDouble only when the
                // attribute is present; an absent attribute leaves duration null.
                encapsulatedValue.duration = parser.getAttributeValue(null, ATTRIBUTE_DURATION)?.parseToDurationInDouble()
                encapsulatedValue.offset = parser.getAttributeValue(null, ATTRIBUTE_OFFSET)
                encapsulatedValue.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                // pxratio is kept as a BigDecimal, so "1.5" becomes exactly 1.5; unparseable text
                // yields null.
                encapsulatedValue.pxratio = parser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
            }

            ParserEvent.NEXT_TAG_EVENT -> {
                val validRoute = VastXmlParser.formatRoute(route, TAG_ICON)
                when (parser.name) {
                    "StaticResource" -> {
                        // A StaticResource whose helper returns null is dropped and does not
                        // create the list.
                        vastParser.parseElement(StaticResourceParseHelper::class.java, validRoute).getEncapsulatedValue()?.let {
                            if (encapsulatedValue.staticResources == null) {
                                encapsulatedValue.staticResources = ArrayList()
                            }
                            encapsulatedValue.staticResources?.add(it)
                        }
                    }
                    "IconClicks" -> {
                        // IconClicks holds a single value, so a later IconClicks element replaces
                        // an earlier one.
                        encapsulatedValue.iconClicks =
                            vastParser.parseElement(IconClicksParseHelper::class.java, validRoute).getEncapsulatedValue()
                    }
                    TAG_ICON_VIEW_TRACKING -> {
                        // Unlike staticResources, the three text lists below are created before
                        // the text is read. An element with no text therefore still leaves an
                        // empty, non-null list.
                        if (encapsulatedValue.iconViewTrackingList == null) {
                            encapsulatedValue.iconViewTrackingList = ArrayList()
                        }
                        vastParser.parseText()?.let { encapsulatedValue.iconViewTrackingList?.add(it) }
                    }
                    TAG_IFRAME_RESOURCE -> {
                        if (encapsulatedValue.iFrameResources == null) {
                            encapsulatedValue.iFrameResources = ArrayList()
                        }
                        vastParser.parseText()?.let { encapsulatedValue.iFrameResources?.add(it) }
                    }
                    TAG_HTML_RESOURCE -> {
                        if (encapsulatedValue.htmlResources == null) {
                            encapsulatedValue.htmlResources = ArrayList()
                        }
                        vastParser.parseText()?.let { encapsulatedValue.htmlResources?.add(it) }
                    }
                }
            }

            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_ICON -> {
                        encapsulatedValue.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        internal const val TAG_ICON = "Icon"
        internal const val TAG_ICON_VIEW_TRACKING = "IconViewTracking"
        internal const val TAG_IFRAME_RESOURCE = "IFrameResource"
        internal const val TAG_HTML_RESOURCE = "HTMLResource"
        const val ATTRIBUTE_PROGRAM = "program"
        const val ATTRIBUTE_WIDTH = "width"
        const val ATTRIBUTE_HEIGHT = "height"
        const val ATTRIBUTE_DURATION = "duration"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_XPOSITION = "xPosition"
        const val ATTRIBUTE_YPOSITION = "yPosition"
        const val ATTRIBUTE_OFFSET = "offset"
        const val ATTRIBUTE_PX_RATIO = "pxratio"
    }
}
