/*
 * Fetches news for one fixed brand through the injected service and maps each DTO to a domain
 * article. Any exception thrown by the fetch or by the mapping is returned to the caller as a
 * failed Result instead of being thrown.
 */
package com.zensario.tsliveen.ui.newssection.data

import com.wd.mobile.core.domain.api.NewsService
import com.wd.mobile.core.domain.news.NewsArticle
import com.wd.mobile.core.domain.news.toNewsArticle
import com.wd.mobile.core.domain.repository.NewsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [NewsRepository] using [NewsService] and DTO-to-domain mapping.
 */
@Singleton
class NewsRepositoryImpl @Inject constructor(
    private val newsService: NewsService
) : NewsRepository {

    /**
     * This is the only argument sent to the service, so every call asks for this brand.
     */
    private val brandId = "talkradio"

    override suspend fun getNewsArticles(): Result<List<NewsArticle>> = try {
        val dtoList = newsService.getNewsArticles(brandId)
        val articles = dtoList.map { it.toNewsArticle() }
        Result.success(articles)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
