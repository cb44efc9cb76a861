/*
 * Builds an InLine2 model from a VAST InLine element by reacting to the events VastXmlParser
 * sends. The start tag records a column. Each child start tag is read as text, handed to a
 * dedicated helper through parseElement, or counted as a container. The end tag decides validity
 * and stores the element's XML. Child helpers get a route built from the incoming route plus
 * InLine, and for list items also Creatives, AdVerifications or Extensions. One instance
 * accumulates one InLine, and validity is only settled at its end tag.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastParseException
import com.obleno.core.vast.VastXmlParser
import vast.model.InLine2

internal class InLineParseHelper : VastParserInterface {

    companion object {
        const val TAG_IN_LINE = "InLine"
        const val TAG_ERROR = "Error"
        const val TAG_AD_SERVING_ID = "AdServingId"
        const val TAG_AD_TITLE = "AdTitle"
        const val TAG_CREATIVES = "Creatives"
        const val TAG_DESCRIPTION = "Description"
        const val TAG_EXPIRES = "Expires"
        const val TAG_EXTENSIONS = "Extensions"
        const val TAG_AD_VERIFICATIONS = "AdVerifications"
    }

    /**
     * Column of the InLine start tag, passed to extractXmlString together with the end tag's
     * column; stays null if no START_TAG_EVENT arrived.
     */
    private var startColumn: Int? = null

    // Initializing the encapsulated value to the default value
    private val inLine = InLine2()

    // Only exposed while the parsed InLine is valid
    override fun getEncapsulatedValue(): InLine2? = if (valid) {
            inLine
        } else {
            null
        }
    /**
     * Count of open Creatives tags, raised on each Creatives start and lowered on its end, so a
     * Creative is only parsed at depth 1; Creative tags outside Creatives or nested deeper are
     * skipped.
     */
    private var creativesDepth = 0
    /**
     * Starts true and only changes at the InLine end tag, so the partly filled model is exposed
     * before then.
     */
    private var valid = true
    /**
     * Helpers of creatives that were actually added, kept so the end-tag check can read their
     * essentialValid flag.
     */
    private val creativeHelpers = arrayListOf<CreativeParseHelper>()

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // The InLine tag was hit
                startColumn = parser.columnNumber
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                // LinearParseHelper looks for InLine in this route to decide whether InLine-only
                // children are parsed.
                val parsingRoute = VastXmlParser.formatRoute(route, TAG_IN_LINE)
                when (parser.name) {
                    "AdSystem" -> {
                        inLine.adSystem = vastParser.parseElement(AdSystemParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                    }
                    TAG_AD_TITLE -> {
                        inLine.adTitle = vastParser.parseText() ?: ""
                    }
                    TAG_DESCRIPTION -> {
                        inLine.description = vastParser.parseText()
                    }
                    "Advertiser" -> {
                        inLine.advertiser = vastParser.parseElement(AdvertiserParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                    }
                    "Survey" -> {
                        inLine.survey = vastParser.parseElement(SurveyParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                    }
                    TAG_ERROR -> {
                        // The list is created before the text is read, so an Error tag with no
                        // text leaves an empty list rather than null; duplicate URLs are kept.
                        if (inLine.errors == null) {
                            inLine.errors = arrayListOf()
                        }
                        val url = vastParser.parseText()
                        if (url != null) {
                            inLine.errors?.add(url)
                        }
                    }
                    "Impression" -> {
                        // Impressions whose helper returns null are dropped, and only kept ones
                        // count toward validity at the end tag.
                        vastParser.parseElement(ImpressionParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                            ?.let {
                                inLine.impressions.add(it)
                            }
                    }
                    TAG_CREATIVES -> {
                        creativesDepth++
                    }
                    "Creative" -> {
                        if (creativesDepth == 1) {
                            val creativeHelper = vastParser.parseElement(
                                CreativeParseHelper::class.java,
                                VastXmlParser.formatRoute(parsingRoute, TAG_CREATIVES)
                            )
                            creativeHelper.getEncapsulatedValue()?.let {
                                inLine.creatives.add(it)
                                creativeHelpers.add(creativeHelper)
                            }
                        }
                    }
                    "Category" -> {
                        // The categories list is only created once a category parses, so it stays
                        // null when none do.
                        vastParser.parseElement(CategoryParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                            ?.let {
                                if (inLine.categories == null) {
                                    inLine.categories = arrayListOf()
                                }
                                inLine.categories?.add(it)
                            }
                    }
                    "Pricing" -> {
                        inLine.pricing = vastParser.parseElement(PricingParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                    }
                    "ViewableImpression" -> {
                        inLine.viewableImpression = vastParser.parseElement(ViewableImpressionParseHelper::class.java, parsingRoute).getEncapsulatedValue()
                    }
                    TAG_AD_VERIFICATIONS -> {
                        // Only creates the list, which the Verification branch fills; a
                        // Verification seen before any AdVerifications tag finds a null list and
                        // is dropped by the safe call.
                        if (inLine.adVerifications == null) {
                            inLine.adVerifications = mutableListOf()
                        }
                    }
                    "Verification" -> {
                        vastParser.parseElement(
                            VerificationParseHelper::class.java,
                            VastXmlParser.formatRoute(parsingRoute, TAG_AD_VERIFICATIONS)
                        ).getEncapsulatedValue()?.let { verification ->
                            inLine.adVerifications?.add(verification)
                        }
                    }
                    TAG_EXTENSIONS -> {
                        // Same pattern as AdVerifications: an Extension before any Extensions tag
                        // is dropped.
                        if (inLine.extensions == null) {
                            inLine.extensions = arrayListOf()
                        }
                    }
                    "Extension" -> {
                        vastParser.parseElement(
                            VastExtensionParseHelper::class.java,
                            VastXmlParser.formatRoute(parsingRoute, TAG_EXTENSIONS)
                        ).getEncapsulatedValue()?.let { extension ->
                            inLine.extensions?.add(extension)
                        }
                    }
                    TAG_AD_SERVING_ID -> {
                        inLine.adServingId = vastParser.parseText() ?: ""
                    }
                    TAG_EXPIRES -> {
                        // expires is set before toInt so the exception carries the raw text:
                        // "3600" stores 3600, while "soon" throws UnexpectedValueException("soon",
                        // Expires); missing text fails the same way.
                        var expires = ""
                        try {
                            expires = vastParser.parseText() ?: ""
                            inLine.expires = expires.toInt()
                        } catch (exception: NumberFormatException) {
                            throw VastParseException.UnexpectedValueException(expires, TAG_EXPIRES)
                        }
                    }
                }
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                parser.text.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_CREATIVES -> {
                        creativesDepth--
                    }
                    TAG_IN_LINE -> {
                        if (inLine.impressions.isEmpty()) {
                            // No impressions were parsed, it's invalid
                            valid = false
                        }
                        // Fails when there are no creatives or no stored helper reports
                        // essentialValid; two creatives whose helpers both report false make the
                        // InLine invalid.
                        if (!(inLine.creatives.isNotEmpty() && (creativeHelpers.any { it.essentialValid }))) {
                            // No valid creatives were parsed, it's invalid
                            valid = false
                        }

                        // Runs after both checks, so in validating mode the InLine is exposed even
                        // without impressions or creatives.
                        if (vastParser.validating) {
                            // Validating mode keeps invalid elements
                            valid = true
                        }

                        inLine.xmlString = VastParserInterface.extractXmlString(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
        }
    }
}
