package com.ad.core.adBaseManager.extensions

import androidx.annotation.Keep
import app.ads.AdRecord
import com.ad.core.utils.common.extension.parseToDurationInDouble

@Keep
fun AdRecord.getCurrentPositionFromVastExtensions(): Double? {
    // Only the first "AdServer" extension is read. The result is null when there is none or its
    // position is null.
    return this.verification.firstOrNull { it.type == "AdServer" }?.position?.parseToDurationInDouble()
}
