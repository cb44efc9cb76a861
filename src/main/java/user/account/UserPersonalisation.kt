package user.account

import com.velvatix.mobile.core.model.data.user.PersonalisationCategory
import com.velvatix.mobile.core.model.data.user.PersonalisationGroup

/**
 *  Model that provides the user's personalisation data.
 */
data class UserPersonalisation(
    val group: PersonalisationGroup,
    val category: PersonalisationCategory,
    val data: List<String>,
    val updatedAt: Long,
)
