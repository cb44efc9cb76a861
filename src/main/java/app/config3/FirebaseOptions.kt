package app.config3

/**
 * Class: Firebase options added for firebase initialize.
 *
 * @param projectId The unique identifier for a Firebase project. this parameter is optional
 * @param appId The mobile app ID. this parameter is optional
 * @param apiKey The API Key
 */
class FirebaseOptions(
    val projectId: String? = null,
    val appId: String? = null,
    val apiKey: String? = null,
)
