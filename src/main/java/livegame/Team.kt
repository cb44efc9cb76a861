package livegame

/**
 * A team in a live game.
 *
 * @property name Display name
 * @property badgeUrl URL of team logo/badge (optional)
 */
data class Team(
    val name: String,
    val badgeUrl: String?,
)
