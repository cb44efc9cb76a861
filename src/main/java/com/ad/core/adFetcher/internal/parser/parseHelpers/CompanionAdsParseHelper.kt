/*
 * Collects the Companion children of a CompanionAds element into a CompanionAds model and decides
 * whether the group is usable. Each nested Companion is handed to CompanionVastParseHelper through
 * parseElement, and companions that helper rejects come back null and are skipped. At the closing
 * tag, under a route containing "InLine", the group is marked invalid when no companion survived;
 * getEncapsulatedValue then yields null, so the caller drops the whole group.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.CompanionAds

internal class CompanionAdsParseHelper : VastParserInterface {

    private val companionAds = CompanionAds()
    var columnNumber: Int? = null
    /**
     * Starts true and only flips to false at the closing tag, so reading the value earlier always
     * returns the model.
     */
    var valid = true

    override fun getEncapsulatedValue(): CompanionAds? {
        return if (valid)
            companionAds
        else
            null
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val xmlParser = vastParser.parser

        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = xmlParser.columnNumber
                companionAds.required = xmlParser.getAttributeValue(null, ATTRIBUTE_REQUIRED)
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                val nextRoute = VastXmlParser.formatRoute(route, TAG_COMPANION_ADS)
                when (xmlParser.name) {
                    CompanionVastParseHelper.TAG_COMPANION -> {
                        vastParser.parseElement(CompanionVastParseHelper::class.java, nextRoute).getEncapsulatedValue()?.let { companionVast ->
                            if (companionAds.companionList == null) {
                                companionAds.companionList = ArrayList()
                            }
                            companionAds.companionList?.add(companionVast)
                        }
                    }
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                when (xmlParser.name) {
                    TAG_COMPANION_ADS -> {
                        // Routes without "InLine" skip this check, so their groups stay valid even
                        // when empty.
                        if (route.contains("InLine")) {
                            val list = companionAds.companionList
                            if (list.isNullOrEmpty()) {
                                valid = false
                            }
                        }
                        companionAds.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, xmlParser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG_COMPANION_ADS = "CompanionAds"

        const val ATTRIBUTE_REQUIRED = "required"
    }
}
