/*
 * Turns a raw ID token into a SessionInfo by reading the cpn and email claims, reporting the cpn
 * to the monitoring logger as a custom event, and decoding the cookie claim into a name=value
 * string. The cpn decides the result: without it the method returns null, even when an email or
 * cookie is present.
 */
package com.velvatix.mobile.core.auth

import android.util.Base64
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.core.auth.model.AcsCookie
import com.velvatix.mobile.core.model.data.util.MonitoringEventType
import app.services.AppLogger
import app.auth.SessionInfo
import java.net.URLEncoder
import javax.inject.Inject

@Instrumented
class IdTokenSessionMapper @Inject constructor(
    private val gson: Gson,
    private val monitoringService: AppLogger
) {

    fun parseIdToken(idToken: String): SessionInfo? {
        val jwt = JWT(idToken)
        val cpn = jwt.getClaim("https://acs.newsuk.co.uk/cpn").asString()
        val email = jwt.getClaim("email").asString()
        // An absent or empty cpn is still reported under the placeholder, so the event is sent
        // even when the session is rejected below.
        val cpnForEvent = cpn?.takeIf { it.isNotEmpty() } ?: "unknown_cpn"
        monitoringService.recordCustomEvent(
            MonitoringEventType.CPN_EVENT_TYPE.title,
            mapOf("id_token_cpn" to cpnForEvent)
        )
        // The cookie claim carries a Base64-encoded AcsCookie JSON
        val cookieEncoded: String? = jwt.getClaim("https://acs.newsuk.co.uk/acs_cookie")
            .asString()
            ?.let { base64 ->
                val decoded = Base64.decode(base64.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                val json = String(decoded, Charsets.UTF_8)
                val cookie = gson.fromJson(json, AcsCookie::class.java)
                // A cookie that lacks its name or value gives a null cookie, but the session can
                // still be built.
                if (cookie.cookieName == null || cookie.cookieValue == null) return@let null
                // Only the value is URL-encoded. For example, name sid and value a b give sid=a+b.
                cookie.cookieName + "=" + URLEncoder.encode(cookie.cookieValue, "UTF-8")
            }

        return cpn?.let { cpn ->
            SessionInfo(
                cpn = cpn,
                cookie = cookieEncoded,
                email = email
            )
        }
    }

}
