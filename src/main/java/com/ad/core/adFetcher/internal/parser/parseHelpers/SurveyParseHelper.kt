package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.VastXmlParser
import com.obleno.core.vast.ParserEvent
import vast.model.Survey

/** A survey to collect viewer responses. */
internal class SurveyParseHelper : VastParserInterface {

    /** Survey object, which represents this parser, that will be entirely filled in and returned. */
    private val survey = Survey()

    companion object {

        /** Tag Name of xml element. */
        const val TAG_SURVEY = "Survey"

        /** Name of xml attribute. */
        const val ATTRIBUTE_SURVEY_TYPE = "type"
    }

    /**
     * Never null, even if neither the type attribute nor any text was present.
     */
    override fun getEncapsulatedValue(): Survey? {
        return survey
    }

    private var columnNumber: Int? = null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                survey.type = parser.getAttributeValue(null, ATTRIBUTE_SURVEY_TYPE)
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Text is trimmed, so whitespace-only content is stored as "" rather than null. A
                // later text event overwrites an earlier one.
                survey.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // Only the Survey closing tag completes the XML slice that begins at the recorded
                // opening column.
                if (parser.name == TAG_SURVEY) {
                    survey.xmlString = VastParserInterface.extractXmlString(xml = vastParser.xml, columnNumber = columnNumber, parser.columnNumber)
                }
            }

            else -> {
                // Nothing here.
            }
        }
    }
}
