/*
 * Supplies the podcasts screen with its podcast list from the repository and sends its analytics
 * events. Both kinds of event use screen-specific tracking settings that are resolved once from
 * the brand mapper at construction. Action events and page events share those settings but build
 * separate maps.
 */
package com.zensario.tsliveen.ui.podcasts

import androidx.lifecycle.ViewModel
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.repository.podcasts.PodcastsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PodcastsViewModel @Inject constructor(
  private val analyticsTrackingUseCase: AnalyticsTrackingUseCase,
  private val podcastsRepository: PodcastsRepository,
  private val getPageTrackingMap: GetPageTrackingMapUseCase,
  private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
  brandMapper: BrandMapper,
) : ViewModel() {

  /**
   * Resolved once per view model; both trackAction and trackPage read its fields.
   */
  private val analytics =
    brandMapper.get(appScreen = AppScreen.PODCASTS)

  /**
   * Each call delegates to the repository for the given brand, with nothing cached in this class.
   */
  fun getPodcastsList(brandId: String) = podcastsRepository.getPodcasts(brandId)

  fun trackAction(action: AnalyticsAction, title: String = "") {
    // An action missing from the mapping, or a null actions map, leaves the navigation name empty
    // instead of failing.
    val subsection = analytics.actions?.get(action) ?: ""

    val location = mutableMapOf(
      "event_navigation_action" to "navigation",
      "event_navigation_name" to subsection,
      "event_navigation_browsing_method" to "click",
    )
    // The default empty title omits article_parent_name entirely rather than sending an empty
    // value; for example, trackAction(action, "Daily") adds article_parent_name = "Daily".
    if (title.isNotEmpty()) {
      location["article_parent_name"] = title
    }
    analyticsTrackingUseCase.track(TrackingData.Action(location))
  }

  /**
   * One call sends the page event to analytics first and then to Welredor, both with the same
   * page name.
   */
  fun trackPage() {
    // All five page fields come from the same analytics settings, so the page map and the later
    // Welredor call agree on the page name.
    val podcastsPageTrackingMap: HashMap<String, String> = getPageTrackingMap(
      pageName = analytics.pageName,
      pageSection = analytics.pageSection,
      pageType = analytics.pageType,
      pageSiteName = analytics.pageSiteName,
      pageRestrictions = analytics.pageRestrictions,
    )

    analyticsTrackingUseCase.track(TrackingData.Page(podcastsPageTrackingMap))

    welredorPageTrackUseCase(analytics.pageName)
  }
}
