/*
 * Fills an InteractiveCreativeFile from one InteractiveCreativeFile element. Attributes are read
 * at the start tag and the trimmed text becomes the value. The end tag stores the element's XML
 * using the column saved at the start. There is no validity check, so getEncapsulatedValue always
 * returns the model.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.InteractiveCreativeFile

internal class InteractiveCreativeFileParseHelper : VastParserInterface {
    companion object {
        const val TAG_INTERACTIVE_CREATIVE_FILE = "InteractiveCreativeFile"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE = "type"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION = "variableDuration"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK = "apiFramework"
    }

    private var startColumn: Int? = null
    private val encapsulatedValue: InteractiveCreativeFile = InteractiveCreativeFile()
    override fun getEncapsulatedValue(): InteractiveCreativeFile? = encapsulatedValue

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                encapsulatedValue.type = parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE)
                encapsulatedValue.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK)
                // variableDuration is only assigned when the attribute is present, otherwise the
                // model keeps its default; the value goes through toBooleanPermissive rather than
                // an exact string match.
                parser.getAttributeValue(null, ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION)?.let {
                    encapsulatedValue.variableDuration = it.toBooleanPermissive()
                }
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                // Each text event overwrites value, so the last text received wins.
                encapsulatedValue.value = parser.text.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_INTERACTIVE_CREATIVE_FILE -> {
                        encapsulatedValue.xmlString = VastParserInterface.extractXmlString(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }
}
