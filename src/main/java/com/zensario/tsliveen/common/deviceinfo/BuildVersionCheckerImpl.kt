package com.zensario.tsliveen.common.deviceinfo

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import com.wd.mobile.core.domain.deviceInfo.BuildVersionChecker
import javax.inject.Inject

class BuildVersionCheckerImpl @Inject constructor() : BuildVersionChecker {

    /**
     * Tells lint that parameter 0 is the API level, so calls guarded by this method raise no API
     * warnings.
     */
    @ChecksSdkIntAtLeast(parameter = 0)
    override fun isSdkAtLeast(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }
    /**
     * Exclusive: this is false when SDK_INT equals version, the negation of [isSdkAtLeast].
     */
    override fun isSdkBelow(version: Int): Boolean {
        return Build.VERSION.SDK_INT < version
    }
}
