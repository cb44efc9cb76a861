package app.rad2

import kotlinx.coroutines.Job

/**
 * Estado de um bundle de upload, guardado em [RadUploader.pendingUploads] enquanto está
 * enfileirado/aguardando retry.
 */
data class UploadSession(
    val url: String,
    var retryCount: Int,
    var lastRetryTimestamp: Long,
    val content: String,
    val listEventsId: List<Int>,
    var job: Job?,
)
