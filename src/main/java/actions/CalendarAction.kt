/*
 * Opens the calendar's insert-event screen, prefilled from CalendarParams, and reports the result
 * to a weakly held listener. start needs an app context plus beginTime, endTime and title, builds
 * an RRULE only from whichever recurrence fields are set, and sends PRESENTED or ERROR. The
 * finally block sends onActionFinished last on every path, including the early returns.
 */
package actions

import android.content.Intent
import android.provider.CalendarContract
import android.text.TextUtils
import ad.sdk.AdSdkManager
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.CalendarParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

internal class CalendarAction(private val actionData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null

    override fun getActionData(): ActionTypeData {
        return actionData
    }

    private fun fail() {
        listener?.get()?.onActionEvent(this, ActionStatus.ERROR)
    }

    override fun start() {
        try {
            val params = actionData.params as? CalendarParams
            val context = AdSdkManager.appContext
            if (context == null) {
                fail()
                return
            }

            var success = false
            params?.let { p ->
                if (p.beginTime == null || p.endTime == null || p.title == null) {
                    fail()
                    return
                }
                val intent = Intent(Intent.ACTION_INSERT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, p.beginTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, p.endTime)
                    .putExtra(CalendarContract.Events.TITLE, p.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, p.description)
                    .putExtra(CalendarContract.Events.ALL_DAY, p.allDay)
                    .putExtra(CalendarContract.Events.AVAILABILITY, p.availability)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, p.eventLocation)
                    .putExtra(Intent.EXTRA_EMAIL, p.mail)
                // For example, rFreq = "WEEKLY" and rCount = 5 give "FREQ=WEEKLY;COUNT=5". With neither
                // set, no RRULE extra is added.
                val rrule = StringBuilder()
                p.rFreq?.let { rrule.append("FREQ=$it;") }
                p.rCount?.let { rrule.append("COUNT=$it") }
                if (!TextUtils.isEmpty(rrule.toString())) {
                    intent.putExtra(CalendarContract.Events.RRULE, rrule.toString())
                }
                context.startActivity(intent)
                // success becomes true only when a live listener received PRESENTED. Null params
                // skip this block and leave it false, so the check below reports ERROR.
                success = (listener?.get()?.onActionEvent(this, ActionStatus.PRESENTED)) != null
            }
            if (!success) {
                success = (listener?.get()?.onActionEvent(this, ActionStatus.ERROR)) != null
            }
        } catch (e: Exception) {
            // Any exception, such as no activity able to handle ACTION_INSERT, is turned into
            // ERROR before the finally block finishes the action.
            listener?.get()?.onActionEvent(this, ActionStatus.ERROR)
        } finally {
            listener?.get()?.onActionFinished(this)
        }
    }
}
