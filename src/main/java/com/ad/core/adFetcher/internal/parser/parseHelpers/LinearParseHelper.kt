/*
 * Builds a Linear2 model from a VAST Linear element. The start tag records the column and the raw
 * skipoffset. Each child start tag is read as text, handed to a child helper, or counted as a
 * TrackingEvents or Icons container. The end tag checks validity and stores the element's XML.
 * Whether the route contains InLine decides which children are read: Duration, AdParameters and
 * MediaFiles only inside InLine, the rest always. One instance handles one Linear, and validity is
 * only settled at its end tag.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.Linear2

internal class LinearParseHelper : VastParserInterface {

    companion object {
        const val TAG_LINEAR = "Linear"
        const val ATTRIBUTE_LINEAR_SKIP_OFFSET = "skipoffset"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"
        const val TAG_ICONS = "Icons"
        const val TAG_DURATION = "Duration"
    }

    private var startColumn: Int? = null

    // Initializing the encapsulated value to the default value
    private val linear = Linear2()

    // Only exposed while the parsed Linear is valid
    override fun getEncapsulatedValue(): Linear2? = if (valid) {
            linear
        } else {
            null
        }
    /**
     * Open TrackingEvents and Icons levels; a Tracking or Icon child is only kept at depth 1, so
     * ones outside their container or nested deeper are skipped.
     */
    private var trackingEventsDepth = 0
    private var iconsDepth = 0
    /**
     * Only cleared at the Linear end tag, for an InLine Linear without media files outside
     * validating mode.
     */
    private var valid = true

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                when (parser.name) {
                    TAG_LINEAR -> {
                        startColumn = parser.columnNumber
                        linear.skipoffset = parser.getAttributeValue(null, ATTRIBUTE_LINEAR_SKIP_OFFSET)
                    }
                }
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                val parsingRoute = VastXmlParser.formatRoute(route, TAG_LINEAR)
                // InLineParseHelper puts InLine into the routes it hands its children, so this is
                // true for a Linear under an InLine.
                val isInLine = route.contains(InLineParseHelper.TAG_IN_LINE)

                when (parser.name) {
                    TAG_DURATION -> {
                        if (isInLine) {
                            // Missing text gives 0.0 through the elvis operator.
                            linear.duration = vastParser.parseText()?.parseToDurationInDouble() ?: 0.0
                        }
                    }
                    "AdParameters" -> {
                        if (isInLine) {
                            linear.adParameters = vastParser.parseElement(AdParametersParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                        }
                    }
                    "MediaFiles" -> {
                        if (isInLine) {
                            linear.mediaFiles = vastParser.parseElement(MediaFilesParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                        }
                    }
                    "VideoClicks" -> {
                        linear.videoClicks = vastParser.parseElement(VideoClicksParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                    }
                    TAG_TRACKING_EVENTS -> {
                        trackingEventsDepth++
                        if (linear.trackingEvents == null) {
                            linear.trackingEvents = arrayListOf()
                        }
                    }
                    "Tracking" -> {
                        if (trackingEventsDepth == 1) {
                            val tracking = vastParser.parseElement(
                                TrackingParseHelper::class.java,
                                VastXmlParser.formatRoute(parsingRoute, TAG_TRACKING_EVENTS)
                            ).getEncapsulatedValue()
                            if (tracking != null) {
                                linear.trackingEvents?.add(tracking)
                            }
                        }
                    }
                    TAG_ICONS -> {
                        iconsDepth++
                        if (linear.icons == null) {
                            linear.icons = arrayListOf()
                        }
                    }
                    "Icon" -> {
                        if (iconsDepth == 1) {
                            val icon = vastParser.parseElement(
                                VastIconParseHelper::class.java,
                                VastXmlParser.formatRoute(parsingRoute, TAG_ICONS)
                            ).getEncapsulatedValue()
                            if (icon != null) {
                                linear.icons?.add(icon)
                            }
                        }
                    }
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_TRACKING_EVENTS -> {
                        trackingEventsDepth--
                    }
                    TAG_ICONS -> {
                        iconsDepth--
                    }
                    TAG_LINEAR -> {
                        if (route.contains(InLineParseHelper.TAG_IN_LINE)) {
                            // Because validating is checked here, validating mode never marks the
                            // Linear invalid, and outside InLine routes missing media files never
                            // do either.
                            if (linear.mediaFiles == null && !vastParser.validating) {
                                // No media files were parsed, it's invalid
                                valid = false
                            }
                        }
                        linear.xmlString = VastParserInterface.extractXmlString(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }
}
