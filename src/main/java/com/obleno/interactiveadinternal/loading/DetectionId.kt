/*
 * Ids are matched by value, not by constant name, so TAP_TAP appears in the JSON as tapTap.
 */
package com.obleno.interactiveadinternal.loading

/**
 * The detection methods an interactive ad can ask for; [value] is the id the ad's JSON names it by.
 */
enum class DetectionId(val value: String) {
    NONE("none"),
    SHAKE("shake"),
    SPEECH("speech"),
    TAP_TAP("tapTap"),
    IN_APP_NOTIFICATION("inAppNotification")
}
