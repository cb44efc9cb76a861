/*
 * Lists the actions an interactive ad may request, each keyed by the lower camel case id its JSON
 * uses, from none to inAppNotificationDismiss.
 */
package com.obleno.interactiveadinternal.action

/**
 * The actions an interactive ad can ask for; [value] is the id the ad's JSON names it by.
 */
enum class ActionTypeId(val value: String) {
    NONE("none"),
    CALL("call"),
    BROWSE("browse"),
    NAVIGATE("navigate"),
    DOWNLOAD_PASS_FILE("downloadPassFile"),
    DOWNLOAD_IMAGE_FILE("downloadImageFile"),
    SEND_EMAIL("sendEmail"),
    CALENDAR("calendar"),
    SKIP("skip"),
    PLAY_MEDIA_FILE("playMediaFile"),
    PERMISSION("permission"),
    IN_APP_NOTIFICATION_DISMISS("inAppNotificationDismiss")
}
