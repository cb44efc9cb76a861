/*
 * Implements AccountRepository on top of VelvaTixService. It fetches the user profile, writes
 * favourite stations as one personalisation category, and deletes the profile. Fetching and
 * deleting switch to the injected IO dispatcher. Saving favourites runs in the caller's coroutine
 * context.
 */
package com.velvatix.mobile.core.auth

import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.model.data.user.PersonalisationCategory
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup
import com.velvatix.mobile.core.network.VelvaTixService
import com.velvatix.mobile.core.network.model.user.PersonalisationPostCategoryDto
import repository.AccountRepository
import dispatchers.DispatcherQualifier
import user.account.UserProfile
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class ProfileRepositoryImpl @Inject constructor(
    private val api: VelvaTixService,
    private val emailVerificationMapper: IsoDateTimeParser,
    @DispatcherQualifier(VelvaTixDispatcher.IO) private val coroutineDispatcher: CoroutineDispatcher,
) : AccountRepository {

    /**
     * The same cookie is sent with the request and stored in the returned UserProfile.
     */
    override suspend fun getFromServer(cpn: String, cookie: String): UserProfile =
        withContext(coroutineDispatcher) {
            api.getProfile(cpn, cookie).toUserProfile(cookie)
        }

    override suspend fun saveFavouriteStations(cpn: String, accessToken: String, favourites: List<String>) {
        // The group and category strings come from the same enums that toPersonalisation matches
        // against when it reads data back. Entries saved here therefore survive that mapping.
        val group = PersonalisationGroup.ONIC_FAVOURITE_STATION.group
        val category = PersonalisationCategory.FAVOURITE_STATION.category

        // The whole favourites list goes as the values of a single category entry. An empty list
        // is still sent.
        val postInfo = listOf(PersonalisationPostCategoryDto(favourites, group, category))
        // Unlike the other calls, this one has no withContext, so it runs on whatever dispatcher
        // the caller uses.
        api.updatePersonalisation(cpn, accessToken, postInfo.toPersonalisationPostDto())
    }

    override suspend fun deleteProfile(cpn: String, appId: String, header: String) {
        withContext(coroutineDispatcher) { api.deleteProfile(cpn, appId, header) }
    }
}
