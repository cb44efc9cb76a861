/*
 * Builds an APICredentials from four Credentials values, substituting an empty string when the
 * fourth is null.
 */
package auth

import com.auth0.android.result.APICredentials
import com.auth0.android.result.Credentials

fun Credentials.toApiCredentials(): APICredentials {
    return APICredentials(
        this.i(),
        this.o(),
        this.j(),
        this.n() ?: ""
    )
}
