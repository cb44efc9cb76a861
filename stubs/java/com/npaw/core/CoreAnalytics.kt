// Stand-in for the NPAW SDK's CoreAnalytics (not the real SDK): the account's analytics core. It hands out root
// sessions (configured by the fast-data service), holds the values common to every request, and sends requests:
// to the configuration's host for NQS (query string for GET, JSON body for POST), nowhere for BLACK_HOLE.
package com.npaw.core

import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.core.listeners.background.BackgroundDetectionListener
import com.npaw.core.sessions.CoreSession
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.params.Param
import com.npaw.shared.core.sessions.Session
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

open class CoreAnalytics(
    private val fastDataService: FastDataService,
    private val client: OkHttpClient = OkHttpClient(),
) {
    var isEnabled: Boolean = true

    class CoreParams {
        @Param(key = "libVersion", priority = 5)
        val libVersion = "7.3.2"

        @Param(key = "deviceUUID", priority = 5)
        val deviceUUID: String = UUID.randomUUID().toString()
    }

    val coreParams = CoreParams()

    private val commonVariables = ConcurrentHashMap<String, MutableMap<String, Any>>()
    private val backgroundListeners = CopyOnWriteArrayList<BackgroundDetectionListener>()

    fun registerCommonVariable(group: String, name: String, value: Any) {
        commonVariables.getOrPut(group) { ConcurrentHashMap() }[name] = value
    }

    fun getCommonVariable(group: String, name: String): Any? = commonVariables[group]?.get(name)

    fun generateNewSession(): CoreSession = CoreSession(fastDataService)

    fun addBackgroundDetectionListener(listener: BackgroundDetectionListener) {
        backgroundListeners.add(listener)
    }

    fun removeBackgroundDetectionListener(listener: BackgroundDetectionListener) {
        backgroundListeners.remove(listener)
    }

    fun pushData(
        consumer: EventConsumer,
        service: String,
        method: HttpMethod,
        params: Map<String, String>,
        session: Session,
        onSuccessCallback: () -> Unit,
        onFailCallback: () -> Unit,
    ) {
        if (consumer == EventConsumer.BLACK_HOLE) {
            onSuccessCallback()
            return
        }
        val host = session.config.host.let { if (it.startsWith("http")) it else "http://$it" }.trimEnd('/')
        val url = "$host/$service".toHttpUrl()
        val request = if (method == HttpMethod.GET) {
            val withQuery = url.newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
            Request.Builder().url(withQuery).get().build()
        } else {
            Request.Builder().url(url)
                .post(JSONObject(params).toString().toRequestBody("application/json".toMediaType())).build()
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onFailCallback()

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    session.onRequestSent()
                    if (it.isSuccessful) onSuccessCallback() else onFailCallback()
                }
            }
        })
    }
}
