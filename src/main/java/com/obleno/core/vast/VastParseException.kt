/*
 * Defines a sealed set of VAST parse failures: unexpected tags, unexpected values and malformed
 * XML. The first two build their message from the offending names or take it directly.
 */
package com.obleno.core.vast

/**
 * Errors generated from VAST parsing.
 */
sealed class VastParseException(message: String? = null) : java.lang.Exception(message) {

    class UnexpectedTagException : VastParseException {
        /**
         * This form yields, for example, "Unexpected tag <A> found as child of <B> tag".
         */
        constructor(unexpectedTag: String, parentTag: String) : super("Unexpected tag <$unexpectedTag> found as child of <$parentTag> tag")
        constructor(message: String) : super(message)
    }

    class UnexpectedValueException : VastParseException {
        /**
         * This form yields, for example, "Unexpected value x for <T> tag".
         */
        constructor(unexpectedTagValue: String, tag: String) : super("Unexpected value $unexpectedTagValue for <$tag> tag")
        constructor(message: String) : super(message)
    }

    /**
     * Carries no message.
     */
    class MalformedXmlException : VastParseException()
}
