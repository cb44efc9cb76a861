/*
 * Opens a web URL in an external viewer and reports the outcome to a weakly held listener. start
 * sends STARTED once it reaches the launch step, and ERROR when params are missing, the URL is
 * empty or not a web URL, or no activity can handle the intent.
 */
package actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import ad.sdk.AdSdkManager
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.BrowseParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

internal class BrowseAction(private val actionData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null

    override fun getActionData(): ActionTypeData {
        return actionData
    }

    override fun start() {
        try {
            val params = actionData.params as? BrowseParams
            if (params != null && !TextUtils.isEmpty(params.url) && Patterns.WEB_URL.matcher(params.url)
                    .matches()
            ) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(params.url)
                AdSdkManager.appContext?.startActivity(intent)
                listener?.get()?.onActionEvent(this, ActionStatus.STARTED);
            } else {
                listener?.get()?.onActionEvent(this, ActionStatus.ERROR);
            }
        } catch (e: ActivityNotFoundException) {
            listener?.get()?.onActionEvent(this, ActionStatus.ERROR);
        } finally {
            // The finally block runs after the STARTED or ERROR event, so each start call ends
            // with exactly one onActionFinished, sent after the event.
            listener?.get()?.onActionFinished(this)
        }
    }
}
