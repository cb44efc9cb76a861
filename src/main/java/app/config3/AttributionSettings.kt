package app.config3

/**
 * Values used to adjust parameters for attributed push notifications and inapps.
 *
 * @property indirectNotificationAttributionWindow Duration that allows app launches to
 * be considered "indirectly influenced" by a push notification.
 * @property notificationLimit The maximum number of unique notifications that an app open could be
 * attributed to.
 * @property indirectIAMAttributionWindow Duration that allows app launches to be
 * considered "indirectly influenced" by an in-app message.
 * @property iamLimit The maximum number of unique in-app messages that an app open could be
 * attributed to.
 * @property isDirectEnabled Enable to allow tracking of direct opens for in-apps and push
 * notifications.
 * @property isIndirectEnabled Enable to allow tracking of indirectly influenced opens for in-apps
 * and push notifications.
 * @property isUnattributedEnabled Enable to allow tracking of unattributed opens for in-apps and
 * push notifications.
 */
class AttributionSettings(
    val indirectNotificationAttributionWindow: Int? = null,
    val notificationLimit: Int? = null,
    val indirectIAMAttributionWindow: Int? = null,
    val iamLimit: Int? = null,
    val isDirectEnabled: Boolean? = null,
    val isIndirectEnabled: Boolean? = null,
    val isUnattributedEnabled: Boolean? = null,
)
