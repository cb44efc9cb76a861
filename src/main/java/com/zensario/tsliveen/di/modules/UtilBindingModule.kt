/*
 * Binds utility and helper interfaces from the core domain packages to this app's implementations
 * in the application-wide component. As with the repository bindings, each abstract @Binds method
 * is read only for its parameter and return type and is never executed. Every implementation class
 * must therefore be injectable by Hilt. None of these methods declares a scope, so any sharing of
 * instances comes from the scope on the implementation class.
 */
package com.zensario.tsliveen.di.modules

import com.zensario.tsliveen.alexa.AlexaUrlProviderImpl
import com.zensario.tsliveen.common.BrandMapperImpl
import com.zensario.tsliveen.common.FeatureConfigImpl
import com.zensario.tsliveen.common.MonitoringServiceImpl
import com.zensario.tsliveen.common.OrdinalDateImpl
import com.zensario.tsliveen.common.PlaceholderManagerImpl
import com.zensario.tsliveen.common.TimestampFormatterImpl
import com.zensario.tsliveen.common.deviceinfo.BuildVersionCheckerImpl
import com.zensario.tsliveen.review.ReviewPromptRepositoryImpl
import com.zensario.tsliveen.ui.common.ErrorTextMapperImpl
import com.zensario.tsliveen.ui.schedule.DatesMapperImpl
import com.wd.mobile.core.data.sharepreferences.ConsentInfoProviderImpl
import com.wd.mobile.core.domain.analytics.AlexaUrlProvider
import com.wd.mobile.core.domain.analytics.monitoring.MonitoringService
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.common.BrandMapper
import com.wd.mobile.core.domain.common.OrdinalDate
import com.wd.mobile.core.domain.common.PlaceholderManager
import com.wd.mobile.core.domain.common.TimestampFormatter
import com.wd.mobile.core.domain.common.errors.ErrorTextMapper
import com.wd.mobile.core.domain.deviceInfo.BuildVersionChecker
import com.wd.mobile.core.domain.review_prompt.ReviewPromptRepository
import com.wd.mobile.core.domain.schedules.DatesMapper
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface UtilBindingModule {

    /**
     * ReviewPromptRepository is bound here rather than with the other repositories. A second
     * binding for it anywhere in the singleton graph would be a compile-time duplicate.
     */
    @Binds
    fun bindReviewPromptConfig(implementation: ReviewPromptRepositoryImpl): ReviewPromptRepository

    @Binds
    fun bindAlexaUrlProvider(implementation: AlexaUrlProviderImpl): AlexaUrlProvider

    @Binds
    fun bindPlaceholderManager(implementation: PlaceholderManagerImpl): PlaceholderManager

    @Binds
    fun bindBrandMapper(implementation: BrandMapperImpl): BrandMapper

    @Binds
    fun bindOrdinalDate(implementation: OrdinalDateImpl): OrdinalDate

    @Binds
    fun bindBuilderVersionChecker(implementation: BuildVersionCheckerImpl): BuildVersionChecker

    @Binds
    fun bindErrorTextMapper(implementation: ErrorTextMapperImpl): ErrorTextMapper

    @Binds
    fun bindFeatureConfig(implementation: FeatureConfigImpl): FeatureConfig

    /**
     * DatesMapperImpl lives in the schedule UI package but is exposed to other code only through
     * the DatesMapper interface.
     */
    @Binds
    fun bindDatesMapper(implementation: DatesMapperImpl): DatesMapper

    @Binds
    fun bindMonitoringService(implementation: MonitoringServiceImpl): MonitoringService

    @Binds
    fun bindTimestampFormatter(implementation: TimestampFormatterImpl): TimestampFormatter

    /**
     * ConsentInfoProviderImpl is imported from the core data package rather than this app, and
     * this binding is what exposes it as ConsentInfoProvider.
     */
    @Binds
    fun bindConsentInfoProvider(implementation: ConsentInfoProviderImpl): ConsentInfoProvider
}
