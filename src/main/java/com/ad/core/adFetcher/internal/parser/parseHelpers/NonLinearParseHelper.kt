package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.ParserEvent
import vast.model.ClickTracking
import vast.model.NonLinear
import vast.model.StaticResource

/**
 * Defines events associated with a non-linear version of the ad.
 */
internal class NonLinearParseHelper : VastParserInterface {

    /** Non-linear object, which represents this parser, that will be entirely filled in and returned. */
    private val nonLinear: NonLinear = NonLinear()
    /**
     * Starts true and is cleared only when the closing NonLinear tag fails the InLine checks;
     * getEncapsulatedValue then returns null.
     */
    private var valid: Boolean = true

    /**
     * Column of the opening tag, kept so getXmlString can slice this element's source between the
     * opening and closing tag columns.
     */
    private var columnNumber: Int? = null

    companion object {

        /** Tag Name of xml element. */
        const val TAG_NON_LINEAR = "NonLinear"

        /** Tag Name of xml element. */
        const val TAG_NON_LINEAR_CLICK_THROUGH = "NonLinearClickThrough"

        /** Tag Name of xml element. */
        const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"

        /** Tag Name of xml element. */
        const val TAG_I_FRAME_RESOURCE = "IFrameResource"

        /** Tag Name of xml element. */
        const val TAG_HTML_RESOURCE = "HTMLResource"

        /** Name of xml attribute. */
        const val ATTRIBUTE_ID = "id"

        /** Name of xml attribute. */
        const val ATTRIBUTE_WIDTH = "width"

        /** Name of xml attribute. */
        const val ATTRIBUTE_HEIGHT = "height"

        /** Name of xml attribute. */
        const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"

        /** Name of xml attribute. */
        const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"

        /** Name of xml attribute. */
        const val ATTRIBUTE_SCALABLE = "scalable"

        /** Name of xml attribute. */
        const val ATTRIBUTE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"

        /** Name of xml attribute. */
        const val ATTRIBUTE_MIN_SUGGESTED_DURATION = "minSuggestedDuration"

        /** Name of xml attribute. */
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                nonLinear.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
                // toIntOrNull turns a missing or non-numeric size such as "300px" into null
                // instead of throwing; under InLine a null width or height invalidates the
                // element.
                nonLinear.width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                nonLinear.height = parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                nonLinear.expandedHeight =
                    parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)?.toIntOrNull()
                nonLinear.expandedWidth =
                    parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()
                nonLinear.scalable =
                    parser.getAttributeValue(null, ATTRIBUTE_SCALABLE)?.toBooleanPermissive()
                nonLinear.maintainAspectRatio =
                    parser.getAttributeValue(null, ATTRIBUTE_MAINTAIN_ASPECT_RATIO)?.toBooleanPermissive()
                nonLinear.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                nonLinear.minSuggestedDuration =
                    parser.getAttributeValue(null, ATTRIBUTE_MIN_SUGGESTED_DURATION)?.parseToDurationInDouble()
            }

            // Child tags not matched below are skipped without being stored.
            ParserEvent.NEXT_TAG_EVENT -> {
                // Children are parsed with this element's tag appended to the route, so nested
                // helpers can see they sit under NonLinear.
                val childRoute: String = VastXmlParser.formatRoute(route, TAG_NON_LINEAR)
                when (parser.name) {
                    "AdParameters" -> {
                        nonLinear.adParameters =
                            vastParser.parseElement(AdParametersParseHelper::class.java, childRoute).getEncapsulatedValue()
                    }

                    StaticResourceParseHelper.TAG_STATIC_RESOURCE -> {
                        val value: StaticResource? =
                            vastParser.parseElement(StaticResourceParseHelper::class.java, childRoute).getEncapsulatedValue()
                        // A null child result is dropped. The list is created on the first real
                        // value, so it stays null when none exist; the validity check treats null
                        // and empty the same.
                        if (value != null) {
                            if (null == nonLinear.staticResources) {
                                nonLinear.staticResources = mutableListOf()
                            }
                            nonLinear.staticResources?.add(value)
                        }
                    }

                    TAG_NON_LINEAR_CLICK_TRACKING -> {
                        val value: ClickTracking? =
                            vastParser.parseElement(ClickTrackingParseHelper::class.java, childRoute).getEncapsulatedValue()
                        if (value != null) {
                            if (null == nonLinear.nonLinearClickTrackingList) {
                                nonLinear.nonLinearClickTrackingList = mutableListOf()
                            }
                            nonLinear.nonLinearClickTrackingList?.add(value)
                        }
                    }

                    TAG_NON_LINEAR_CLICK_THROUGH -> {
                        // A repeated click-through replaces the earlier one, so the last one wins.
                        nonLinear.nonLinearClickThrough = vastParser.parseText()
                    }

                    TAG_HTML_RESOURCE -> {
                        val value: String? = vastParser.parseText()
                        if (value != null) {
                            if (null == nonLinear.htmlResources) {
                                nonLinear.htmlResources = mutableListOf()
                            }
                            nonLinear.htmlResources?.add(value)
                        }
                    }

                    TAG_I_FRAME_RESOURCE -> {
                        val value: String? = vastParser.parseText()
                        if (value != null) {
                            if (null == nonLinear.iFrameResources) {
                                nonLinear.iFrameResources = mutableListOf()
                            }
                            nonLinear.iFrameResources?.add(value)
                        }
                    }
                }
            }

            ParserEvent.END_TAG_EVENT -> {
                // The name check makes sure only this element's own closing tag runs validation
                // and captures the XML.
                if (parser.name == TAG_NON_LINEAR) {
                    // Validation runs only for routes containing "InLine"; under any other route a
                    // NonLinear with no resources or size is still returned.
                    if(route.contains("InLine")) {
                        // If at least one static resource with non-null value and non-null creativeType
                        // or one iFrame resource or one HTML resource had been found, then we have
                        // a valid piece of data:
                        if (nonLinear.staticResources?.filter { it.value != null && it.creativeType != null }.isNullOrEmpty() &&
                            nonLinear.iFrameResources.isNullOrEmpty() &&
                            nonLinear.htmlResources.isNullOrEmpty()
                        ) {
                            valid = false
                        }
                        // If no width or height had been found, then we have an invalid piece of data:
                        if (nonLinear.width == null || nonLinear.height == null) {
                            valid = false
                        }
                    }
                    // The XML string is captured whether or not the element passed validation.
                    nonLinear.xmlString = VastParserInterface.extractXmlString(xml = vastParser.xml, columnNumber = columnNumber, parser.columnNumber)
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }

    override fun getEncapsulatedValue(): NonLinear? {
        // If the data had been invalid, then we are returning with null.
        return if (valid) nonLinear else null
    }
}
