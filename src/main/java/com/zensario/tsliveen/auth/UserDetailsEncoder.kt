/*
 * Builds a UserDetailsEntity from an ID token by reading three JWT claims. These are a profile id,
 * an email and an optional cookie claim. The cookie claim holds Base64-encoded JSON, which Gson
 * parses into AcsCookie and rewrites as name=urlEncodedValue. An entity is returned only when the
 * profile-id claim is present.
 */
package com.zensario.tsliveen.auth

import android.util.Base64
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.wd.mobile.core.domain.authentication.models.AcsCookie
import com.wd.mobile.core.domain.authentication.models.UserDetailsEntity
import java.net.URLEncoder
import javax.inject.Inject

class UserDetailsEncoder @Inject constructor(private val gson: Gson) {

    private companion object {
        const val COLUMBO_PROFILES_KEY = "https://acs.newsuk.co.uk/cpn"
        const val COLUMBO_COOKIE = "https://acs.newsuk.co.uk/acs_cookie"
        const val EMAIL = "email"
        const val UTF_8 = "UTF-8"
    }

    fun decode(idToken: String): UserDetailsEntity? {
        val jwt = JWT(idToken)
        val uid = jwt.getClaim(COLUMBO_PROFILES_KEY).asString()
        val email = jwt.getClaim(EMAIL).asString()

        var cookie: String? = null

        // If cookieName or cookieValue is null, cookie stays null. For example, name "a" with
        // value "x y" gives "a=x+y".
        jwt.getClaim(COLUMBO_COOKIE).asString()?.let { acsCookie ->
            val decodedCookie = acsCookie.toByteArray().decode()
            gson.fromJson(decodedCookie, AcsCookie::class.java).run {
                cookie = if (cookieName == null || cookieValue == null) null else {
                    "${cookieName}=${URLEncoder.encode(cookieValue, UTF_8)}"
                }
            }
        }

        // Without the profile-id claim the result is null, and any email or cookie already read is
        // dropped.
        return uid?.let {
            UserDetailsEntity(uid = it, cookie = cookie, email = email)
        }

    }

    /**
     * toByteArray defaults to UTF-8, the platform Base64 decodes with DEFAULT flags, and the
     * decoded bytes are read back as UTF-8.
     */
    private fun ByteArray.decode(): String {
        return Base64.decode(this, Base64.DEFAULT).toString(charset = charset("UTF-8"))
    }

}
