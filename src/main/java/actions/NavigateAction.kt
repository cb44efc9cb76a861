/*
 * Builds a view intent for a geo URI from navigation parameters and starts it, preferring a chosen
 * navigation app and switching to a fallback URI when the intent resolves to none of the known
 * navigation packages. start picks a query or coordinates, the companion builders make the intent
 * and pin its package, and launchIntent resolves it, reports STARTED or FALLBACK, and starts it.
 * The listener is held weakly, so events are dropped once it has been collected.
 */
package actions

import ad.sdk.AdSdkManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.obleno.interactiveadinternal.internal.model.ActionTypeData
import com.obleno.interactiveadinternal.internal.model.NavigateParams
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

class NavigateAction(private val actionTypeData: ActionTypeData) : Action {
    override var listener: WeakReference<ActionListener>? = null

    override fun getActionData() = actionTypeData

    override fun start() {
        val navigateParams = actionTypeData.params as? NavigateParams

        try {
            // A free-text query takes priority over the coordinates. With neither,
            // ERROR is sent, nothing is launched, and finished is still reported.
            val intent: Intent? = when {
                navigateParams?.query != null -> buildNavigationIntent(
                    query = navigateParams.query,
                    navigationApp = navigateParams.navigationApp,
                )
                navigateParams?.latitude != null && navigateParams.longitude != null ->
                    buildGeoIntent(navigateParams)
                else -> {
                    listener?.get()?.onActionEvent(this@NavigateAction, ActionStatus.ERROR)
                    null
                }
            }

            // launchIntent needs the app context; when it is null nothing is launched and no
            // status is sent, though finished still follows from the finally block.
            intent?.let { launchIntent(it, navigateParams?.fallbackUri) }
        } finally {
            listener?.get()?.onActionFinished(this@NavigateAction)
        }
    }

    /**
     * The intent's package may already be pinned by packageNameFor, and resolveActivity only looks
     * inside that package, so a pinned app that is not installed resolves to null.
     */
    fun launchIntent(intent: Intent, fallBackUri: String?) {
        AdSdkManager.appContext?.let { ctx ->
            val componentName = intent.resolveActivity(ctx.packageManager)
            // componentName is null when nothing resolves; null is not in the list, so resolvedOk
            // is false and the fallback branch runs.
            val resolvedOk = componentName?.packageName in listOf(
                        SYGIC_PACKAGE, OSMAND_PACKAGE, WAZE_PACKAGE, GOOGLE_MAPS_PACKAGE, IGO_PACKAGE, HERE_MAPS_PACKAGE)
            if (resolvedOk) {
                listener?.get()?.onActionEvent(this@NavigateAction, ActionStatus.STARTED)
            } else {
                // Otherwise, when a fallback URI exists, it replaces the data and the package is
                // cleared so any app may open it. Without one, the intent is still started
                // unchanged, and ERROR is sent if no app takes it.
                fallBackUri?.let {
                    intent.data = Uri.parse(it)
                    intent.setPackage(null)
                    listener?.get()?.onActionEvent(this@NavigateAction, ActionStatus.FALLBACK)
                }
            }
            // Assignment replaces any flags set earlier; geo intents from buildGeoIntent carry
            // none until this line.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                ctx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                listener?.get()?.onActionEvent(this@NavigateAction, ActionStatus.ERROR)
            }
        }
    }

    companion object {
        const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
        const val HERE_MAPS_PACKAGE = "com.here.app.maps"
        const val WAZE_PACKAGE = "com.waze"
        const val OSMAND_PACKAGE = "net.osmand"
        const val SYGIC_PACKAGE = "com.sygic.aura"
        const val IGO_PACKAGE = "com.nng.igo.primong.igoworld"

        /**
         * Maps the short app key from the parameters to a package; an unknown or null key gives
         * null, which leaves the intent unpinned so any app may answer.
         */
        fun packageNameFor(navigationApp: String?): String? =
            when (navigationApp) {
                "waze" -> WAZE_PACKAGE
                "osm" -> OSMAND_PACKAGE
                "here" -> HERE_MAPS_PACKAGE
                "sygic" -> SYGIC_PACKAGE
                "igo" -> IGO_PACKAGE
                "gmaps" -> GOOGLE_MAPS_PACKAGE
                else -> null
            }

        /**
         * Example: latitude 48.1, longitude 11.5 and label "Main St" give
         * geo:0,0?q=48.1,11.5(Main%20St), since the label is percent-encoded but the coordinates
         * are not.
         */
        internal fun buildGeoIntent(params: NavigateParams): Intent {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=${params.latitude},${params.longitude}(${Uri.encode(params.label)})"),
                )

            val packageName = packageNameFor(params.navigationApp)

            intent.setPackage(packageName)

            return intent
        }

        /**
         * A query already in geo: form is used as is; any other text becomes the q value without
         * encoding, so "Main St 5" gives geo:0,0?q=Main St 5.
         */
        fun buildNavigationIntent(query: String, navigationApp: String?): Intent {
            val intent =
                if (query.startsWith("geo:")) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(query))
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query"))
                }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val packageName = packageNameFor(navigationApp)
            intent.setPackage(packageName)
            return intent
        }
    }
}
