/*
 * Builds a Wrapper model from the events of a VAST Wrapper element. The start event reads three
 * boolean attributes and records the column. Each child event either stores text directly or hands
 * the child to another parse helper through parseElement, extending the route with Wrapper. Two
 * depth counters track how deeply Creatives and AdVerifications are nested. The closing Wrapper
 * event checks for an ad tag URI and captures the raw XML, and only after that event does
 * getEncapsulatedValue give its final answer: null for a discarded wrapper.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.Wrapper

internal class WrapperParseHelper : VastParserInterface {

    companion object {
        const val TAG_WRAPPER = "Wrapper"
        const val TAG_AD_VERIFICATIONS = "AdVerifications"
        const val TAG_VAST_AD_TAG_URI = "VASTAdTagURI"
        const val TAG_ERROR = "Error"
        const val TAG_EXTENSIONS = "Extensions"
        const val TAG_CREATIVES = "Creatives"

        const val ATTRIBUTE_FOLLOW_ADDITIONAL_WRAPPERS = "followAdditionalWrappers"
        const val ATTRIBUTE_ALLOW_MULTIPLE_ADS = "allowMultipleAds"
        const val ATTRIBUTE_FALLBACK_ON_NO_AD = "fallbackOnNoAd"
    }

    private val wrapperData = Wrapper()
    /**
     * Starts true and only becomes false at the closing Wrapper tag, so any earlier call returns
     * the partly filled object.
     */
    private var isValid = true
    private var startColumn: Int? = null
    /**
     * Incremented on each Creatives start and decremented on its end, so a Creatives nested inside
     * another one pushes the count to 2.
     */
    private var creativesDepth = 0
    private var adVerificationsDepth = 0

    override fun getEncapsulatedValue(): Wrapper? {
        return if (isValid) wrapperData else null
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // A missing attribute defaults to true here and to false for allowMultipleAds.
                // fallbackOnNoAd stays null, so its absence can still be told apart from false.
                wrapperData.followAdditionalWrappers = parser.getAttributeValue(null, ATTRIBUTE_FOLLOW_ADDITIONAL_WRAPPERS)?.toBooleanPermissive() ?: true
                wrapperData.allowMultipleAds = parser.getAttributeValue(null, ATTRIBUTE_ALLOW_MULTIPLE_ADS)?.toBooleanPermissive() ?: false
                wrapperData.fallbackOnNoAd = parser.getAttributeValue(null, ATTRIBUTE_FALLBACK_ON_NO_AD)?.toBooleanPermissive()
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                // This route is passed to each child helper so it receives its position below
                // Wrapper.
                val myRoute = VastXmlParser.formatRoute(route, TAG_WRAPPER)
                when (parser.name) {
                    TAG_ERROR -> {
                        // Lists are created lazily, so null means the element never appeared.
                        if (wrapperData.errors == null) wrapperData.errors = mutableListOf()
                        wrapperData.errors?.add(vastParser.parseText() ?: "")
                    }
                    TAG_CREATIVES -> {
                        // The list is created as soon as Creatives opens, so a Creatives with no
                        // usable Creative gives an empty list rather than null.
                        creativesDepth++
                        if (wrapperData.creatives == null) wrapperData.creatives = mutableListOf()
                    }
                    TAG_EXTENSIONS -> {
                        if (wrapperData.extensions == null) wrapperData.extensions = mutableListOf()
                    }
                    "Creative" -> {
                        // only direct children of the outermost Creatives element are parsed
                        if (creativesDepth == 1) {
                            // Creative children get the route Wrapper then Creatives, one level
                            // deeper than other children.
                            val route = VastXmlParser.formatRoute(myRoute, TAG_CREATIVES)
                            val creative = vastParser.parseElement(CreativeParseHelper::class.java, route).getEncapsulatedValue()
                            // A Creative whose helper returns null is dropped.
                            if (creative != null) wrapperData.creatives?.add(creative)
                        }
                    }
                    "AdSystem" -> wrapperData.adSystem = vastParser.parseElement(AdSystemParseHelper::class.java, myRoute).getEncapsulatedValue()
                    // Missing text yields an empty string, which marks the wrapper invalid at its
                    // closing tag.
                    TAG_VAST_AD_TAG_URI -> wrapperData.vastAdTagUri = vastParser.parseText() ?: ""
                    "Pricing" -> wrapperData.pricing = vastParser.parseElement(PricingParseHelper::class.java, myRoute).getEncapsulatedValue()
                    "Impression" -> {
                        // Unlike creatives, the impressions list is created only once a non-null
                        // impression arrives.
                        val impression = vastParser.parseElement(ImpressionParseHelper::class.java, myRoute).getEncapsulatedValue()
                        if (impression != null) {
                            if (wrapperData.impressions == null) wrapperData.impressions = mutableListOf()
                            wrapperData.impressions?.add(impression)
                        }
                    }
                    "BlockedAdCategories" -> {
                        val value = vastParser.parseElement(BlockedAdCategoriesParseHelper::class.java, myRoute).getEncapsulatedValue()
                        if (value != null) {
                            if (wrapperData.blockedAdCategories == null) wrapperData.blockedAdCategories = mutableListOf()
                            wrapperData.blockedAdCategories?.add(value)
                        }
                    }
                    "Extension" -> {
                        // The Extension is parsed at any depth, but it is stored only if an
                        // Extensions tag already created the list; otherwise the null-safe add
                        // does nothing.
                        val route = VastXmlParser.formatRoute(myRoute, TAG_EXTENSIONS)
                        val extension = vastParser.parseElement(VastExtensionParseHelper::class.java, route).getEncapsulatedValue()
                        if (extension != null) wrapperData.extensions?.add(extension)
                    }
                    TAG_AD_VERIFICATIONS -> {
                        adVerificationsDepth++
                        if (wrapperData.adVerifications == null) wrapperData.adVerifications = mutableListOf()
                    }
                    "Verification" -> {
                        // only direct children of the outermost AdVerifications element are parsed
                        if (adVerificationsDepth == 1) {
                            val route = VastXmlParser.formatRoute(myRoute, TAG_AD_VERIFICATIONS)
                            val verification = vastParser.parseElement(VerificationParseHelper::class.java, route).getEncapsulatedValue()
                            if (verification != null) wrapperData.adVerifications?.add(verification)
                        }
                    }
                    // A second ViewableImpression replaces the first.
                    ViewableImpressionParseHelper.TAG_VIEWABLE_IMPRESSION -> wrapperData.viewableImpression = vastParser.parseElement(ViewableImpressionParseHelper::class.java, myRoute).getEncapsulatedValue()
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    // Keeps the Verification depth check accurate after an AdVerifications element
                    // closes.
                    TAG_AD_VERIFICATIONS -> adVerificationsDepth--
                    TAG_CREATIVES -> creativesDepth--
                    TAG_WRAPPER -> {
                        // a wrapper without an ad tag URI is discarded
                        if (wrapperData.vastAdTagUri.isEmpty()) isValid = false
                        // The raw XML is captured even when the wrapper has just been marked
                        // invalid.
                        wrapperData.xmlString = VastParserInterface.extractXmlString(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {
            }
        }
    }
}
