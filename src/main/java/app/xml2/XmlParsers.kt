/*
 * Returns the pull parser already held by the given VAST parser and ignores event, tag, namespace
 * and text.
 */
package app.xml2

import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import org.xmlpull.v1.XmlPullParser

object XmlParsers {
    @JvmStatic
    fun openParser(
        event: ParserEvent, tag: String, namespace: String, text: String, vastParser: VastXmlParser,
    ): XmlPullParser {
        return vastParser.parser
    }
}
