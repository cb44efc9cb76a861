package app.analytics.welredor

import analytics.tracking.AnalyticsParams
import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import app.analytics.api.StorageClient
import com.velvatix.mobile.core.marketing.model.WelredorUserPropertiesType.BRAND
import com.velvatix.mobile.core.marketing.model.WelredorUserPropertiesType.PAGE_VIEW_ID
import com.velvatix.mobile.core.marketing.model.WelredorUserPropertiesType.USER
import com.velvatix.mobile.core.marketing.model.WelredorUserPropertiesType.USER_AGE
import com.velvatix.mobile.core.marketing.model.WelredorUserPropertiesType.USER_GENDER
import com.velvatix.mobile.core.marketing.model.WelredorUserPropertiesType.USER_STATUS
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.PageTracker
import com.welredor.android.Welredor
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WelredorServiceImpl @Inject constructor(
    private val welredor: Welredor
 ) : StorageClient {

    // Open page trackers, keyed by page view id.
    private val pageSessions = HashMap<String, PageTracker?>()

    /**
     * Pauses the tracker for this page view id; does nothing if none is open or it was closed.
     */
    override fun removeItem(screen: String) {
        pageSessions[screen]?.pause()
    }

    override fun putItem(analyticsId: String, aaId: String, cpn: String) {
        welredor.setDeveloperMode(false)
        val userAliases = mutableListOf(
            Alias.create(tealiumKey, analyticsId),
            Alias.create(gpsAdidKey, aaId)
        )
        // When present, the cpn alias is put first in the list; an empty cpn adds no alias.
        if (cpn.isNotEmpty()) {
            userAliases.add(0, Alias.create(cpnKey, cpn))
        }
        welredor.setIdentity(userAliases)
    }

    override fun deleteItem(screen: String) {
        pageSessions[screen]?.resume()
    }

    /**
     * Returns "" when the key has no activations or an empty list, otherwise the list's toString.
     */
    override fun getItem(key: String): String {
        val listData = welredor.getCurrentActivations()[key]
        return if (!listData.isNullOrEmpty()) {
            listData.toString()
        } else {
            ""
        }
    }

    /**
     * With an empty pageViewId the returned tracker is dropped, so that page cannot later be
     * paused, resumed or closed.
     */
    @SuppressLint("CheckResult")
    override fun setListener(pageData: AnalyticsParams) {
        val prop = buildProperties(pageData)
        if (pageData.pageViewId.isEmpty()) {
            welredor.trackPage(prop)
        } else {
            pageSessions[pageData.pageViewId] = welredor.trackPage(prop)
        }
    }

    override fun getToken(): String {
        return welredor.currentUserId()
    }

    /**
     * Closes the tracker and keeps the key mapped to null, so later pause or resume calls do
     * nothing.
     */
    @Throws(IOException::class)
    override fun writeFile(screen: String) {
        pageSessions[screen]?.close()
        pageSessions[screen] = null
    }

    /**
     * User status is always sent; age and gender only when non-empty.
     */
    private fun buildProperties(pageData: AnalyticsParams): EventProperties {
        val listMap: MutableList<Pair<String, String>> = mutableListOf(
            (USER_STATUS.type to pageData.status)
        )

        if (pageData.userAge.isNotEmpty()) {
            listMap.add(USER_AGE.type to pageData.userAge)
        }
        if (pageData.userGender.isNotEmpty()) {
            listMap.add(USER_GENDER.type to pageData.userGender)
        }

        val userProperties = EventProperties.from(*listMap.toTypedArray())

        val propListMap: MutableList<Pair<String, Any>> = mutableListOf(
            (BRAND.type to pageData.brand)
        )

        if (pageData.pageViewId.isNotEmpty()) {
            propListMap.add(PAGE_VIEW_ID.type to pageData.pageViewId)
        }

        if (pageData.cpn.isNotEmpty()) {
            propListMap.add(cpnKey to pageData.cpn)
        }

        // User properties are nested as one value under the USER key.
        propListMap.add(USER.type to userProperties)

        return EventProperties.from(*propListMap.toTypedArray())

    }

    @VisibleForTesting
    companion object {
        internal const val cpnKey = "cpn"
        internal const val tealiumKey = "tealium"
        internal const val gpsAdidKey = "gpsadid"
    }
}
