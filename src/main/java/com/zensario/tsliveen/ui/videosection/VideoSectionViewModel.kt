/*
 * Loads the grouped videos once on creation, flattens them into adapter rows exposed as a
 * read-only StateFlow, and reports page views and clicks to analytics. The page view is tracked
 * only after a successful load, because its section name is read from the loaded list.
 */
package com.zensario.tsliveen.ui.videosection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensario.tsliveen.ui.videosection.data.VideoSectionAdapterModel
import com.wd.mobile.core.domain.analytics.AnalyticsTrackingUseCase
import com.wd.mobile.core.domain.analytics.GetPageTrackingMapUseCase
import com.wd.mobile.core.domain.analytics.entities.TrackingData
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.common.AppScreen
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.repository.VideoSectionRepository
import com.wd.mobile.core.domain.video_section.BrightCoveVideo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VideoSectionViewModel @Inject constructor(
    private val videoSectionRepository: VideoSectionRepository,
    private val analyticsUseCase: AnalyticsTrackingUseCase,
    private val getPageTrackingMap: GetPageTrackingMapUseCase,
    brandMapper: BrandMapper,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
) : ViewModel() {

    private val _list = MutableStateFlow<List<VideoSectionAdapterModel>>(emptyList())
    val list: StateFlow<List<VideoSectionAdapterModel>>
        get() = _list.asStateFlow()
    /**
     * Analytics settings for the video section, looked up once at construction and used by both
     * tracking methods.
     */
    private val analytics = brandMapper.get(AppScreen.VIDEO_SECTION)

    init {
        viewModelScope.launch {
            val result = videoSectionRepository.getVideos()
            if(result.isSuccess){
                // Each map entry becomes its separator followed by its videos, in map order:
                // Sports to [a, b] and News to [c] gives Separator Sports, a, b, Separator News,
                // c. A successful but null value gives an empty list.
                _list.value = result.getOrNull()?.flatMap { entry ->
                    val second = entry.value.map{
                        VideoSectionAdapterModel.Video(it)
                    }
                    listOf(
                        VideoSectionAdapterModel.SeparatorItem(entry.key)
                    ) + second
                } ?: emptyList()

                trackPage()
            }

            // On failure the list is set empty and no page view is tracked.
            if(result.exceptionOrNull()!=null){
                _list.value = emptyList()
            }
        }
    }

    private fun trackPage() {
        // The section name comes from the first video row's videoPageSection, or is empty when
        // there is no video row, and is then formatted into pageSection.
        val title = _list.value.filterIsInstance<VideoSectionAdapterModel.Video>().firstOrNull()?.data?.videoPageSection ?: ""

        val map = getPageTrackingMap(
            analytics.pageName,
            analytics.pageSection.format(title),
            analytics.pageType,
            analytics.pageSiteName,
            analytics.pageRestrictions
        )
        analyticsUseCase.track(TrackingData.Page(map))
        welredorPageTrackUseCase(analytics.pageName)
    }

    fun trackAction(video: BrightCoveVideo){
        // A missing BUTTON action name is sent as an empty string; the clicked video's title and
        // row number are sent with it.
        val map = hashMapOf("event_navigation_action" to "navigation",
            "event_navigation_name" to (analytics.actions?.get(AnalyticsAction.BUTTON) ?: ""),
            "event_navigation_browsing_method" to "click",
            "article_parent_name" to video.title,
            "widget_type" to video.rowNumber
        )
        analyticsUseCase.track(TrackingData.Action(map))
    }
}
