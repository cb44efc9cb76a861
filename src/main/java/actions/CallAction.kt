/*
 * Lets the user call a phone number directly, or opens the dialer instead, and reports progress to
 * a weakly held listener. start checks the number and the two permissions, then picks a direct
 * call, a dialer fallback or an error. When READ_PHONE_STATE is granted, a CallStateMonitor feeds
 * onCallStateChanged, and the two flags let that method send STARTED once and then STOPPED and
 * onActionFinished once. Otherwise start sends its own events and finishes at once.
 */
package actions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Patterns
import androidx.annotation.VisibleForTesting
import ad.sdk.AdSdkManager
import app.telephony.CallStateMonitor
import app.util2.PermissionUtils
import com.obleno.interactiveadinternal.action.CallStateListenerRef
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.CallParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

/**
 * Places a phone call directly when params.directCall is set and CALL_PHONE is granted. Otherwise it opens
 * the dialer. With READ_PHONE_STATE granted, call-state changes drive STARTED, STOPPED and the end
 * of the action.
 */
class CallAction(private val actionData: ActionTypeData) : Action {
    /**
     * Set by the first OFFHOOK. Until then, IDLE reports are ignored, so the action cannot end
     * before a call has begun.
     */
    var startedPhoneAction: Boolean = false
    /**
     * Guards against a second IDLE sending STOPPED and onActionFinished again.
     */
    var phoneCallStopped: Boolean = false

    override var listener: WeakReference<ActionListener>? = null

    /**
     * Exists only while call state is being followed. It is stopped and cleared on launch failure,
     * on fallback, and after the call ends.
     */
    @VisibleForTesting
    internal var callMonitor: CallStateMonitor? = null

    override fun getActionData(): ActionTypeData {
        return actionData
    }

    /**
     * Call-state callbacks are posted to the main looper, so the flag checks and listener calls
     * run on the main thread. States other than IDLE and OFFHOOK, such as ringing, are ignored.
     */
    fun onCallStateChanged(state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                Handler(Looper.getMainLooper()).post {
                    if (startedPhoneAction && !phoneCallStopped) {
                        phoneCallStopped = true
                        callMonitor?.stopListening()
                        listener?.get()?.onActionEvent(this, ActionStatus.STOPPED)
                        listener?.get()?.onActionFinished(this)
                    }
                }
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> {
                Handler(Looper.getMainLooper()).post {
                    if (!startedPhoneAction) {
                        startedPhoneAction = true
                        listener?.get()?.onActionEvent(this, ActionStatus.STARTED)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        val params = actionData.params as? CallParams
        if (params != null && Patterns.PHONE.matcher(params.number).matches()) {
            // Without params.directCall only the dialer opens, which needs no permission.
            if (!params.directCall) {
                dial(params.number)
                return
            }
            // A true value means the monitor owns the end of the action. For example, with both
            // permissions granted, start launches the call and returns without events, then
            // OFFHOOK sends STARTED and IDLE sends STOPPED and finished.
            var actionStarted = false
            val context = AdSdkManager.appContext
            context?.let { ctx ->
                val aboutPermGallery =
                    PermissionUtils.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE)

                if (PermissionUtils.checkSelfPermission(
                        ctx,
                        Manifest.permission.READ_PHONE_STATE
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    val callService = ctx.getSystemService(Context.TELEPHONY_SERVICE)
                    if (callService is TelephonyManager) {
                        callMonitor = CallStateMonitor(
                            callService,
                            CallStateListenerRef(this)
                        )
                            .apply { startListening() }
                    }
                    // This is set even when the service is not a TelephonyManager, so no monitor
                    // exists in that case.
                    actionStarted = true
                }

                if (aboutPermGallery == PackageManager.PERMISSION_GRANTED) {
                    val number = params.number
                    try {
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:$number")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AdSdkManager.appContext?.startActivity(intent)
                    } catch (e: Exception) {
                        listener?.get()?.onActionEvent(this, ActionStatus.ERROR)
                        listener?.get()?.onActionFinished(this)
                        callMonitor?.stopListening()
                        callMonitor = null
                        return
                    }

                    // without the phone state permission no call state listener reports the start
                    if (!actionStarted) {
                        listener?.get()?.onActionEvent(this, ActionStatus.STARTED);
                    }
                } else {
                    listener?.get()?.onActionEvent(this, ActionStatus.FALLBACK)
                    // dial ends the action itself, and no call is placed for the monitor to follow.
                    callMonitor?.stopListening()
                    callMonitor = null
                    dial(params.number)
                    return
                }
            }
            // This covers a null context, which sends no event. It also covers a call placed with
            // only CALL_PHONE granted, which has just sent STARTED.
            if (!actionStarted) {
                listener?.get()?.onActionFinished(this);
            }
        } else {
            listener?.get()?.onActionEvent(this, ActionStatus.ERROR);
            listener?.get()?.onActionFinished(this);
        }

    }

    /**
     * Sends DIALED or ERROR, and the finally block always ends the action afterwards, so callers
     * return right after calling dial.
     */
    private fun dial(number: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${number}")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AdSdkManager.appContext?.startActivity(intent)
            listener?.get()?.onActionEvent(this, ActionStatus.DIALED)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.get()?.onActionEvent(this, ActionStatus.ERROR)
        } finally {
            listener?.get()?.onActionFinished(this)
        }
    }
}
