/*
 * Turns a media playback failure into a playlist error report, matching it to an ad by media URL
 * when one is given. It does nothing unless the playlist is prepared.
 */
package com.obleno.core.events2

import ads.playlist.AdPlaylist
import mediaplayer.ErrorSource.ErrorMessageSource
import com.obleno.common.macro.VASTErrorCode

class VastErrorHandler(
    private val session: AdPlaylist,
    private val mediaUrl: String?,
    private val failure: ErrorMessageSource
) {

    suspend operator fun invoke() {
        if(session.prepared) {
            if(!mediaUrl.isNullOrBlank()) {

                // Because this when has no else branch, it must cover every ErrorMessageSource
                // subtype, so a new subtype will not compile until it is mapped.
                val errorCode = when(failure) {
                    is ErrorMessageSource.FileNotFound -> VASTErrorCode.FILE_NOT_FOUND
                    is ErrorMessageSource.GeneralLinearError -> VASTErrorCode.GENERAL_LINEAR_ERROR
                    is ErrorMessageSource.MediaFileDisplay -> VASTErrorCode.MEDIA_FILE_DISPLAY
                    is ErrorMessageSource.MediaFileNotSupported -> VASTErrorCode.MEDIA_FILE_NOT_SUPPORTED
                    is ErrorMessageSource.Timeout -> VASTErrorCode.TIMEOUT_OF_MEDIA_FILE
                }

                // Takes the first ad with an equal media URL; when none matches, reportAdError
                // receives null.
                val ad = session.ads.firstOrNull{it.mediaUrl == mediaUrl}

                // The exception message is used first; the code's own description is used only
                // when that message is null.
                session.reportAdError(ad,
                    failure.exception.message ?: errorCode.errorDescription(),
                    errorCode)
            }
            else {
                // Without a media URL no ad can be matched, so only the message is reported, with
                // no error code.
                session.reportErrorMessage(failure.exception.message, null)
            }
        }
    }
}
