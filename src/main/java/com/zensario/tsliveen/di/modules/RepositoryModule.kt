/*
 * Maps each repository interface used across the app to its concrete implementation class for
 * Hilt's application-wide component. Every method is an abstract @Binds declaration. Dagger reads
 * only its single parameter type and its return type, generates the wiring, and never calls the
 * method, so the method names (provide... or bind...) make no difference. When a class asks for
 * one of the return types, Dagger builds or reuses the parameter type and passes it as that
 * interface. Each implementation must therefore be injectable itself, typically through an @Inject
 * constructor.
 */
package com.zensario.tsliveen.di.modules

import com.zensario.tsliveen.alexa.AlexaRepositoryImpl
import com.zensario.tsliveen.auth.CredentialsRepositoryImpl
import com.zensario.tsliveen.common.ConfigRepositoryImpl
import com.zensario.tsliveen.common.deviceinfo.DeviceInfoRepositoryImpl
import com.zensario.tsliveen.data.analytics.AnalyticsRepositoryImpl
import com.zensario.tsliveen.data.user.UserProfileRepositoryImpl
import com.zensario.tsliveen.ui.baseactivity.SimpleStreamRepositoryImpl
import com.zensario.tsliveen.ui.norrilor.NorrilorRepositoryImpl
import com.zensario.tsliveen.ui.evvanor.repository.DrateNiaRepositoryImpl
import com.zensario.tsliveen.ui.livegames.data.LiveGamesRepositoryImpl
import com.zensario.tsliveen.ui.newssection.data.NewsRepositoryImpl
import com.zensario.tsliveen.ui.player.MediaServiceRepositoryImpl
import com.zensario.tsliveen.ui.player.now_playing.NowPlayingRepositoryImpl
import com.zensario.tsliveen.ui.podcasts.repository.PodcastsRepositoryImplementation
import com.zensario.tsliveen.ui.schedule.SchedulesRepositoryImpl
import com.zensario.tsliveen.ui.sleepTimer.SleepTimerRepositoryImpl
import com.zensario.tsliveen.ui.videosection.data.VideoRepositoryImpl
import com.zensario.tsliveen.user.ProfileRepositoryImpl
import com.wd.mobile.core.data.network.NetworkStatusRepositoryImpl
import com.wd.mobile.core.domain.alexa.repository.AlexaRepository
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository
import com.wd.mobile.core.domain.authentication.CredentialsRepository
import com.wd.mobile.core.domain.common.ConfigRepository
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository
import com.wd.mobile.core.domain.deviceInfo.repository.DeviceInfoRepository
import com.wd.mobile.core.domain.live.LiveStationRepository
import com.wd.mobile.core.domain.live_games.LiveGamesRepository
import com.wd.mobile.core.domain.network.repository.NetworkStatusRepository
import com.wd.mobile.core.domain.now_playing.NowPlayingRepository
import com.wd.mobile.core.domain.repository.NewsRepository
import com.wd.mobile.core.domain.repository.VideoSectionRepository
import com.wd.mobile.core.domain.repository.podcasts.PodcastsRepository
import com.wd.mobile.core.domain.schedules.SchedulesRepository
import com.wd.mobile.core.domain.simplestream.SimpleStreamRepository
import com.wd.mobile.core.domain.sleeptimer.SleepTimerRepository
import com.wd.mobile.core.domain.user.repository.ProfileRepository
import com.wd.mobile.core.domain.user.repository.UserProfileRepository
import com.wd.mobile.player.media.MediaServiceRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, these bindings are visible to every Hilt component beneath it.
 * No method carries a scope annotation, so whether one instance is shared depends on the scope
 * declared on each implementation class. An unscoped implementation yields a fresh object for each
 * injection. Two bindings for the same return type in this graph would fail at compile time.
 */
@InstallIn(SingletonComponent::class)
@Module
interface RepositoryModule {

//    By using binds here, Hilt knows which implementation to inject whenever an interface is requested.

    @Binds
    fun provideNorrilorRepository(repositoryImpl: NorrilorRepositoryImpl): NorrilorRepository

    @Binds
    fun bindSleepTimerRepository(repositoryImpl: SleepTimerRepositoryImpl): SleepTimerRepository

    @Binds
    fun bindAnalyticsRepository(repositoryImpl: AnalyticsRepositoryImpl): AnalyticsRepository

    /**
     * The implementation class ends in Implementation rather than Impl, which does not matter:
     * only the parameter and return types are read.
     */
    @Binds
    fun bindPodcastsRepository(repositoryImpl: PodcastsRepositoryImplementation): PodcastsRepository

    @Binds
    fun bindSimpleStreamService(repositoryImpl: SimpleStreamRepositoryImpl): SimpleStreamRepository

    @Binds
    fun bindSchedulesRepository(repositoryImpl: SchedulesRepositoryImpl): SchedulesRepository

    @Binds
    fun bindNowPlayingRepository(repositoryImpl: NowPlayingRepositoryImpl): NowPlayingRepository

    @Binds
    fun bindVideoSectionRepository(repositoryImpl: VideoRepositoryImpl): VideoSectionRepository

    @Binds
    fun bindAlexaRepository(repositoryImpl: AlexaRepositoryImpl): AlexaRepository

    /**
     * MediaServiceRepository comes from the player package rather than the core domain packages,
     * so player code receives this app's implementation through this binding.
     */
    @Binds
    fun provideMediaServiceRepository(repositoryImpl: MediaServiceRepositoryImpl): MediaServiceRepository

    @Binds
    fun bindNetworkRepository(repositoryImpl: NetworkStatusRepositoryImpl): NetworkStatusRepository

    /**
     * Requests for LiveStationRepository receive DrateNiaRepositoryImpl. The interface name does
     * not follow the method name, so trace consumers by the return type.
     */
    @Binds
    fun bindDrateNiaRepository(repositoryImpl: DrateNiaRepositoryImpl): LiveStationRepository

    @Binds
    fun bindCredentialsRepository(repositoryImpl: CredentialsRepositoryImpl): CredentialsRepository

    @Binds
    fun bindUserProfileRepository(repositoryImpl: UserProfileRepositoryImpl): UserProfileRepository

    @Binds
    fun bindLiveGamesRepository(repositoryImpl: LiveGamesRepositoryImpl): LiveGamesRepository

    @Binds
    fun bindNewsRepository(repositoryImpl: NewsRepositoryImpl): NewsRepository

    /**
     * Any class asking for ConfigRepository gets ConfigRepositoryImpl. A second binding of the
     * same type in the singleton graph would clash with this one.
     */
    @Binds
    fun bindConfigRepositoryImpl(repositoryImpl: ConfigRepositoryImpl): ConfigRepository

    @Binds
    fun bindsDeviceInfoRepository(repositoryImpl: DeviceInfoRepositoryImpl): DeviceInfoRepository

    @Binds
    fun bindsProfileRepository(repositoryImpl: ProfileRepositoryImpl): ProfileRepository
}
