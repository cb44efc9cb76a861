/*
 * Common contract for parsed VAST elements that keep the XML they were parsed from.
 */
package vast.model

/** A parsed VAST element; [xmlString] holds the element's raw XML as it stood in the document. */
interface VastElement {
    val xmlString: String?
}
