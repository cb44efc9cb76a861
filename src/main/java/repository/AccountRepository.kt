/*
 * Declares the profile API calls; all are suspend functions keyed by cpn, so callers run them from
 * a coroutine.
 */
package repository

import user.account.UserProfile

/**
 * The user's profile on the profile API (see ProfileRepositoryImpl).
 */
interface AccountRepository {
    /**
     * Fetches the profile; [cookie] (the sign-in cookie) authorises the call and is kept in the
     * profile. HTTP failures are thrown (e.g. retrofit2.HttpException with 401 or 404).
     */
    suspend fun getFromServer(cpn: String, cookie: String): UserProfile

    /**
     * Authorised by accessToken rather than the sign-in cookie used by getFromServer.
     */
    suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>)

    /**
     * appId and header are passed in by the caller.
     */
    suspend fun deleteProfile(cpn: String, appId: String, header: String)
}
