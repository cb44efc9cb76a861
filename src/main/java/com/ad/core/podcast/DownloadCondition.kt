/*
 * Declares four device conditions as plain constants without values.
 */
package com.ad.core.podcast

/** A device condition a podcast download waits for (mapped onto WorkManager constraints). */
enum class DownloadCondition {
    BatteryNotLow,
    OnlyWhenCharging,
    StorageNotLow,
    NotRoaming
}
