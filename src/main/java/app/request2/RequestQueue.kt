/*
 * Declares the ad fetcher's HTTP queue contract, where results come back through callbacks, not
 * return values.
 */
package app.request2

import com.ad.core.macro.MacroContext
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import kotlin.time.Duration
import resources.ApiResponse

/**
 * The ad fetcher's HTTP queue: plain fetches with a timeout, tracking calls with macros filled in, and cancelling
 * what is still running.
 */
interface RequestQueue {
    fun fetch(url: String, timeout: Duration?, responseHandler: (DataResult<ApiResponse, SDKError>) -> Unit)

    /**
     * Both the macro context and the callback are nullable, so a tracking call may go out without
     * either.
     */
    fun fetchWithMacros(url: String, macroContext: MacroContext?, callback: ((Boolean, String) -> Unit)?)

    fun cancelAll()
}
