/*
 * Turns an ad's action data into the matching Action object, or null when there is no data or the
 * id needs no action. The caller then sets a listener and starts it.
 */
package actions

import com.obleno.interactiveadinternal.action.ActionTypeId
import com.obleno.interactiveadinternal.internal.model.ActionTypeData

/**
 * Builds the action an interactive ad asks for. Ids without an action of their own here (send e-mail, skip,
 * dismissing an in-app notification, none) give null.
 */
class ActionFactory {
    fun createAction(actionTypeData: ActionTypeData?): Action? {
        val data = actionTypeData ?: return null
        // The when is returned as a value and has no else branch, so it must list every
        // ActionTypeId. PLAY_MEDIA_FILE builds an ExtendAdAction.
        return when (data.actionId) {
            ActionTypeId.CALL -> CallAction(data)
            ActionTypeId.BROWSE -> BrowseAction(data)
            ActionTypeId.NAVIGATE -> NavigateAction(data)
            ActionTypeId.DOWNLOAD_PASS_FILE -> DownloadPassAction(data)
            ActionTypeId.DOWNLOAD_IMAGE_FILE -> DownloadImageAction(data)
            ActionTypeId.CALENDAR -> CalendarAction(data)
            ActionTypeId.PERMISSION -> PermissionAction(data)
            ActionTypeId.PLAY_MEDIA_FILE -> ExtendAdAction(data)
            ActionTypeId.SEND_EMAIL, ActionTypeId.SKIP, ActionTypeId.IN_APP_NOTIFICATION_DISMISS, ActionTypeId.NONE -> null
        }
    }
}
