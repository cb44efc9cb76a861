/*
 * Loads the news article list once when the ViewModel is created and publishes it through a
 * read-only StateFlow. It also turns an article into a URL carrying brand, tracking and visitor
 * query parameters, and sends click and page-view analytics events. The init coroutine fills the
 * list from NewsRepository, or with an empty list on failure. getAnalyticsUrl fetches the
 * advertising id and a tracking string from AnalyticsRepository, then appends them with AuthConfig
 * values and the Tealium id. trackAction and trackPage share the page analytics data resolved from
 * BrandMapper at construction.
 */
package com.zensario.tsliveen.ui.newssection

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tealium.library.Tealium
import com.wd.mobile.core.data.model.PageAnalyticsData
import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.NewsSectionTrackingInfoEntity
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository
import com.wd.mobile.core.domain.authentication.models.AuthConfig
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.news.NewsArticle
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.repository.NewsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewsSectionViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    brandMapper: BrandMapper,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val googleAdvertisementIdUseCase: GoogleAdvertisementIdUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val authConfig: AuthConfig,
    private val tealium: Tealium,
) : ViewModel() {

    /**
     * The id is read from Tealium's persistent data under the key "uuid" on first use and cached
     * for the life of the ViewModel. A missing or null value becomes an empty string.
     */
    private val tealiumUuid: String by lazy {
        tealium.dataSources.persistentDataSources.getString(TEALIUM_UUID, "") ?: ""
    }

    /**
     * The list starts empty, so collectors see an empty list until the repository call in init
     * completes.
     */
    private val _list = MutableStateFlow(emptyList<NewsArticle>())
    private val analytics: PageAnalyticsData = brandMapper.get(AppScreen.NEWS_SECTION)

    init {
        viewModelScope.launch {
            val networkResult = newsRepository.getNewsArticles()
            // On success the loaded articles replace the list.
            if (networkResult.isSuccess) _list.value =
                networkResult.getOrNull()!!

            // On failure the list is set to empty.
            if (networkResult.exceptionOrNull() != null) {
                _list.value = emptyList()
            }
        }
    }

    suspend fun getAnalyticsUrl(article: NewsArticle): String {
        val newsSectionTrackingInfoEntity = NewsSectionTrackingInfoEntity(
            adId = googleAdvertisementIdUseCase.getAdId(),
            articleName = article.title,
            articleCategory = Uri.parse(article.articleUrl).pathSegments
                .firstOrNull() ?: ""
        )

        val newsSectionTrackingInfo =
            analyticsRepository.getNewsSectionTrackingInfo(newsSectionTrackingInfoEntity)

        // The article URL is parsed again, and the four parameters are appended after any query it
        // already has. Uri.Builder encodes each value.
        return with(Uri.parse(article.articleUrl).buildUpon()) {
            appendQueryParameter(KEY_BRAND, authConfig.appId)
            appendQueryParameter(KEY_ILC, authConfig.auth0Ilc)
            appendQueryParameter(KEY_VIS_ID, tealiumUuid)
            appendQueryParameter(KEY_TARGS, newsSectionTrackingInfo)
            build()
        }.toString()
    }


    val list: StateFlow<List<NewsArticle>>
        get() = _list.asStateFlow()

    fun trackAction(action: AnalyticsAction, title: String = "") {
        // If there is no actions map, or it has no entry for this action, the navigation name is
        // sent as an empty string.
        val name = analytics.actions?.get(action).orEmpty()
        val data = hashMapOf(
            "event_navigation_action" to "navigation",
            "event_navigation_name" to name,
            "event_navigation_browsing_method" to "click"
        ).apply {
            // With the default empty title, the article_parent_name key is left out of the event.
            if (title.isNotEmpty())
                this["article_parent_name"] = title
        }
        analyticsUseCase.track(TrackingData.Action(data))
    }

    /**
     * The analytics page view is sent before the Welredor page track, and both use the same page
     * name.
     */
    fun trackPage() {
        // All page fields come from the analytics data resolved once for AppScreen.NEWS_SECTION.
        val data = getPageTrackingMap(
            analytics.pageName,
            analytics.pageSection,
            analytics.pageType,
            analytics.pageSiteName,
            analytics.pageRestrictions
        )
        analyticsUseCase.track(TrackingData.Page(data))
        welredorPageTrackUseCase(analytics.pageName)
    }

    companion object {
        /**
         * These strings are the query parameter names appended by getAnalyticsUrl; TEALIUM_UUID is
         * the Tealium storage key, not a query parameter.
         */
        const val KEY_BRAND = "brand"
        const val KEY_ILC = "ILC"
        const val KEY_VIS_ID = "vis_id"
        const val KEY_TARGS = "targs"
        const val TEALIUM_UUID = "uuid"
    }
}
