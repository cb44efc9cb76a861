package user.account

import com.velvatix.mobile.core.model.data.user.PersonalisationGroup

/**
 *  Model that provides the user's profile information.
 */
data class UserProfile(
    val _cpn: String,
    val welredorGender: String?,
    val welredorAge: String?,
    val hashedEmail: String?,
    val hashedEmail_v2: String?,
    val norrilorGender: String?,
    val norrilorAge: String?,
    val accountAgeLessThan30Seconds: Boolean?,
    val cookie: String,
    val personalisation: List<UserPersonalisation>?,
) {

    val cpnOrEmpty: String
        get() = if (_cpn.isNotEmpty()) _cpn else ""

    /**
     *  @return The position of the required personalisation group if the personalisation list is available, null otherwise.
     *
     *  @param group The required personalisation group.
     */
    fun indexOfGroup(group: PersonalisationGroup): Int? {
        // indexOfFirst returns -1 when no entry matches. A null personalisation list returns null
        // before any search happens.
        val indexOfGroup = personalisation?.indexOfFirst { it.group == group } ?: return null
        // Maps the -1 "not found" result to null, so callers get null both for a missing list and
        // for a missing group.
        return if (indexOfGroup > -1) return indexOfGroup else null
    }

    /**
     *  @return The required personalisation group data.
     *
     *  @param group The required personalisation group.
     */
    fun getDataForGroup(group: PersonalisationGroup): List<String> = indexOfGroup(group)?.let { index ->
        personalisation!![index].data
    } ?: listOf()

}
