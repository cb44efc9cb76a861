/*
 * Turns one ExecutableResource element into an ExecutableResource model. The start tag records the
 * start column plus the apiFramework and type attributes, and text content becomes the trimmed
 * value. The element's own closing tag cuts its raw XML from the saved start column to the end
 * column.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.ParserEvent.END_TAG_EVENT
import com.obleno.core.vast.ParserEvent.START_TAG_EVENT
import com.obleno.core.vast.ParserEvent.TEXT_TAG_EVENT
import com.obleno.core.vast.VastXmlParser
import vast.model.ExecutableResource

class ExecutableResourceParseHelper : VastParserInterface {

    companion object {
        const val TAG_EXECUTABLE_RESOURCE = "ExecutableResource"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_TYPE = "type"
    }

    private val executableResource = ExecutableResource()
    private var lineNumber: Int? = null

    override fun getEncapsulatedValue(): ExecutableResource? {
        // Never null; absent attributes or text leave the matching fields unset instead of
        // rejecting the resource.
        return executableResource
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                // Both attributes are stored exactly as getAttributeValue returns them, with no
                // default for a missing one.
                executableResource.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                executableResource.type = parser.getAttributeValue(null, ATTRIBUTE_TYPE)
            }

            TEXT_TAG_EVENT -> {
                // Trimming removes line breaks and indentation around the content. A later text
                // event replaces an earlier one.
                executableResource.value = parser.text.trim()
            }

            // Other end tags, such as those of nested markup, are ignored, so only the element's
            // own close cuts the XML.
            END_TAG_EVENT -> when (parser.name) {
                TAG_EXECUTABLE_RESOURCE -> {
                    executableResource.xmlString = VastParserInterface.extractXmlString(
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
