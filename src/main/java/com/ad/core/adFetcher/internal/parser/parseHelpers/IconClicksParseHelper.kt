/*
 * Collects an IconClicks element into an IconClicks object. The start tag records the start
 * column. A child IconClickThrough is read directly as text, and each IconClickTracking child is
 * parsed by IconClickTrackingParseHelper and appended to a list. The closing IconClicks tag cuts
 * the element's raw XML. Other child tags are ignored.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.ParserEvent.END_TAG_EVENT
import com.obleno.core.vast.ParserEvent.NEXT_TAG_EVENT
import com.obleno.core.vast.ParserEvent.START_TAG_EVENT
import com.obleno.core.vast.VastXmlParser
import vast.model.IconClicks

class IconClicksParseHelper : VastParserInterface {

    companion object {
        const val TAG_ICON_CLICKS = "IconClicks"
        const val TAG_ICON_CLICK_THROUGH = "IconClickThrough"
    }

    private val iconClicks = IconClicks()
    private var lineNumber: Int? = null

    override fun getEncapsulatedValue(): IconClicks? {
        // Never null; an IconClicks element with no children still yields an object, with an empty
        // click-through and a null tracking list.
        return iconClicks
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
            }

            NEXT_TAG_EVENT -> {
                // Tracking children get a route built from this route and the IconClicks tag.
                val iconClicksRoute = VastXmlParser.formatRoute(route, TAG_ICON_CLICKS)
                when (parser.name) {
                    TAG_ICON_CLICK_THROUGH -> {
                        // A null text result becomes an empty string. A second IconClickThrough
                        // overwrites the first.
                        iconClicks.iconClickThrough = vastParser.parseText() ?: ""
                    }

                    IconClickTrackingParseHelper.TAG_ICON_CLICK_TRACKING -> {
                        val encapsulatedValue = vastParser.parseElement(
                            IconClickTrackingParseHelper::class.java, iconClicksRoute
                        ).getEncapsulatedValue()
                        encapsulatedValue?.let {
                            // The list is created lazily, so it stays null when no tracking child
                            // appears. Entries keep document order.
                            if (iconClicks.iconClickTrackingList == null) {
                                iconClicks.iconClickTrackingList = ArrayList()
                            }
                            iconClicks.iconClickTrackingList?.add(it)
                        }
                    }
                }
            }

            END_TAG_EVENT -> when (parser.name) {
                // The saved start column and this end column bound the XML passed to
                // extractXmlString.
                TAG_ICON_CLICKS -> {
                    iconClicks.xmlString = VastParserInterface.extractXmlString(
                        vastParser.xml,
                        lineNumber,
                        parser.columnNumber
                    )
                }
            }

            else -> {}
        }
    }
}
