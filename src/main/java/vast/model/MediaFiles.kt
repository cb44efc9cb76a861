/*
 * Groups a creative's media file lists with raw XML; mediaFileList alone is non-null and gets a
 * fresh empty list per instance, while the other three lists stay null until set.
 */
package vast.model

import com.ad.core.adFetcher.model.MediaFile

data class MediaFiles @JvmOverloads constructor(
    var mediaFileList: MutableList<MediaFile> = mutableListOf(),
    var mezzanineList: MutableList<Mezzanine>? = null,
    var interactiveCreativeFileList: MutableList<InteractiveCreativeFile>? = null,
    var closedCaptionFileList: MutableList<ClosedCaptionFile>? = null,
    override var xmlString: String? = null
) : VastElement {
    /**
     * Prints under the name MediaFiles, with each list shown through its elements' toString.
     */
    override fun toString(): String =
        "MediaFiles(mediaFileList=$mediaFileList, mezzanineList=$mezzanineList" +
                ", interactiveCreativeFileList=$interactiveCreativeFileList" +
                ", closedCaptionFileList=$closedCaptionFileList" +
                ", xmlString=$xmlString)"
}
