/*
 * Builds one Ad from parser events. The start tag reads id, adType, sequence and conditionalAd. A
 * nested InLine or Wrapper element is parsed by its own helper through vastParser.parseElement.
 * The closing Ad tag decides whether the ad is kept and stores its XML string from the saved start
 * column and the end column. getEncapsulatedValue returns null once an Ad has closed with neither
 * child.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.adFetcher.model.Ad
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser

public class AdParseHelper : VastParserInterface {
    private val ad = Ad()
    /**
     * This flag starts true and is cleared only at the closing Ad tag. A read before that tag
     * therefore returns the ad even if it lacks both children.
     */
    private var hasAd = true

    public var columnNumber: Int? = null

    public override fun onVastParserEvent(
        vastParser: VastXmlParser,
        vastParserEvent: ParserEvent,
        route: String,
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // This column is kept for the closing tag, which passes it to extractXmlString.
                columnNumber = parser.columnNumber
                ad.id = parser.getAttributeValue(null, ATTRIBUTE_AD_ID)
                ad.adType = parser.getAttributeValue(null, ATTRIBUTE_AD_AD_TYPE)
                // A sequence that is not an integer, such as "1.5", is left as null.
                ad.sequence =
                    parser.getAttributeValue(null, ATTRIBUTE_AD_SEQUENCE)?.toIntOrNull()
                // conditionalAd stays null when the attribute is absent. Otherwise it is converted
                // with toBooleanPermissive.
                ad.conditionalAd =
                    parser.getAttributeValue(null, ATTRIBUTE_AD_CONDITIONAL_AD)?.toBooleanPermissive()
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                // Names are compared exactly. If both InLine and Wrapper appear inside one Ad,
                // both fields are set and neither is cleared.
                if (parser.name == "InLine") {
                    // The child helper gets this route extended with the Ad tag name, so nested
                    // helpers know where they sit.
                    val inLineParseHelper =
                        vastParser.parseElement(
                            classT = InLineParseHelper::class.java,
                            route = VastXmlParser.formatRoute(route, TAG_AD),
                        )
                    ad.inLine = inLineParseHelper.getEncapsulatedValue()
                } else if (parser.name == "Wrapper") {
                    val wrapperParseHelper =
                        vastParser.parseElement(
                            classT = WrapperParseHelper::class.java,
                            route = VastXmlParser.formatRoute(route, TAG_AD),
                        )
                    ad.wrapper = wrapperParseHelper.getEncapsulatedValue()
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_AD) {
                    if (ad.inLine == null && ad.wrapper == null) {
                        // Neither InLine nor Wrapper were parsed, so the Ad returned is not
                        // valid. We hide it from the VAST response
                        hasAd = false
                    }
                    // xmlString is stored even when hasAd has just been cleared, although
                    // getEncapsulatedValue will then not return the ad.
                    val xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    ad.xmlString = xmlString
                }
            }
            else -> {
                // We don't do anything here for other events
            }
        }
    }

    /**
     * This returns the same Ad instance on every call while hasAd holds.
     */
    public override fun getEncapsulatedValue(): Ad? {
        return if (hasAd) {
            ad
        } else {
            null
        }
    }

    public companion object {
        public const val TAG_AD: String = "Ad"
        public const val ATTRIBUTE_AD_ID: String = "id"
        public const val ATTRIBUTE_AD_SEQUENCE: String = "sequence"
        public const val ATTRIBUTE_AD_CONDITIONAL_AD: String = "conditionalAd"
        public const val ATTRIBUTE_AD_AD_TYPE: String = "adType"
    }
}
