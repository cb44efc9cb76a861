/*
 * Holds parsed ads, a version and error strings, and its Builder turns XML text into one. The
 * builder stores the text and a daast flag. build() then parses with the root name "VAST" and
 * retries with "DAAST" if that attempt throws.
 */
package vast.model

import com.ad.core.adFetcher.internal.parser.parseHelpers.VastContainerParseHelper
import com.ad.core.adFetcher.model.Ad
import com.obleno.core.vast.VastXmlParser

data class VastContainer @JvmOverloads constructor(
    var ads: MutableList<Ad>? = null,
    var version: String? = null,
    var errorList: MutableList<String>? = null,

    override var xmlString: String? = null
) : VastElement {


    class Builder {
        var xmlString: String? = null
            private set
        var daast: Boolean = false
            private set

        /**
         * Both parse attempts receive this flag, whichever root name succeeds.
         */
        fun withDaast(daast: Boolean): Builder {
            this.daast = daast
            return this
        }

        /**
         * Call this before build(), or xmlString stays null and build() returns null.
         */
        fun withXmlString(vastXMLContentString: String): Builder {
            this.xmlString = vastXMLContentString
            return this
        }

        fun build(): VastContainer? {
            try {
                xmlString?.let {
                    return VastXmlParser(it, daast).parse<VastContainerParseHelper>(
                        VastContainerParseHelper::class.java,
                        "VAST"
                    )
                        .getEncapsulatedValue()
                }
            } catch (e: Exception) {
                // Retry with the document treated as DAAST
                try {
                    // Runs only after the first attempt threw; the same text and flag are reused,
                    // and only the root name changes.
                    xmlString?.let {
                        return VastXmlParser(it, daast).parse<VastContainerParseHelper>(
                            VastContainerParseHelper::class.java,
                            "DAAST"
                        )
                            .getEncapsulatedValue()
                    }
                } catch (e: Exception) {
                    // Neither format could be parsed; fall through to null
                }
            }
            // Reached when xmlString is null or both attempts threw; exceptions are swallowed,
            // never rethrown.
            return null
        }
    }
}
