/*
 * Fills a VastExtension from an Extension element. The type attribute and start column come from
 * the opening tag. Verification children nested directly under AdVerifications go to
 * VerificationParseHelper, while AdContext, CompanionZoneId and Position are read as text. A depth
 * counter, raised and lowered on AdVerifications tags, decides which Verification elements count.
 * The closing Extension tag stores the raw XML slice, and the object is returned whether or not
 * anything was filled in.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.VastExtension

internal class VastExtensionParseHelper : VastParserInterface {

    private var columnNumber: Int? = null
    /**
     * Counts open AdVerifications tags: it goes up at each AdVerifications start and down at its
     * end.
     */
    private var adVerificationsDepth = 0
    private val encapsulatedValue = VastExtension()

    override fun getEncapsulatedValue(): VastExtension? = encapsulatedValue

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                encapsulatedValue.type = parser.getAttributeValue(null, ATTRIBUTE_TYPE)
            }

            ParserEvent.NEXT_TAG_EVENT -> {
                val validRoute = VastXmlParser.formatRoute(route, TAG_EXTENSION)
                when (parser.name) {
                    TAG_AD_VERIFICATIONS -> {
                        // Creating the list here means an AdVerifications with no Verification
                        // still yields an empty, non-null list.
                        adVerificationsDepth++
                        if (encapsulatedValue.adVerifications == null) {
                            encapsulatedValue.adVerifications = ArrayList()
                        }
                    }
                    VerificationParseHelper.TAG_VERIFICATION -> {
                        // Only a Verification seen at depth exactly 1 is parsed. Example:
                        // Extension > AdVerifications > Verification gives depth 1 and is added,
                        // while a Verification directly under Extension sees depth 0 and is
                        // skipped.
                        if (adVerificationsDepth == 1) {
                            vastParser.parseElement(
                                VerificationParseHelper::class.java,
                                VastXmlParser.formatRoute(validRoute, TAG_AD_VERIFICATIONS)
                            ).getEncapsulatedValue()?.let {
                                encapsulatedValue.adVerifications?.add(it)
                            }
                        }
                    }
                    TAG_AD_CONTEXT -> {
                        encapsulatedValue.adContext = vastParser.parseText()
                    }
                    TAG_COMPANION_ZONE_ID -> {
                        encapsulatedValue.companionZoneId = vastParser.parseText()
                    }
                    TAG_POSITION -> {
                        encapsulatedValue.position = vastParser.parseText()
                    }
                }
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Each text event overwrites value with trimmed text, so only the last text seen
                // is kept.
                encapsulatedValue.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_AD_VERIFICATIONS -> {
                        adVerificationsDepth--
                    }
                    TAG_EXTENSION -> {
                        encapsulatedValue.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG_EXTENSION = "Extension"
        private const val TAG_AD_VERIFICATIONS = "AdVerifications"
        const val ATTRIBUTE_TYPE = "type"
        const val TAG_AD_CONTEXT = "AdContext"
        const val TAG_COMPANION_ZONE_ID = "CompanionZoneId"
        const val TAG_POSITION = "Position"
    }
}
