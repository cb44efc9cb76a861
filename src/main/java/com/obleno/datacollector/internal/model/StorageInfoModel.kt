package com.obleno.datacollector.internal.model

/** Free and total bytes of internal storage, and of the first removable storage when there is one. */
data class StorageInfoModel(
    val internalAvailable: Long,
    val internalTotal: Long,
    val externalAvailable: Long?,
    val externalTotal: Long?
)
