/*
 * Builds one Creative2 from a Creative element as the VAST parser streams events. The start tag
 * supplies id, adId, apiFramework and sequence. Each child tag seen under NEXT_TAG_EVENT goes to a
 * helper class through vastParser.parseElement, and that helper's value is stored on the creative.
 * The end tag judges validity and cuts the element's raw XML. Extensions and UniversalAdId are
 * kept only when the route contains "InLine". The start column, extension depth and validity flags
 * are never reset, so one instance covers a single Creative element.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.ParserEvent.END_TAG_EVENT
import com.obleno.core.vast.ParserEvent.NEXT_TAG_EVENT
import com.obleno.core.vast.ParserEvent.START_TAG_EVENT
import com.obleno.core.vast.VastXmlParser
import vast.model.Creative2
import vast.model.CreativeExtension

internal class CreativeParseHelper : VastParserInterface {

    companion object {
        const val TAG_CREATIVE = "Creative"
        const val TAG_CREATIVE_EXTENSIONS = "CreativeExtensions"
        const val ATTRIBUTE_CREATIVE_ID = "id"
        const val ATTRIBUTE_CREATIVE_AD_ID = "adId"
        const val ATTRIBUTE_CREATIVE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_CREATIVE_SEQUENCE = "sequence"
    }

    // Column where the element starts, used to cut its XML out of the document
    private var lineNumber: Int? = null

    // Nesting level of CreativeExtensions; only its direct CreativeExtension children are collected
    private var extensionsDepth = 0
    private val creative = Creative2()
    /**
     * Cleared at the InLine end tag when the creative has no linear, non-linear or companion
     * content; getEncapsulatedValue then returns null.
     */
    private var validCreative = true

    override fun getEncapsulatedValue(): Creative2? {
        return if (validCreative) creative else null
    }

    /**
     * Recomputed only at the InLine end tag, to whether linear or non-linear content exists. A
     * creative with only CompanionAds stays valid but gets false here. Other routes leave it true.
     */
    internal var essentialValid = true

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            START_TAG_EVENT -> {
                // Saved so the end tag can pair it with its own column when calling
                // extractXmlString.
                lineNumber = parser.columnNumber
                creative.creativeId = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_ID)
                creative.adId = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_AD_ID)
                creative.apiFramework =
                    parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_API_FRAMEWORK)
                // An absent attribute skips this block and leaves sequence untouched. A
                // non-numeric value such as "abc" throws inside toInt, the exception is swallowed,
                // and sequence becomes 0 if it is still null.
                parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_SEQUENCE)?.let {
                    try {
                        creative.sequence = it.toInt()
                    } catch (_: Exception) {
                    }
                    if (creative.sequence == null) {
                        creative.sequence = 0
                    }
                }
            }

            NEXT_TAG_EVENT -> {
                val creativeRoute = VastXmlParser.formatRoute(route, TAG_CREATIVE)
                // This is a plain substring test, so "InLine" anywhere in the parent route counts.
                val isInlineCreative =
                    route.contains("InLine")

                when (parser.name) {
                    // For CompanionAds, NonLinearAds and Linear, the child helper's encapsulated
                    // value is stored as returned. If one of these tags repeats, the last one
                    // replaces the earlier value.
                    CompanionAdsParseHelper.TAG_COMPANION_ADS -> {
                        val companionGroupParseHelper: CompanionAdsParseHelper =
                            vastParser.parseElement(
                                CompanionAdsParseHelper::class.java,
                                creativeRoute
                            )
                        creative.companionAds = companionGroupParseHelper.getEncapsulatedValue()
                    }

                    NonLinearAdsParseHelper.TAG_NON_LINEAR_ADS -> {
                        val nonLinearAdsParseHelper: NonLinearAdsParseHelper =
                            vastParser.parseElement(
                                NonLinearAdsParseHelper::class.java,
                                creativeRoute
                            )
                        creative.nonLinearAds = nonLinearAdsParseHelper.getEncapsulatedValue()
                    }

                    LinearParseHelper.TAG_LINEAR -> {
                        val linearParseHelper: LinearParseHelper =
                            vastParser.parseElement(
                                LinearParseHelper::class.java,
                                creativeRoute
                            )
                        creative.linear = linearParseHelper.getEncapsulatedValue()
                    }

                    // Opening the container bumps the depth and creates the list only once, so a
                    // second CreativeExtensions block appends to the same list. Outside InLine
                    // routes nothing happens, and the matching end tag also skips the decrement,
                    // so the depth stays balanced.
                    TAG_CREATIVE_EXTENSIONS -> {
                        if (isInlineCreative) {
                            extensionsDepth++
                            if (creative.creativeExtensions == null) {
                                creative.creativeExtensions = mutableListOf()
                            }
                        }

                    }

                    CreativeExtensionParseHelper.TAG_CREATIVE_EXTENSION -> {
                        if (isInlineCreative) {
                            // Only a CreativeExtension at depth 1 is parsed. At depth 0 (outside
                            // any CreativeExtensions) or 2 and deeper, it is skipped but still
                            // advances the shared CreativeExtensionParseHelper.valueIndex, just
                            // like the non-InLine branch.
                            if(extensionsDepth == 1) {
                                // The extension helper gets a route built from the creative route
                                // plus the CreativeExtensions tag.
                                val creativeExtensionsRoute = VastXmlParser.formatRoute(creativeRoute, TAG_CREATIVE_EXTENSIONS)
                                val encapsulatedValue: CreativeExtension? =
                                    vastParser.parseElement(
                                        CreativeExtensionParseHelper::class.java,
                                        creativeExtensionsRoute
                                    ).getEncapsulatedValue()
                                // A null result is dropped. At depth 1 the list already exists,
                                // because only the InLine CreativeExtensions branch raises the
                                // depth, and it creates the list.
                                encapsulatedValue?.let {
                                    creative.creativeExtensions?.add(it)
                                }
                            } else CreativeExtensionParseHelper.valueIndex += 1
                        } else {
                            // A skipped extension still steps past its pre-extracted value, so
                            // later extensions keep their own bodies.
                            CreativeExtensionParseHelper.valueIndex += 1
                        }
                    }

                    UniversalAdIdParseHelper.TAG_UNIVERSAL_AD_ID -> {
                        // UniversalAdId is read only for InLine routes; elsewhere the tag is
                        // ignored and its field keeps its prior value.
                        if (isInlineCreative) {
                            val universalAdIdParseHelper: UniversalAdIdParseHelper =
                                vastParser.parseElement(
                                    UniversalAdIdParseHelper::class.java,
                                    creativeRoute
                                )
                            creative.universalAdId =
                                universalAdIdParseHelper.getEncapsulatedValue()
                        }
                    }
                }
            }

            END_TAG_EVENT ->
                when (parser.name) {
                    TAG_CREATIVE_EXTENSIONS -> {
                        if(route.contains("InLine")) {
                            extensionsDepth--
                        }
                    }
                    TAG_CREATIVE -> {
                        if(route.contains("InLine")) {
                            // Example: an InLine creative holding only CompanionAds stays valid
                            // but gets essentialValid false. One with no Linear, NonLinearAds or
                            // CompanionAds becomes invalid, and essentialValid is false too.
                            if (creative.linear == null && creative.nonLinearAds == null && creative.companionAds == null)
                                validCreative = false

                            essentialValid =
                                creative.linear != null || creative.nonLinearAds != null

                        }

                        // Raw XML is cut for every route, including creatives just marked invalid.
                        // If no start event reached this helper, lineNumber is still null here.
                        creative.xmlString = VastParserInterface.extractXmlString(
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
