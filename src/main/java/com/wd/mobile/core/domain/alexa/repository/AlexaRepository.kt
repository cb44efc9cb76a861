/*
 * Declares suspending lookups, keyed by an ID token, for account-linking status and app URLs, each
 * returned as a Result.
 */
package com.wd.mobile.core.domain.alexa.repository

import com.wd.mobile.core.data.model.AccountLinkingStatus
import com.wd.mobile.core.data.model.AppUrlsDto

interface AlexaRepository {

    suspend fun getLinkingStatus(idToken: String): Result<AccountLinkingStatus>

    suspend fun getAlexaAppUrl(idToken: String): Result<AppUrlsDto>
}
