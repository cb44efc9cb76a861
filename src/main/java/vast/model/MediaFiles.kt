package vast.model

import com.ad.core.adFetcher.model.MediaFile

/**
 * mediaFileList is never null and defaults to an empty list, while the other three lists stay null
 * until set.
 */
data class MediaFiles @JvmOverloads constructor(
    var mediaFileList: List<MediaFile> = mutableListOf(),
    var mezzanineList: List<Mezzanine>? = null,
    var interactiveCreativeFileList: List<InteractiveCreativeFile>? = null,
    var closedCaptionFileList: List<ClosedCaptionFile>? = null,
    override var xmlString: String? = null
) : VastElement {
    override fun toString(): String =
        "MediaFiles(mediaFileList=$mediaFileList, mezzanineList=$mezzanineList" +
                ", interactiveCreativeFileList=$interactiveCreativeFileList" +
                ", closedCaptionFileList=$closedCaptionFileList" +
                ", xmlString=$xmlString)"
}
