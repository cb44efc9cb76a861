/*
 * Collects the children of a MediaFiles element into one MediaFiles model by handing each
 * recognised child tag to its own helper through vastParser.parseElement. NEXT_TAG_EVENT
 * dispatches on the child name and passes a route extended with MediaFiles, extended further with
 * ClosedCaptionFiles for caption files. Each non-null child result is added to the matching list.
 * closedCaptionDepth goes up and down around ClosedCaptionFiles, so caption files are taken only
 * at the first wrapper level. The start tag records a column, which the MediaFiles end tag uses
 * with the current column to build the element's XML string.
 */
package com.ad.core.adFetcher.internal.parser.parseHelpers

import app.xml2.XmlParsers
import com.ad.core.adFetcher.internal.parser.VastParserInterface
import com.obleno.core.vast.ParserEvent
import com.obleno.core.vast.VastXmlParser
import vast.model.MediaFiles

class MediaFilesParseHelper : VastParserInterface {
    private val encapsulatedValue: MediaFiles
    override fun getEncapsulatedValue(): MediaFiles? = encapsulatedValue
    private var columnNumber: Int? = null

    // Nesting depth of <ClosedCaptionFiles>; only direct children of the first level are parsed
    private var closedCaptionDepth = 0

    init {
        encapsulatedValue = MediaFiles()
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, parserEvent: ParserEvent, route: String) {
        XmlParsers.openParser(parserEvent, "vastParserEvent", route, "route", vastParser).run {
            when (parserEvent) {
                ParserEvent.START_TAG_EVENT -> this@MediaFilesParseHelper.columnNumber = columnNumber
                ParserEvent.NEXT_TAG_EVENT -> {
                    // Route for the child helpers, built once per NEXT_TAG_EVENT and shared by
                    // every branch.
                    val newParserRoute = VastXmlParser.formatRoute(route, TAG_MEDIA_FILES)
                    when (name) {
                        MezzanineParseHelper.TAG_MEZZANINE ->
                            vastParser.parseElement(MezzanineParseHelper::class.java, newParserRoute).getEncapsulatedValue()?.run {
                                // Optional lists are created on the first non-null child, so a
                                // MediaFiles element without mezzanines keeps mezzanineList null.
                                if (encapsulatedValue.mezzanineList == null) {
                                    encapsulatedValue.mezzanineList = ArrayList()
                                }
                                encapsulatedValue.mezzanineList?.add(this)
                            }
                        TAG_CLOSED_CAPTION_FILES -> {
                            // Entering the wrapper creates the caption list even if it stays
                            // empty, so an empty ClosedCaptionFiles element yields an empty list
                            // rather than null.
                            closedCaptionDepth++
                            if (encapsulatedValue.closedCaptionFileList == null) {
                                encapsulatedValue.closedCaptionFileList = ArrayList()
                            }
                        }
                        "ClosedCaptionFile" ->
                            if (closedCaptionDepth == 1) {
                                // A ClosedCaptionFile at depth 0 (no wrapper) or depth 2 (nested
                                // wrapper) is skipped. At depth 1 the list already exists, because
                                // the wrapper branch created it.
                                vastParser.parseElement(
                                    ClosedCaptionFileParseHelper::class.java,
                                    VastXmlParser.formatRoute(newParserRoute, TAG_CLOSED_CAPTION_FILES)
                                ).getEncapsulatedValue()?.run {
                                    encapsulatedValue.closedCaptionFileList?.add(this)
                                }
                            }
                        MediaFileParseHelper.TAG_MEDIA_FILE ->
                            vastParser.parseElement(MediaFileParseHelper::class.java, newParserRoute).getEncapsulatedValue()?.run {
                                // mediaFileList is used without a null check, unlike the other
                                // lists, so the model must supply it non-null.
                                encapsulatedValue.mediaFileList.add(this)
                            }
                        "InteractiveCreativeFile" ->
                            vastParser.parseElement(InteractiveCreativeFileParseHelper::class.java, newParserRoute).getEncapsulatedValue()?.run {
                                if (encapsulatedValue.interactiveCreativeFileList == null) {
                                    encapsulatedValue.interactiveCreativeFileList = ArrayList()
                                }
                                encapsulatedValue.interactiveCreativeFileList?.add(this)
                            }
                    }
                }
                ParserEvent.END_TAG_EVENT -> when (name) {
                    TAG_MEDIA_FILES -> encapsulatedValue.xmlString = VastParserInterface.extractXmlString(
                        vastParser.xml,
                        this@MediaFilesParseHelper.columnNumber,
                        columnNumber
                    )
                    // Closing the wrapper lowers the depth, so a later ClosedCaptionFile outside
                    // it is no longer parsed.
                    TAG_CLOSED_CAPTION_FILES -> --closedCaptionDepth
                }
                else -> Unit
            }
        }
    }

    companion object {
        const val TAG_CLOSED_CAPTION_FILES = "ClosedCaptionFiles"
        const val TAG_MEDIA_FILES = "MediaFiles"
    }
}
