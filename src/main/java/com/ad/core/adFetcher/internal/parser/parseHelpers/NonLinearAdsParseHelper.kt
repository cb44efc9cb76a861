/*
 * Builds a NonLinearAds model from its element and may reject it. NEXT_TAG_EVENT parses NonLinear
 * children with NonLinearParseHelper and Tracking children with TrackingParseHelper. Tracking
 * children are taken only inside the first TrackingEvents level, tracked by trackingDepth. At the
 * NonLinearAds end tag the helper checks its route and stores the element's XML string. valid then
 * decides whether getEncapsulatedValue returns the model or null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import app.xml2.XmlParsers
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.NonLinearAds

class NonLinearAdsParseHelper : VastParserInterface {
    private val nonLinearAds: NonLinearAds
    private var columnNumber: Int? = null

    // Nesting depth of <TrackingEvents>; only direct children of the first level are parsed
    private var trackingDepth = 0

    /**
     * Indicates whether the ad has a valid structure
     */
    var valid = true

    init {
        nonLinearAds = NonLinearAds()
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, parserEvent: ParserEvent, route: String) {
        XmlParsers.openParser(parserEvent, "vastParserEvent", route, "route", vastParser).run {
            when (parserEvent) {
                ParserEvent.START_TAG_EVENT -> this@NonLinearAdsParseHelper.columnNumber = columnNumber
                ParserEvent.NEXT_TAG_EVENT -> {
                    val newParserRoute = VastXmlParser.formatRoute(route, TAG_NON_LINEAR_ADS)
                    when (name) {
                        "NonLinear" ->
                            vastParser.parseElement(NonLinearParseHelper::class.java, newParserRoute).getEncapsulatedValue()?.run {
                                if (nonLinearAds.nonLinearList == null) {
                                    nonLinearAds.nonLinearList = ArrayList()
                                }
                                nonLinearAds.nonLinearList?.add(this)
                            }
                        "Tracking" ->
                            if (trackingDepth == 1) {
                                // This branch runs only at depth 1, after the TrackingEvents
                                // branch has created trackingEvents, so the add has a list. A
                                // Tracking outside the wrapper is skipped.
                                vastParser.parseElement(TrackingParseHelper::class.java, VastXmlParser.formatRoute(newParserRoute, TAG_TRACKING_EVENTS))
                                    .getEncapsulatedValue()?.run {
                                        nonLinearAds.trackingEvents?.add(this)
                                    }
                            }
                        TAG_TRACKING_EVENTS -> {
                            trackingDepth++
                            if (nonLinearAds.trackingEvents == null) {
                                nonLinearAds.trackingEvents = ArrayList()
                            }
                        }
                    }
                }
                ParserEvent.END_TAG_EVENT -> when (name) {
                    TAG_NON_LINEAR_ADS -> {
                        // The route given to this helper is checked by substring, so the rule
                        // applies only when it contains InLine. For example, an InLine
                        // NonLinearAds with no NonLinear child becomes invalid, while the same
                        // element under another route stays valid.
                        if (route.contains("InLine")) {
                            if (nonLinearAds.nonLinearList.isNullOrEmpty()) {
                                valid = false
                            }
                        }
                        // The XML string is stored even when the element has been marked invalid.
                        nonLinearAds.xmlString = VastParserInterface.extractXmlString(
                            vastParser.xml,
                            this@NonLinearAdsParseHelper.columnNumber,
                            columnNumber
                        )
                    }
                    TAG_TRACKING_EVENTS -> --trackingDepth
                }
                else -> Unit
            }
        }
    }

    /**
     * valid is public and is read at call time, so a caller that changes it after parsing changes
     * what this returns.
     */
    override fun getEncapsulatedValue(): NonLinearAds? = if (valid) {
            nonLinearAds
        } else {
            null
        }

    companion object {
        const val TAG_NON_LINEAR_ADS = "NonLinearAds"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"
    }
}
