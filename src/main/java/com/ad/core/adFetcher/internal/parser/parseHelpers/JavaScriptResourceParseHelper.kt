/*
 * Fills a JavaScriptResource2 from one JavaScriptResource element. It reads apiFramework and
 * browserOptional at the start tag and takes the trimmed text as the value. At the end tag it
 * stores the element's XML from the saved start column and the end column. The model is always
 * returned, with no validity check.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.JavaScriptResource2

internal class JavaScriptResourceParseHelper : VastParserInterface {
    companion object {
        const val TAG_JAVASCRIPT_RESOURCE = "JavaScriptResource"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_BROWSER_OPTIONAL = "browserOptional"
    }

    private var startColumn: Int? = null

    private val encapsulatedValue: JavaScriptResource2 = JavaScriptResource2()
    override fun getEncapsulatedValue(): JavaScriptResource2? = encapsulatedValue

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                encapsulatedValue.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)

                // Only the exact strings "true" and "false" apply; "TRUE", "1" or a missing
                // attribute leave browserOptional at its model default.
                when (parser.getAttributeValue(null, ATTRIBUTE_BROWSER_OPTIONAL)) {
                    "true" -> {
                        encapsulatedValue.browserOptional = true
                    }
                    "false" -> {
                        encapsulatedValue.browserOptional = false
                    }
                }
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                encapsulatedValue.value = parser.text.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_JAVASCRIPT_RESOURCE -> {
                        encapsulatedValue.xmlString = VastParserInterface.extractXmlString(vastParser.xml, startColumn, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }
}
