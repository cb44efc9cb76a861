/*
 * Tells a parse helper which of four things the parser just met.
 */
package com.obleno.core.vast

/** What [VastXmlParser] reports to a parse helper: its own start tag, a child's start tag, text, or an end tag. */
enum class ParserEvent {
    START_TAG_EVENT,
    NEXT_TAG_EVENT,
    TEXT_TAG_EVENT,
    END_TAG_EVENT
}
