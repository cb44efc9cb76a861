/*
 * Builds one CompanionVast model from a Companion element and its children, then judges whether it
 * carries something displayable. The model is replaced through copy on every change rather than
 * mutated, and list fields are rebuilt by copying the old list and appending to it. Start-tag
 * attributes fill the sizes and settings. Child tags arriving as NEXT_TAG_EVENT are either read as
 * text or delegated to their own helpers via parseElement. The closing Companion tag runs
 * validation and records the raw XML, and CompanionAdsParseHelper skips the result when
 * getEncapsulatedValue returns null.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.CompanionVast

internal class CompanionVastParseHelper : VastParserInterface {

    /**
     * Held in a var because each update assigns a fresh copy; a reference taken earlier keeps the
     * older object and does not see later changes.
     */
    private var companionVast = CompanionVast()
    var columnNumber: Int? = null
    /**
     * Nesting level of TrackingEvents elements: raised at each TrackingEvents child tag and
     * lowered at its end tag.
     */
    private var trackingDepth = 0
    /**
     * Cleared only at the closing Companion tag under an InLine route; once false,
     * getEncapsulatedValue returns null.
     */
    var valid = true

    override fun getEncapsulatedValue(): CompanionVast? {
        return if (valid)
            companionVast
        else
            null
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val xmlParser = vastParser.parser

        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = xmlParser.columnNumber

                val id = xmlParser.getAttributeValue(null, ATTRIBUTE_ID)
                // Numeric attributes use toIntOrNull, so a missing or non-numeric value such as
                // width="300px" becomes null instead of failing the parse.
                val width =
                    xmlParser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                val height =
                    xmlParser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                val expandedHeight =
                    xmlParser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)
                        ?.toIntOrNull()
                val expandedWidth =
                    xmlParser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)
                        ?.toIntOrNull()
                val assetHeight =
                    xmlParser.getAttributeValue(null, ATTRIBUTE_ASSET_HEIGHT)
                        ?.toIntOrNull()
                val assetWidth =
                    xmlParser.getAttributeValue(null, ATTRIBUTE_ASSET_WIDTH)
                        ?.toIntOrNull()
                val apiFramework = xmlParser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                val adSlotId = xmlParser.getAttributeValue(null, ATTRIBUTE_AD_SLOT_ID)
                // A decimal ratio such as "1.5" parses to BigDecimal 1.5; anything unparsable
                // becomes null.
                val pxratio =
                    xmlParser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
                // An absent renderingMode attribute is stored as "default", so this field is never
                // null after the start tag.
                val renderingMode = xmlParser.getAttributeValue(null, ATTRIBUTE_RENDERING_MODE) ?: "default"
                // All start-tag attributes are applied in a single copy that overwrites only these
                // eleven fields.
                companionVast = companionVast.copy(
                    id = id,
                    width = width,
                    height = height,
                    expandedHeight = expandedHeight,
                    expandedWidth = expandedWidth,
                    assetWidth = assetWidth,
                    assetHeight = assetHeight,
                    apiFramework = apiFramework,
                    adSlotId = adSlotId,
                    pxRatio = pxratio,
                    renderingMode = renderingMode
                )
            }

            ParserEvent.NEXT_TAG_EVENT -> {
                val nextRoute = VastXmlParser.formatRoute(route, "NonLinear")
                when (xmlParser.name) {
                    "AdParameters" -> {
                        // The AdParameters helper's result is assigned even when null, so an
                        // element that yields no value clears any earlier adParameters.
                        companionVast = companionVast.copy(
                            adParameters = vastParser.parseElement(
                                AdParametersParseHelper::class.java,
                                nextRoute
                            ).getEncapsulatedValue()
                        )
                    }

                    TAG_ALT_TEXT -> {
                        // AltText and CompanionClickThrough keep only the last occurrence; a
                        // repeated tag overwrites the earlier text.
                        companionVast = companionVast.copy(altText = vastParser.parseText())
                    }
                    TAG_COMPANION_CLICK_THROUGH -> {
                        companionVast = companionVast.copy(companionClickThrough = vastParser.parseText())
                    }
                    TAG_COMPANION_CLICK_TRACKING -> {
                        // Each CompanionClickTracking goes through ClickTrackingParseHelper, whose
                        // value is never null, and is appended; two such tags give a list of two
                        // in document order.
                        vastParser.parseElement(
                            ClickTrackingParseHelper::class.java,
                            nextRoute
                        ).getEncapsulatedValue()?.let { tracking ->
                            companionVast =
                                companionVast.copy(
                                    companionClickTracking = companionVast.companionClickTracking.orEmpty().toMutableList().apply {
                                        add(tracking)
                                    }
                                )
                        }
                    }
                    TAG_HTML_RESOURCE -> {
                        // HTML and IFrame resources are appended only when parseText returns
                        // non-null text.
                        vastParser.parseText()?.let { resource ->
                            companionVast =
                                companionVast.copy(
                                    htmlResources = companionVast.htmlResources.orEmpty().toMutableList().apply {
                                        add(resource)
                                    }
                                )
                        }
                    }
                    TAG_I_FRAME_RESOURCE -> {
                        vastParser.parseText()?.let { resource ->
                            companionVast =
                                companionVast.copy(
                                    iFrameResources = companionVast.iFrameResources.orEmpty().toMutableList().apply {
                                        add(resource)
                                    }
                                )
                        }
                    }
                    "StaticResource" -> {
                        // A null result from the static resource helper is dropped, and the
                        // entries that are kept are filtered again by value and creativeType at
                        // the closing tag.
                        vastParser.parseElement(
                            StaticResourceParseHelper::class.java,
                            nextRoute
                        ).getEncapsulatedValue()?.let { resource ->
                            companionVast =
                                companionVast.copy(
                                    staticResources = companionVast.staticResources.orEmpty().toMutableList().apply {
                                        add(resource)
                                    }
                                )
                        }
                    }

                    TAG_TRACKING_EVENTS -> {
                        // A TrackingEvents directly inside the Companion raises the depth to 1,
                        // while one nested inside it reaches 2.
                        trackingDepth++
                        if (companionVast.trackingEvents == null)
                            // The list is created at the first TrackingEvents, so an empty
                            // TrackingEvents element leaves an empty list rather than null.
                            companionVast =
                                companionVast.copy(
                                    trackingEvents = arrayListOf()
                                )
                    }
                    "Tracking" -> {
                        // Only trackings directly inside this companion's TrackingEvents are collected
                        if (trackingDepth == 1) {
                            // The route given to the tracking helper adds a TrackingEvents segment
                            // on top of nextRoute.
                            vastParser.parseElement(
                                TrackingParseHelper::class.java,
                                VastXmlParser.formatRoute(nextRoute, TAG_TRACKING_EVENTS)
                            ).getEncapsulatedValue()?.let { tracking ->
                                companionVast =
                                    companionVast.copy(
                                        trackingEvents = companionVast.trackingEvents.orEmpty().toMutableList().apply {
                                            add(tracking)
                                        }
                                    )
                            }
                        }
                    }
                }
            }

            ParserEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    TAG_TRACKING_EVENTS -> {
                        // Balances the increment made when the TrackingEvents child tag arrived,
                        // returning the depth to 0 after a top-level block closes.
                        trackingDepth--
                    }
                    TAG_COMPANION -> {
                        // Only routes containing "InLine" are checked; other companions remain
                        // valid with no resources at all.
                        if (route.contains("InLine")) {
                            // A static resource counts only if both value and creativeType are
                            // present. One StaticResource missing creativeType and no HTML or
                            // IFrame resources leaves all three empty, so the companion is marked
                            // invalid and CompanionAdsParseHelper drops it.
                            val mediaFiles = companionVast.staticResources?.filter {
                                    it.value != null && it.creativeType != null
                                }
                            val iframeFiles = companionVast.iFrameResources
                            val htmlFiles = companionVast.htmlResources

                            if (mediaFiles.isNullOrEmpty() && iframeFiles.isNullOrEmpty() && htmlFiles.isNullOrEmpty()) {
                                valid = false
                            }
                        }

                        // The raw XML is stored for invalid companions too, even though
                        // getEncapsulatedValue hides them.
                        companionVast = companionVast.copy(xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, xmlParser.columnNumber))
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG_COMPANION = "Companion"
        const val TAG_ALT_TEXT = "AltText"
        const val TAG_HTML_RESOURCE = "HTMLResource"
        const val TAG_I_FRAME_RESOURCE = "IFrameResource"
        const val TAG_COMPANION_CLICK_THROUGH = "CompanionClickThrough"
        const val TAG_COMPANION_CLICK_TRACKING = "CompanionClickTracking"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"

        const val ATTRIBUTE_ID = "id"
        const val ATTRIBUTE_WIDTH = "width"
        const val ATTRIBUTE_HEIGHT = "height"
        const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"
        const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"
        const val ATTRIBUTE_ASSET_HEIGHT = "assetHeight"
        const val ATTRIBUTE_ASSET_WIDTH = "assetWidth"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_AD_SLOT_ID = "adSlotId"
        const val ATTRIBUTE_PX_RATIO = "pxratio"
        const val ATTRIBUTE_RENDERING_MODE = "renderingMode"
    }
}
