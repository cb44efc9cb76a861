// Stand-in for the NPAW SDK's Utils (not the real SDK).
package com.npaw.core.util

import android.content.Context

object Utils {
    /** The app's label. */
    @JvmStatic
    fun getApplicationName(context: Context): String? =
        context.applicationInfo?.loadLabel(context.packageManager)?.toString()
}
