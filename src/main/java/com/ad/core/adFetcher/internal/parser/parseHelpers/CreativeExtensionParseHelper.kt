/*
 * Builds a CreativeExtension model from one element, taking attributes from the start tag and the
 * inner content from a list pre-extracted by regex over the whole XML. The companion object holds
 * that list and a read index shared by every instance. For that reason, parseValues must run on
 * the document before its CreativeExtension elements are parsed, and each closing tag then
 * consumes the next value in order.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.CreativeExtension

internal class CreativeExtensionParseHelper : VastParserInterface {
    var columnNumber: Int? = null

    private val creativeExtension = CreativeExtension()

    override fun getEncapsulatedValue(): CreativeExtension? {
        return creativeExtension
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: ParserEvent, route: String) {
        val xmlParser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                // Only the CreativeExtension start tag records the column and attributes; start
                // events for other names are ignored.
                if (xmlParser.name == TAG_CREATIVE_EXTENSION) {
                    columnNumber = xmlParser.columnNumber

                    for (i in 0 until xmlParser.attributeCount) {
                        // The type attribute goes to its own field, and every other attribute is
                        // kept by name in the attributes map.
                        if (xmlParser.getAttributeName(i) == ATTRIBUTE_CREATIVE_EXTENSION_TYPE)
                            creativeExtension.type = xmlParser.getAttributeValue(i)
                        else
                            creativeExtension.attributes[xmlParser.getAttributeName(i)] = xmlParser.getAttributeValue(i)
                    }
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                if (xmlParser.name == TAG_CREATIVE_EXTENSION) {
                    // Values are pre-extracted by parseValues and consumed in document order
                    if (valueIndex < valuesList.size) {
                        // When the list is exhausted, the value is left unset and the index stays
                        // where it is.
                        creativeExtension.value = valuesList[valueIndex]
                        valueIndex += 1
                    }

                    creativeExtension.xmlString = VastParserInterface.extractXmlString(vastParser.xml, columnNumber, xmlParser.columnNumber)

                }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG_CREATIVE_EXTENSION = "CreativeExtension"

        const val ATTRIBUTE_CREATIVE_EXTENSION_TYPE = "type"

        private val creativeExtensionRegex =
            "<\\s*CreativeExtension(\\s[^>]*)?>((?!</\\s*CreativeExtension\\s*>).)*</\\s*CreativeExtension\\s*>".toRegex(RegexOption.DOT_MATCHES_ALL)

        /**
         * Inner contents of every CreativeExtension match in document order, shared by all helper
         * instances.
         */
        val valuesList: MutableList<String> = mutableListOf()

        fun parseValues(xml: String) {
            valuesList.clear()
            valueIndex = 0


            var match = creativeExtensionRegex.find(xml)
            while (match != null) {
                val currentMatch = match.value
                // For <CreativeExtension type="a"><x>1</x></CreativeExtension>, the first '>' ends
                // the open tag and the last '<' starts the closing tag, so the value is the raw
                // inner markup <x>1</x>.
                val matchStart = currentMatch.indexOfFirst { it == '>' } + 1
                val matchEnd = currentMatch.indexOfLast { it == '<' }
                val value = currentMatch.substring(matchStart, kotlin.math.max(matchEnd, 0))
                valuesList.add(value)

                match = match.next()
            }
        }

        var valueIndex = 0
    }


}
