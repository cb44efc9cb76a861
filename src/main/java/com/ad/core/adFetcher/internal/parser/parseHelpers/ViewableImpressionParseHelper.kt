/*
 * Builds a ViewableImpression object from the events of a single ViewableImpression element. On
 * the start event it stores the id attribute and the start column. Each child event then files its
 * text into the list for Viewable, ViewUndetermined or NotViewable, and unknown children are
 * ignored. The closing event saves the element's raw XML. getEncapsulatedValue always returns the
 * same non-null object, so it is complete only after the closing event.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.ViewableImpression

internal class ViewableImpressionParseHelper : VastParserInterface {

    companion object {
        const val TAG_VIEWABLE_IMPRESSION = "ViewableImpression"
        const val TAG_VIEWABLE = "Viewable"
        const val TAG_VIEW_UNDETERMINED = "ViewUndetermined"
        const val TAG_NOT_VIEWABLE = "NotViewable"

        const val ATTRIBUTE_VIEWABLE_IMPRESSION_ID = "id"
    }

    private val viewableData = ViewableImpression()
    /**
     * Stays null until the start event. Paired with the closing column, it marks where the raw XML
     * slice begins.
     */
    private var startColumn: Int? = null

    override fun getEncapsulatedValue(): ViewableImpression? = viewableData

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                viewableData.viewableImpressionId = parser.getAttributeValue(null, ATTRIBUTE_VIEWABLE_IMPRESSION_ID)
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                // Missing text becomes an empty string, so an empty child still adds an entry to
                // its list.
                val tagValue = vastParser.parseText() ?: ""
                when (parser.name) {
                    TAG_VIEWABLE -> viewableData.viewable.add(tagValue)
                    TAG_VIEW_UNDETERMINED -> viewableData.viewUndetermined.add(tagValue)
                    TAG_NOT_VIEWABLE -> viewableData.notViewable.add(tagValue)
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                // The name check means only the element's own closing tag sets xmlString.
                if (parser.name == TAG_VIEWABLE_IMPRESSION) {
                    viewableData.xmlString = VastParserInterface.extractXmlString(vastParser.xml, startColumn, parser.columnNumber)
                }
            }
            else -> {
            }
        }
    }

}
