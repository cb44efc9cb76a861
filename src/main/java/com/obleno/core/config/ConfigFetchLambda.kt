package com.obleno.core.config

import resources.ApiResponse
import com.ad.core.utils.phone.DataResult
import com.obleno.common.HttpMethodEnum
import com.obleno.common.SDKError
import com.obleno.common.log.LogType
import com.obleno.core.zc.model.ZCConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.core.URLDataTask
import app.rad.RadController
import zc.manager.ZcManager
import core.manager.CoreManager

internal suspend fun configFetchLambda(
    installationId: String?,
    dispatcher: CoroutineDispatcher,
): Boolean {
    // Defaults go in first, so modules exist even if cache and network both fail.
    ZcManager.currentConfig = ZcManager.currentConfig.copy(modules = ZcManager.getDefaultModuleConfigs())

    Logger2.log(LogType.d, "ZcConfig", "ZC-default")

    // The cached config is kept as the fallback for a failed fetch.
    val cached = ZcManager.refreshConfig()
    if (cached == null) {
        ZcManager.logLoadError(
            true,
            installationId,
            SDKError.SDKErrorCode.ZC_SHARED_PREFERENCES_NOT_FOUND
        )
    } else {
        Logger2.log(LogType.d, "ZcConfig", "ZC from Cache")
        ZcManager.logLoadSuccess(true, installationId)
    }

    // The count before the increment tells listeners whether this is the first load.
    val count = ZcManager.reloadCount.get()
    ZcManager.reloadCount.set(count + 1)

    var config: ZCConfig? = null
    var networkLoaded = false
    if (installationId.isNullOrBlank()) {
        ZcManager.logLoadError(
            false,
            null,
            SDKError.SDKErrorCode.MISSING_INSTALLATION_ID
        )
    } else {
        // The ad server setting, when the app has given one, also serves the ZC files.
        val server = CoreManager.listener?.let { "${it.protocol.rawValue}://${it.server}" } ?: "https://zc.sdk.example"
        val url = String.format("%s/adsdk/%s.json", server, installationId)
        // Cancels any earlier task before replacing it.
        ZcManager.loadCallback?.cancel()
        ZcManager.loadCallback = URLDataTask(
            urlString = url,
            httpMethod = HttpMethodEnum.GET,
            headers = null,
            body = null,
            timeout = 1500,
        )
        val result = ZcManager.loadCallback?.fetch(dispatcher)
        // Failures and non-ApiResponse payloads both leave body null.
        val apiResp = if (result is DataResult.Success) result.success as? ApiResponse else null
        val body = apiResp?.rawBody
        // A non-blank body that fails to parse logs nothing and falls back like a failure.
        if (body != null && body.isNotBlank()) {
            val parsed = ZcManager.parseConfig(body)
            if (parsed != null) {
                networkLoaded = true

                // Saved only after a successful parse, so bad bodies never overwrite the cache.
                withContext(Dispatchers.IO) {
                    saveConfigLambda(body)
                }
                config = parsed
                ZcManager.installationId = installationId
                Logger2.log(LogType.d, "ZcConfig", "ZC-from-server")
                ZcManager.logLoadSuccess(false, installationId)
            }
        } else {
            var errCode = SDKError.SDKErrorCode.UNDEFINED
            val errFailure = result?.failure
            if (errFailure is SDKError) {
                // A null sdkErrorCode keeps UNDEFINED.
                errCode = errFailure.sdkErrorCode ?: errCode
            }
            ZcManager.logLoadError(false, installationId, errCode)
        }
    }

    // Priority is server config, then cache, then the defaulted currentConfig.
    config = config ?: cached
    config = config ?: ZcManager.currentConfig
    ZcManager.currentConfig = ZcManager.addDefaultModuleConfigs(config)
    ZcManager.notifyListeners(count, ZcManager.currentConfig)
    RadController.instance.setRadEnabled(!ZcManager.currentConfig.general.rad.disabled)

    // True only when the server body parsed; using the cache or defaults yields false.
    return networkLoaded
}
