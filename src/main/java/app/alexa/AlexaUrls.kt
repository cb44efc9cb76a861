package app.alexa

/**
 * Where the Alexa account linking starts: the Alexa app ([alexaUrl]) or, without it, the sign-in
 * page ([lwaUrl]).
 */
data class AlexaUrls(
    val alexaUrl: String,
    val lwaUrl: String,
)
