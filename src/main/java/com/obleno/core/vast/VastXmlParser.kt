package com.obleno.core.vast

import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.ad.core.adFetcher.internal.parser.parseHelpers.CreativeExtensionParseHelper
import com.obleno.core.vast.VastParseException.MalformedXmlException
import com.obleno.core.vast.VastParseException.UnexpectedTagException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Wraps one XML string; `parser` is bound only inside parse(), so parseText() and parseElement()
 * work only while a parse call is running.
 */
class VastXmlParser(rawXmlString: String, val validating: Boolean = false) {

    /**
     * Every "\n" is dropped before parsing, so text split across lines is joined with no
     * separator; "\r" is kept.
     */
    val xml = rawXmlString.replace("\n", "")
    /**
     * Assigned by parse(); reading it before the first parse throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parser: XmlPullParser

    companion object {
        /**
         * Example: formatRoute("", "Ad") gives " -> Ad", and formatRoute(" -> Ad", "Creatives")
         * gives " -> Ad -> Creatives".
         */
        fun formatRoute(route: String, tag: String): String {
            return "$route -> $tag"
        }
    }

    /**
     * Parses out the single text node of the current
     * [XmlPullParser.START_TAG] until it ends.
     * Child tags or more than one text node raise a [MalformedXmlException].
     *
     * @return null if no text has been found.
     */
    fun parseText(): String? {
        parser.require(XmlPullParser.START_TAG, null, null)
        var text: String? = null
        // Stops once next() reports END_TAG, leaving the parser on this element's end tag. For an
        // empty element such as <A></A> the result is null.
        while (parser.eventType != XmlPullParser.END_TAG) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    throw MalformedXmlException()
                }
                XmlPullParser.TEXT -> {
                    if (text != null) {
                        throw MalformedXmlException()
                    }
                    text = parser.text
                }
                XmlPullParser.END_TAG -> continue
                else -> {
                    // next() reports only START_TAG, TEXT, END_TAG and END_DOCUMENT, so this
                    // catches the document ending inside the element.
                    throw MalformedXmlException()
                }
            }
        }
        // Whitespace-only text trims to "", not null.
        return text?.trim()
    }

    /**
     * Parses the current [XmlPullParser.START_TAG] of
     * the parser into a new instance of [T], passing each following start tag,
     * end tag and text until the element ends via [VastParserInterface.onVastParserEvent].
     *
     * @param T Class which must implement [VastParserInterface].
     * @param route The passed on route names. When starting a new parse, should be the empty string.
     *
     * @see [VastParserInterface.onVastParserEvent] for further information.
     */
    @Throws(MalformedXmlException::class)
    fun <T : VastParserInterface> parseElement(classT: Class<T>, route: String): T {
        parser.require(XmlPullParser.START_TAG, null, null)
        // Needs a public no-argument constructor, or reflection throws.
        val elementInstance = classT.newInstance()
        elementInstance.onVastParserEvent(this, ParserEvent.START_TAG_EVENT, route)
        // Read after the START_TAG_EVENT callback, so that callback must leave the parser on this
        // element's start tag.
        val startTag = parser.name
        while (true) {
            when (parser.eventType) {
                // The loop ends at the first END_TAG whose name equals the start tag's and leaves
                // the parser on it. Any other end tag is stepped past like the other events.
                XmlPullParser.END_TAG -> when (parser.name) {
                    startTag -> break
                    else -> {
                        when (parser.next()) {
                            XmlPullParser.START_TAG -> {
                                elementInstance.onVastParserEvent(
                                    this,
                                    ParserEvent.NEXT_TAG_EVENT,
                                    route
                                )
                            }
                            XmlPullParser.END_TAG -> {
                                elementInstance.onVastParserEvent(
                                    this,
                                    ParserEvent.END_TAG_EVENT,
                                    route
                                )
                            }
                            XmlPullParser.TEXT -> {
                                elementInstance.onVastParserEvent(this, ParserEvent.TEXT_TAG_EVENT, route)
                            }
                            else -> {
                                // Reached only when next() returns END_DOCUMENT before the element
                                // closes.
                                throw MalformedXmlException()
                            }
                        }
                    }
                }
                else -> {
                    when (parser.next()) {
                        XmlPullParser.START_TAG -> {
                            elementInstance.onVastParserEvent(this, ParserEvent.NEXT_TAG_EVENT, route)
                        }
                        XmlPullParser.END_TAG -> {
                            elementInstance.onVastParserEvent(this, ParserEvent.END_TAG_EVENT, route)
                        }
                        XmlPullParser.TEXT -> {
                            elementInstance.onVastParserEvent(this, ParserEvent.TEXT_TAG_EVENT, route)
                        }
                        else -> {
                            throw MalformedXmlException()
                        }
                    }
                }
            }
        }
        return elementInstance
    }

    /**
     * Parses the whole document, which must consist of a single root tag.
     *
     * @param classT Class which must implement [VastParserInterface]
     * @param tagString Expected root tag name.
     */
    private fun <T : VastParserInterface> parseRootTag(classT: Class<T>, tagString: String): T {
        parser.require(XmlPullParser.START_DOCUMENT, null, null)
        parser.next()
        // Only the first event after the document start is checked. It must be the root start tag,
        // whose name must equal tagString.
        parser.require(XmlPullParser.START_TAG, null, null)
        if (parser.name != tagString) {
            throw UnexpectedTagException("Unexpected tag <${parser.name}> found instead of <$tagString>")
        }
        val returnValue = parseElement(classT, "")
        // parseElement returns on the root's end tag; anything but end of document after it fails
        // require with an XmlPullParserException.
        parser.require(XmlPullParser.END_TAG, null, null)
        parser.next()
        parser.require(XmlPullParser.END_DOCUMENT, null, null)
        return returnValue
    }

    /**
     * Parses [xml] with a new parser.
     *
     * @param classT Class to return, must implement [VastParserInterface]
     * @param tagString Expected root tag name.
     */
    fun <T : VastParserInterface> parse(classT: Class<T>, tagString: String): T {
        CreativeExtensionParseHelper.parseValues(xml)
        // A new parser for each call replaces the field, so the same instance can parse again.
        parser = XmlPullParserFactory.newInstance().newPullParser()
        // use closes the stream even when parsing throws.
        return xml.byteInputStream().use { stream ->
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // byteInputStream encodes as UTF-8; a null encoding lets the parser detect the charset
            // from the bytes.
            parser.setInput(stream, null)
            parseRootTag(classT, tagString)
        }
    }
}
