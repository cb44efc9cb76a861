package analytics.tracking

/*
 * Holds common analytics parameters together.
 */
@Suppress("LongParameterList")
class AnalyticsParams(
    val brand: String,
    val status: String,
    val userAge: String,
    val userGender: String,
    val pageViewId: String,
    val cpn: String,
)
