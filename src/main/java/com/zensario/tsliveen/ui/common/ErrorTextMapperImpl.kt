/*
 * Maps domain errors to user-facing text: a network data error reads the generic error title
 * string from the application context, and every other error maps to an empty string.
 */
package com.zensario.tsliveen.ui.common

import android.content.Context
import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.common.errors.DataError
import com.wd.mobile.core.domain.common.errors.Error
import com.wd.mobile.core.domain.common.errors.ErrorTextMapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ErrorTextMapperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : ErrorTextMapper {
    override fun get(e: Error): String =
        when (e) {
            is DataError.Network -> context.getString(R.string.message_overlay_generic_error_title)
            else -> ""
        }
}
