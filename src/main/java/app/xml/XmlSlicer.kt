package app.xml

object XmlSlicer {

    /**
     * Extracts a specific XML element from an XML string based on start and end character indices.
     */
    fun extractXmlSegment(
        initialXmlString: String,
        startCharIndex: Int?,
        endCharIndex: Int
    ): String? {
        // A null start gives null; an index out of range or no '<' before it throws, returning
        // null.
        return startCharIndex?.let {
            try {
             val prefix=   initialXmlString.substring(0, it - 1)
                val startTagIndex = prefix.lastIndexOf('<')

                val endIndex = endCharIndex - 1
                initialXmlString.substring(startTagIndex, endIndex)
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
    }

}
