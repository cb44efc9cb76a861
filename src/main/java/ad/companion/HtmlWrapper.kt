/*
 * Turns ad markup, iframe tags and image URLs into full HTML pages for a web view. wrapHtml cuts
 * the first head section out of the input, asks buildHead for a head that carries the image style
 * and viewport meta, and adds html and body wrappers only when the input lacks them; any exception
 * returns the input unchanged.
 */
package ad.companion

object HtmlWrapper {
    const val imageStyle = "<style>img{position: absolute; top: 0; left: 0; width: 100%; height: 100%; object-fit: contain;}</style>"
    const val viewportMeta = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/>"
    const val htmlOpen = "<html>"
    const val htmlClose = "</html>"
    const val headOpen = "<head>"
    const val headClose = "</head>"
    const val bodyOpen = "<body style='padding:0;margin:0;text-align:center'>"
    const val bodyClose = "</body>"

    /**
     * With no head open tag in the input it returns a new head; otherwise it returns the original
     * head slice with style and meta inserted after each head open tag. For
     * "<head><title>t</title></head><p/>" the caller passes 0 and 29, so the slice is the whole
     * head.
     */
    private fun buildHead(htmlData: String, headStart: Int, headEnd: Int): String {
        val sb = StringBuilder()
        if (!htmlData.contains(headOpen)) {
            sb.append(headOpen)
            sb.append(imageStyle)
            sb.append(viewportMeta)
            sb.append(headClose)
        } else {
            if (headStart < 0 || headEnd < 0 || headEnd < headStart) return sb.toString()
            sb.append(htmlData.substring(headStart, headEnd).replace(headOpen, headOpen + imageStyle + viewportMeta))
        }
        return sb.toString()
    }

    fun wrapHtml(htmlData: String): String {
        try {
            val headStart = htmlData.indexOf(headOpen)
            val headEnd = htmlData.indexOf(headClose)
            var head = htmlData
            // Only a head open tag followed by a close tag is cut out; otherwise head keeps the
            // whole input.
            if (headStart!= -1 && headEnd!= -1 && headEnd > headStart) {
                // the original head section is dropped here and rebuilt by buildHead
                head= htmlData.removeRange(headStart, headEnd + headClose.length)
            }
            val sb = StringBuilder()
            if (!htmlData.contains(htmlOpen)) {
                sb.append(htmlOpen)
                sb.append(buildHead(htmlData, headStart, headEnd + headClose.length))
                // This check matches only the literal "<body>" text.
                if (!head.contains("<body>")) {
                    sb.append(bodyOpen)
                    sb.append(head)
                    sb.append(bodyClose)
                } else {
                    sb.append(head)
                }
                sb.append(htmlClose)
            } else {
                // The input already has an html open tag, so the built head is placed right after
                // every such tag in the markup.
                val htmlOpenWithHead = htmlOpen + buildHead(htmlData, headStart, headEnd + headClose.length)
                sb.append(head.replace(htmlOpen, htmlOpenWithHead))
            }
            return sb.toString()
        } catch (e: Exception) {
           return htmlData
        }
    }

    /**
     * Null input gives null; each iframe open tag gets 100% width and height to fill the page.
     */
    fun wrapIframe(iframe: String?): String? {
        iframe?: return null
        return "<html><html>" +
                " <head>" +
                " <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "</head>" +
                " <body style=\"background:black;margin:0 0 0 0; padding:0 0 0 0;\"> " +
                iframe.replace("<iframe",
                    "<iframe width=\"100%\" height=\"100%\"") +
                "</body> </html> "
    }

    fun wrapStaticImage(staticRes: String): String {
        // staticRes goes into the src attribute as given, and the style's object-fit contain
        // scales the image to the viewport while keeping its aspect ratio.
        val body = "<body style=\"margin: 0; padding: 0\"><img src=\"" + staticRes + "\"></body>"
        val html =  "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>" +
                "<style>img{position: absolute; top: 0; left: 0; width: 100%; height: 100%; object-fit: contain;}</style></head>" +
                body + "</html>"
        return  html
    }
}
