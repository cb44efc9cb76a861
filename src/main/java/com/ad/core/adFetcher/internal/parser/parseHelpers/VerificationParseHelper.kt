/*
 * Builds a Verification from a Verification element. The vendor attribute and start column come
 * from the opening tag. ExecutableResource and JavaScriptResource children go to their own helpers
 * and are appended to lists, and VerificationParameters is read as text. Tracking children are
 * parsed only while inside one TrackingEvents element, tracked by a depth counter. The closing
 * Verification tag stores the raw XML slice.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.Verification

internal class VerificationParseHelper : VastParserInterface {

    private var columnNumber: Int? = null
    /**
     * Raised at each TrackingEvents start and lowered at its end, so it is 1 only between a single
     * TrackingEvents open and close.
     */
    private var trackingEventsDepth = 0
    private val encapsulatedValue = Verification()

    override fun getEncapsulatedValue(): Verification? = encapsulatedValue

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Vendor is assigned only when the attribute exists; otherwise the Verification
                // object's own default is left in place.
                parser.getAttributeValue(null, "vendor")?.let {
                    encapsulatedValue.vendor = it
                }
            }

            ParserEvent.NEXT_TAG_EVENT -> {
                val validRoute = VastXmlParser.formatRoute(route, TAG_VERIFICATION)
                when (parser.name) {
                    TAG_EXECUTABLE_RESOURCE -> {
                        val executableResource = vastParser.parseElement(ExecutableResourceParseHelper::class.java, validRoute).getEncapsulatedValue()
                        executableResource?.let {
                            if (encapsulatedValue.executableResources == null) {
                                encapsulatedValue.executableResources = ArrayList()
                            }
                            encapsulatedValue.executableResources?.add(it)
                        }
                    }

                    "Tracking" -> {
                        // Example: Verification > TrackingEvents > Tracking sees depth 1 and its
                        // result is added, while a Tracking directly under Verification sees depth
                        // 0 and is ignored. The route passed includes TrackingEvents, so the child
                        // is routed as nested under it.
                        if (trackingEventsDepth == 1) {
                            vastParser.parseElement(
                                TrackingVerificationParseHelper::class.java,
                                VastXmlParser.formatRoute(validRoute, TAG_TRACKING_EVENTS)
                            ).getEncapsulatedValue()?.let {
                                // trackingEvents is not null here, because reaching depth 1
                                // requires the TrackingEvents branch, which creates the list.
                                encapsulatedValue.trackingEvents?.add(it)
                            }
                        }
                    }

                    TAG_TRACKING_EVENTS -> {
                        trackingEventsDepth++
                        if (encapsulatedValue.trackingEvents == null) {
                            encapsulatedValue.trackingEvents = ArrayList()
                        }
                    }

                    TAG_VERIFICATION_PARAMETERS -> {
                        // A VerificationParameters element without text is stored as an empty
                        // string rather than null.
                        encapsulatedValue.verificationParameters = vastParser.parseText() ?: ""
                    }

                    TAG_JAVASCRIPT_RESOURCE -> {
                        val javaScriptResource = vastParser.parseElement(JavaScriptResourceParseHelper::class.java, validRoute).getEncapsulatedValue()
                        javaScriptResource?.let {
                            if (encapsulatedValue.javaScriptResources == null) {
                                encapsulatedValue.javaScriptResources = ArrayList()
                            }
                            encapsulatedValue.javaScriptResources?.add(it)
                        }
                    }
                }
            }

            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    // Lowering the depth here stops Tracking elements that come after the closed
                    // TrackingEvents from being collected.
                    TAG_TRACKING_EVENTS -> trackingEventsDepth--
                    TAG_VERIFICATION -> {
                        encapsulatedValue.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        internal const val TAG_VERIFICATION = "Verification"
        private const val TAG_EXECUTABLE_RESOURCE = "ExecutableResource"
        private const val TAG_JAVASCRIPT_RESOURCE = "JavaScriptResource"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"
        const val TAG_VERIFICATION_PARAMETERS = "VerificationParameters"
    }
}
