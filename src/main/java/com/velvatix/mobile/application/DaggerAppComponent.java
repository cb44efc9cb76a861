/*
 * Wires the app's object graph with Dagger Hilt: one application-wide component, a service
 * component for MediaService, and activity-retained, view model, activity, fragment, view and
 * view-with-fragment components, each with its own builder. Each child component holds references
 * to its parents and reads their provider fields directly, so a child can use any parent binding
 * while the singleton component never refers to a child. Bindings come from a per-component
 * SwitchingProvider whose integer id picks a switch case. Ids wrapped in DoubleCheck are built
 * once per component instance and then cached, while create methods and unwrapped providers build
 * a new object on every call. Constructing a component only creates provider objects, so the first
 * get(), usually reached from an inject method such as injectWDAppMembers or
 * injectMediaServiceMembers, builds a binding together with everything it needs.
 */
package com.velvatix.mobile.application;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.car.app.connection.CarConnection;
import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavController;
import androidx.navigation.NavGraphBuilder;

import com.obleno.sdk.OblenoSDKConfig;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.velvatix.mobile.auth.CredentialsRepositoryImpl;
import com.velvatix.mobile.auth.presentation.AuthenticationViewModel;
import com.velvatix.mobile.core.alexa.AlexaRepositoryImpl;
import com.velvatix.mobile.core.analytics.AccessibilityStateProviderImpl;
import com.velvatix.mobile.core.analytics.AnalyticsEventsLocalLogger;
import com.velvatix.mobile.core.analytics.AnalyticsHelperImpl;
import com.velvatix.mobile.core.analytics.CarModeDetectorImpl;
import com.velvatix.mobile.core.analytics.GoogleAdvertisementIdProviderImpl;
import com.velvatix.mobile.core.analytics.PageAnalyticsProviderImpl;
import com.velvatix.mobile.core.audio.obleno.BelmeFenPlayer;
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer;
import com.velvatix.mobile.core.audio.listeners.AudioAnalyticsListener;
import com.velvatix.mobile.core.audio.listeners.DurationInconsistenciesUpdater;
import com.velvatix.mobile.core.audio.listeners.HeartBeatAnalyticsPlayerListener;
import com.velvatix.mobile.core.audio.listeners.MediaItemTransitionListener;
import com.velvatix.mobile.core.audio.listeners.MediaTrackingListener;
import com.velvatix.mobile.core.audio.listeners.PlaybackStateListener;
import com.velvatix.mobile.core.audio.listeners.PlayerErrorListener;
import com.velvatix.mobile.core.audio.listeners.PositionUpdater;
import com.velvatix.mobile.core.audio.listeners.SubscriptionUpdater;
import com.velvatix.mobile.core.audio.notification.CustomBitmapLoader;
import com.velvatix.mobile.core.audio.notification.SessionCommandsUpdater;
import com.velvatix.mobile.core.audio.player.AudioPlayerControllerImpl;
import com.velvatix.mobile.core.audio.player.PlayerStateHolder;
import com.velvatix.mobile.core.audio.session.LibrarySessionCallback;
import com.velvatix.mobile.core.audio.session.MediaDataSourceImpl;
import com.velvatix.mobile.core.audio.session.MediaItemProvider;
import com.velvatix.mobile.core.audio.session.MediaService;
import com.velvatix.mobile.core.audio.session.MediaService_MembersInjector;
import com.velvatix.mobile.core.auth.IdTokenSessionMapper;
import com.velvatix.mobile.core.auth.IsoDateTimeParser;
import com.velvatix.mobile.core.auth.ProfileRepositoryImpl;
import com.velvatix.mobile.core.auth.SecureSessionStorage;
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl;
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamAnalyticsService;
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepositoryImpl;
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamService;
import com.velvatix.mobile.core.data.repository.ConfigRepositoryImpl;
import com.velvatix.mobile.core.data.repository.LiveGamesRepositoryImpl;
import com.velvatix.mobile.core.data.repository.DrateNiaRepositoryImpl;
import com.velvatix.mobile.core.data.repository.NowPlayingRepositoryImpl;
import com.velvatix.mobile.core.data.repository.PodcastsRepositoryImplementation;
import com.velvatix.mobile.core.data.repository.ReelsRepositoryImpl;
import com.velvatix.mobile.core.data.repository.SchedulesRepositoryImpl;
import com.velvatix.mobile.core.data.repository.SleepTimerRepositoryImpl;
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl;
import com.velvatix.mobile.core.data.sync.SyncManagerImplementation;
import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.DrateNiaDao;
import com.velvatix.mobile.core.database.dao.MediaHistoryDao;
import com.velvatix.mobile.core.database.dao.TimeMapDao;
import com.velvatix.mobile.core.datastore.ScreenVisibilityProto;
import com.velvatix.mobile.core.datastore.OnboardingPreferencesSerializer;
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource;
import com.velvatix.mobile.core.datastore.SyncPreferencesSerializer;
import com.velvatix.mobile.core.datastore.UpdateEpochs;
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource;
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer;
import com.velvatix.mobile.core.datastore.UserSettings;
import com.velvatix.mobile.core.datastore.di.ApplicationDataStoreFactory;
import com.velvatix.mobile.core.datastore.di.ProtoSettingsDataStoreFactory;
import com.velvatix.mobile.core.datastore.di.UserPreferencesDataStoreFactory;
import com.velvatix.mobile.core.domain.usecase.AdParamsBuilder;
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.VideoAnalyticsUseCase;
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase;
import com.velvatix.mobile.core.domain.usecase.EmailAgeUseCase;
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase;
import com.velvatix.mobile.core.domain.usecase.BranchTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase;
import com.velvatix.mobile.core.domain.usecase.NorrilorProfileSyncUseCase;
import com.velvatix.mobile.core.domain.usecase.IpsosInitUseCase;
import com.velvatix.mobile.core.domain.usecase.LogoutUseCase;
import com.velvatix.mobile.core.domain.usecase.NetworkBackoffUseCase;
import com.velvatix.mobile.core.domain.usecase.NetworkRetryUseCase;
import com.velvatix.mobile.core.domain.usecase.BuildMediaAnalytics;
import com.velvatix.mobile.core.domain.usecase.SendAudioMonitoringEventUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase;
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase;
import com.velvatix.mobile.core.domain.usecase.ComScoreUseCase2;
import com.velvatix.mobile.core.domain.usecase.NorrilorEventUseCase;
import com.velvatix.mobile.core.feature_flags.DefaultFlagsValuesProvider;
import com.velvatix.mobile.core.feature_flags.FeatureConfigProviderImpl;
import com.velvatix.mobile.core.feature_flags.OptimizelyService;
import com.velvatix.mobile.core.network.AndroidNetworkObserver;
import com.velvatix.mobile.core.network.alexa.AlexaService;
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork;
import com.velvatix.mobile.core.notifications.OneSignalNotificationProvider;
import com.velvatix.mobile.core.onboarding.DefaultOnboardingAssetProvider;
import com.velvatix.mobile.core.onboarding.OnboardingScreenMapper;
import com.velvatix.mobile.core.onboarding.OnboardingPreferencesDataSourceImpl;
import com.velvatix.mobile.feature.navigation.DeeplinkHandler;
import com.velvatix.mobile.feature.navigation.NavigationEventBus2;
import com.velvatix.mobile.feature.navigation.NavigationEventHandler;
import com.velvatix.mobile.onboarding.OnboardingFragment;
import com.velvatix.mobile.onboarding.OnboardingFragment_MembersInjector;
import com.velvatix.mobile.onboarding.OnboardingViewModel;
import com.velvatix.mobile.podcasts.PodcastsPagingSourceImpl;
import com.velvatix.mobile.reels.ReelsPagingSourceImpl;
import com.velvatix.mobile.review.ReviewConfig;
import com.velvatix.mobile.review.ReviewPromptRepositoryImpl;
import com.velvatix.mobile.station_picker.StationPickerFragment;
import com.velvatix.mobile.station_picker.StationPickerFragment_MembersInjector;
import com.velvatix.mobile.station_picker.StationPickerSettingsFragment;
import com.velvatix.mobile.station_picker.StationPickerViewModel;
import com.velvatix.mobile.ui.MainActivity;
import com.velvatix.mobile.ui.MainActivity_MembersInjector;
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment;
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment_MembersInjector;
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionViewModel;
import com.velvatix.mobile.ui.alexa.AlexaLinkViewModel;
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment;
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment_MembersInjector;
import com.velvatix.mobile.ui.baseactivity.BaseActivityViewModel;
import com.velvatix.mobile.ui.baseactivity.StartupRouter;
import com.velvatix.mobile.ui.brightcove.BrightcoveMediaTracker;
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveActivity;
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel;
import com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel;
import com.velvatix.mobile.ui.errorscreen.MessageOverlayFragment;
import com.velvatix.mobile.ui.errorscreen.MessageOverlayFragment_MembersInjector;
import com.velvatix.mobile.ui.external.ExternalAppFragment;
import com.velvatix.mobile.ui.landingscreen.LoginFragment;
import com.velvatix.mobile.ui.landingscreen.LoginFragment_MembersInjector;
import com.velvatix.mobile.ui.evvanor.EvvaNorFragment;
import com.velvatix.mobile.ui.evvanor.EvvaNorFragment_MembersInjector;
import com.velvatix.mobile.ui.evvanor.EvvaNorViewModel;
import com.velvatix.mobile.ui.livegames.LiveGamesFragment;
import com.velvatix.mobile.ui.livegames.LiveGamesFragment_MembersInjector;
import com.velvatix.mobile.ui.livegames.LiveGamesViewModel;
import com.velvatix.mobile.ui.player.FullscreenPlayerFragment;
import com.velvatix.mobile.ui.player.FullscreenPlayerFragment_MembersInjector;
import com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModel;
import com.velvatix.mobile.ui.player.PlayerActivity;
import com.velvatix.mobile.ui.player.minibar.MinibarFragment;
import com.velvatix.mobile.ui.player.minibar.MinibarFragment_MembersInjector;
import com.velvatix.mobile.ui.player.minibar.MinibarViewModel;
import com.velvatix.mobile.ui.player.now_playing.NowPlayingFragment;
import com.velvatix.mobile.ui.player.now_playing.NowPlayingFragment_MembersInjector;
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment;
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment_MembersInjector;
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryViewModel;
import com.velvatix.mobile.ui.podcasts.PodcastsFragment;
import com.velvatix.mobile.ui.podcasts.PodcastsFragment_MembersInjector;
import com.velvatix.mobile.ui.podcasts.PodcastsViewModel;
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesFragment;
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesFragment_MembersInjector;
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesViewModel;
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment;
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment_MembersInjector;
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModel;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsFragment;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragment;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragment_MembersInjector;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel;
import com.velvatix.mobile.ui.reelsviewer.AudioStreamBroadcastReceiver;
import com.velvatix.mobile.ui.reelsviewer.ReelsViewerFragment;
import com.velvatix.mobile.ui.reelsviewer.ReelsViewerViewModel;
import com.velvatix.mobile.ui.reelsviewer.SystemVolumeListenerImpl;
import com.velvatix.mobile.ui.schedule.ScheduleFragment;
import com.velvatix.mobile.ui.schedule.ScheduleFragment_MembersInjector;
import com.velvatix.mobile.ui.schedule.SchedulesViewModel;
import com.velvatix.mobile.ui.settings.SettingPageViewModel;
import com.velvatix.mobile.ui.settings.SettingsFragment;
import com.velvatix.mobile.ui.settings.SettingsFragment_MembersInjector;
import com.velvatix.mobile.ui.settings.stream.StreamQualityFragment;
import com.velvatix.mobile.ui.settings.stream.StreamQualityViewModel;
import com.velvatix.mobile.ui.sleepTimer.SleepTimerFragment;
import com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel;
import com.velvatix.mobile.ui.sponsor.SponsorFragment;
import com.velvatix.mobile.ui.sponsor.SponsorFragment_MembersInjector;
import com.velvatix.mobile.ui.sponsor.SponsorViewModel;
import com.velvatix.mobile.ui.web.WDWebActivity;
import com.velvatix.mobile.ui.web.WDWebActivity_MembersInjector;
import com.velvatix.mobile.utils.MainActivityConsentProvider;
import com.velvatix.mobile.utils.AppUpdateChecker;
import com.welredor.android.Welredor;
import com.sourcepoint.cmplibrary.model.exposed.SpConfig;
import com.tealium.library.Tealium;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.auth0.android.Auth0;
import obleno.OblenoConfigFactory;
import obleno.OblenoModule;
import alexanav.AlexaNavGraph;
import app.keys.BuildInfoProvider;
import app.keys.BuildInfoProvider;
import app.di2.ThemeServiceFactory;
import app.keys.MediaLibraryVersionProvider;
import app.di2.BuildInfoProviderFactory;
import app.di2.ConsentConfigModule;
import app.di2.GsonFactory;
import app.di2.ReviewConfigFactory;
import app.di2.EncryptionModule;
import app.di2.SpConfigFactory;
import app.di2.AppModule;
import app.di.CarConnectionFactory;
import app.di.TealiumFactory;
import apptracking.AppTracker;
import app.auth.AuthConfig;
import app.di4.ContextStorageFactory;
import app.di4.SecondaryStorageFactory;
import app.di4.EncryptedPreferencesFactory;
import app.di4.ServiceFactory;
import app.di4.CredentialsStorageFactory;
import app.di4.SecureCredentialsManagerFactory;
import app.di4.AppPreferencesFactory;
import app.attribution.BranchAttributionManager;
import app.brightcove.nav.BrightCoveNavGraph;
import app.brightcove.nav.BrightCoveNavigator;
import app.cast.CastMediaItemConverter;
import analytics2.ComscoreAnalytics;
import campaign.mapping.SpConsentProvider;
import app.norrilor.NorrilorServiceImpl;
import app.database.DaoModule;
import app.database.DatabaseModule;
import app.database.DrateNiaDaoFactory;
import app.database.MediaDatabaseFactory;
import app.database.MediaHistoryDaoFactory;
import app.database.TimeMapDaoFactory;
import dispatchers.ApplicationScopeFactory;
import dispatchers.ClockFactory;
import dispatchers.DefaultDispatcherFactory;
import dispatchers.IoDispatcherFactory;
import dispatchers.MainDispatcherFactory;
import com.velvatix.mobile.ui.external.ExternalAppFragment_MembersInjector;
import feature.flags.FeatureFlagsPreferencesFactory;
import feature.flags.OptimizelyServiceFactory;
import app.config.DateFormatter;
import app.evvanor.DurationFormatter;
import app.evvanor.RelativeDayFormatter;
import okhttp3.OkHttpClient;
import com.velvatix.mobile.feature.navigation.NavigationEventBus;
import app.evvanor.OrdinalDayFormatter;
import app.inappmessaging.InAppMessagingTrigger;
import app.di5.EvvaNorNavGraph;
import app.di6.LiveGamesNavGraph;
import login.navigation.LoginNavGraph;
import login.navigation.LoginNavigatorImpl;
import app.audio.media.PackageValidator;
import mediaservice.ExoPlayerFactory;
import com.velvatix.mobile.core.audio.player.PlayerFactory;
import mediaservice.ServiceScopeFactory;
import monitoring.newrelic.NewRelicMonitoringService;
import navigation2.Configurator;
import app.navigation.di5.NavControllerFactory;
import app.network.di.AlexaServiceFactory;
import app.network.di.ConverterFactoryProvider;
import app.network.di.RetrofitFactory;
import app.navigation.onboarding.OnboardingNavGraph;
import app.overlay.MessageOverlayNavGraph;
import app.overlay.OverlayNavigator;
import app.analytics.welredor.WelredorServiceImpl;
import app.config.PlaceholderManagerImpl;
import app.player.AudioPlayerController;
import player.nav.FullScreenNavigator;
import player.nav.FullScreenNavGraph;
import app.podcasts.nav.PodcastsNavGraph;
import app.podcasts.nav.PodcastsNavigator;
import pushnav.PushNotificationsNavGraph;
import app.navigation.ReelsNavGraph;
import app.navigation.ReelsNavigator;
import app.factory.RegistrationTracker;
import schedulenav.ScheduleNavGraph;
import app.settings.nav.SettingsNavGraph;
import app.settings.nav.SettingsNavigatorImpl;
import app.simplestream.di.SimpleStreamAnalyticsServiceFactory;
import app.simplestream.di.SimpleStreamServiceFactory;
import navigation.sponsor.SponsorNavGraph;
import stationpickernav.StationPickerNavGraph;
import thirdparty.FirebaseInAppMessagingFactory;
import thirdparty.PermutiveFactory;
import app.video.navigation.WatchLiveNavGraph;
import app.video.navigation.WatchLiveNavigator;
import feature.web.WebNavigatorImpl;
import feature.web.WebActivityNavGraph;
import app.route.ExternalNavGraph;

import java.time.Clock;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Converter;
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Returns a new Builder on every call. Builders share nothing, so two builders yield two
   * independent application components, each with its own cache of every singleton binding.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules of the application component; modules that were not set get their defaults in build().
  public static final class Builder {
    /**
     * Stays null until setOblenoModule() runs or create() fills in a default. create() writes the
     * default back into this field, so a second create() on the same builder passes the very same
     * module object to the second component.
     */
    public OblenoModule oblenoModule;

    /**
     * This module has no default. Every context-based and Application-based binding in every
     * component reads it, so create() refuses to build without it.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Read only by the SpConfig binding (singleton id 46), which is the single place where the
     * consent library module reaches the graph.
     */
    public ConsentConfigModule consentLibModule;

    /**
     * Passed to the DrateNia, MediaHistory and TimeMap DAO factories. Those factories run on every
     * create*Dao call, so this module is consulted again each time a DAO is requested.
     */
    public DaoModule daoModule;

    /**
     * Read only by the MediaDatabase binding (singleton id 18).
     */
    public DatabaseModule databaseModule;

    /**
     * Feeds Gson (id 3), BuildInfoProvider (id 4), ReviewConfig (id 62) and the
     * MediaLibraryVersionProvider (id 69), so supplying a different instance changes all four
     * bindings together.
     */
    public AppModule wDAppModule;

    public Builder() {
    }

    /**
     * Stores the module read by the Obleno config binding (id 55). A null argument throws
     * NullPointerException here, at the call, rather than later in create().
     */
    public Builder setOblenoModule(OblenoModule oblenoModule) {
      this.oblenoModule = Preconditions.checkNotNull(oblenoModule);
      return this;
    }

    /**
     * The one module a caller must set. The Context and Application used throughout all components
     * are taken from it on demand.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills a default for each optional module still null, checks that the context module was set,
     * then builds the singleton component. Example: a builder given only applicationContextModule
     * ends up with new OblenoModule, ConsentConfigModule, DaoModule, DatabaseModule and AppModule
     * objects, all stored on the builder and passed on.
     */
    public HiltComponents.ApplicationComponent create() {
      if (oblenoModule == null) {
        this.oblenoModule = new OblenoModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when it was never set. The
      // Obleno default assigned just above stays on the builder even when this throws.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (consentLibModule == null) {
        this.consentLibModule = new ConsentConfigModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (wDAppModule == null) {
        this.wDAppModule = new AppModule();
      }
      // Argument order must match the SingletonCImpl constructor: Obleno, context, consent, DAO,
      // database, app module. All six have distinct types, so swapping two of them fails to
      // compile instead of silently mixing modules.
      return new SingletonCImpl(oblenoModule, applicationContextModule, consentLibModule, daoModule, databaseModule, wDAppModule);
    }

    /**
     * Replaces the consent module read by SpConfig (id 46); null throws NullPointerException
     * immediately.
     */
    public Builder setConsentLibModule(ConsentConfigModule consentLibModule) {
      this.consentLibModule = Preconditions.checkNotNull(consentLibModule);
      return this;
    }

    /**
     * Replaces the module that every DAO factory call receives; null throws NullPointerException
     * immediately.
     */
    public Builder setDaoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    /**
     * Replaces the module behind the single cached MediaDatabase; null throws NullPointerException
     * immediately.
     */
    public Builder setDatabaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Only null-checks the EncryptionModule. The value is not stored on the builder and no binding
     * reads it, so calling this leaves the built graph unchanged.
     */
    @Deprecated
    public Builder setSecurityModule(EncryptionModule securityModule) {
      Preconditions.checkNotNull(securityModule);
      return this;
    }

    /**
     * Replaces the module behind Gson, BuildInfoProvider, ReviewConfig and the
     * MediaLibraryVersionProvider; null throws NullPointerException immediately.
     */
    public Builder setWDAppModule(AppModule wDAppModule) {
      this.wDAppModule = Preconditions.checkNotNull(wDAppModule);
      return this;
    }
  }

  /**
   * The application-wide component. Every provider field except
   * defaultOnboardingAssetProviderProvider is a DoubleCheck over a SwitchingProvider, so each of
   * those bindings exists at most once per SingletonCImpl. Child components read these fields
   * directly through their singletonCImpl reference.
   */
  public static final class SingletonCImpl extends HiltComponents.ApplicationComponent {
    /**
     * Cached ConfigRepositoryImpl (id 13). WDApp, the DrateNia and Schedules repositories,
     * SyncManagerImplementation and several view models all receive this one instance.
     */
    public Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

    /**
     * Cached RelativeDayFormatter (id 70). It is read only by SchedulesViewModel, and it wraps its
     * own OrdinalDayFormatter obtained from createDateFormatter().
     */
    public Provider<RelativeDayFormatter> relativeDayFormatterProvider;

    /**
     * The DataStore of UpdateEpochs (id 22) behind SyncPreferencesDataSource (id 21). Because it
     * is cached, the component opens one DataStore object for the sync epochs.
     */
    public Provider<DataStore<UpdateEpochs>> syncPreferencesDataStoreProvider;

    /**
     * Cached PackageValidator (id 71). MediaService and the LibrarySessionCallback of every
     * service component receive this single validator.
     */
    public Provider<PackageValidator> packageValidatorProvider;

    public Provider<SyncPreferencesDataSource> syncPreferencesDataSourceProvider;

    /**
     * The Auth0 object (id 24). SecureCredentialsManager (id 23), CredentialsStorage (id 25) and
     * LoginFragment all receive this same instance.
     */
    public Provider<Auth0> accountProvider;

    public Provider<SecureCredentialsManager> secureCredentialsManagerProvider;

    /**
     * SharedPreferences from EncryptedPreferencesFactory (id 26). CredentialsStorage (id 25) and
     * UserProfileRepositoryImpl (id 34) read them.
     */
    public Provider<SharedPreferences> authPreferencesProvider;

    public Provider<com.auth0.android.authentication.storage.CredentialsManager> credentialsStorageProvider;

    /**
     * SharedPreferences from AppPreferencesFactory (id 27). Only createSecureSessionStorage()
     * reads them, so every SecureSessionStorage shares this one preferences object.
     */
    public Provider<SharedPreferences> sessionPreferencesProvider;

    /**
     * One java.time.Clock (id 29) shared by sync, repositories and view models, so every consumer
     * reads time from the same object.
     */
    public Provider<Clock> clockProvider;

    public Provider<DrateNiaRepositoryImpl> drateNiaRepositoryImplProvider;

    public Provider<PodcastsRepositoryImplementation> podcastsRepositoryImplementationProvider;

    public Provider<ReelsRepositoryImpl> reelsRepositoryImplProvider;

    /**
     * Cached PlayerStateHolder (id 32). PlaybackStateListener in each service component and
     * SyncManagerImplementation receive the same holder, so service-side and singleton-side code
     * see one object.
     */
    public Provider<PlayerStateHolder> playerStateHolderProvider;

    /**
     * SyncManagerImplementation (id 20). WDApp, MediaService and AuthenticationViewModel all
     * receive this one instance.
     */
    public Provider<SyncManagerImplementation> syncManagerImplementationProvider;

    public Provider<SystemVolumeListenerImpl> systemVolumeListenerImplProvider;

    /**
     * UserProfileRepositoryImpl (id 34) over the auth preferences, Gson and clock; analytics,
     * consent and many view models share it.
     */
    public Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;

    public Provider<CredentialsRepositoryImpl> credentialsRepositoryImplProvider;

    public Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    /**
     * Typed as NavigationEventBus but filled by case 37 with a NavigationEventBus2. MainActivity
     * and several fragments receive this single bus.
     */
    public Provider<NavigationEventBus> navigationEventBusProvider;

    /**
     * DataStore of ScreenVisibilityProto (id 39), the storage behind
     * OnboardingPreferencesDataSourceImpl (id 38).
     */
    public Provider<DataStore<ScreenVisibilityProto>> onboardingDataStoreProvider;

    public Provider<OnboardingPreferencesDataSourceImpl> onboardingPreferencesDataSourceImplProvider;

    public Provider<GoogleAdvertisementIdProviderImpl> googleAdvertisementIdProviderImplProvider;

    public Provider<CarModeDetectorImpl> carModeDetectorImplProvider;

    /**
     * One SpConsentProvider (id 43). Use cases in all components that take a consent provider,
     * plus SettingsFragment, receive this same object.
     */
    public Provider<SpConsentProvider> spConsentProvider;

    /**
     * AnalyticsTrackingUseCase (id 40). Most view models, the web activity and several player
     * listeners share this one instance.
     */
    public Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

    public Provider<FirebaseInAppMessaging> firebaseInAppMessagingProvider;

    public Provider<InAppMessagingTrigger> inAppMessagingTriggerProvider;

    public Provider<SpConfig> spConfigProvider;

    public Provider<ComscoreAnalytics> comscoreAnalyticsProvider;

    public Provider<Welredor> welredorProvider;

    public Provider<WelredorServiceImpl> welredorServiceImplProvider;

    public Provider<PageAnalyticsProviderImpl> pageAnalyticsProviderImplProvider;

    /**
     * Cached WelredorEventUseCase (id 51). Every view model except MinibarViewModel receives this
     * same instance.
     */
    public Provider<WelredorEventUseCase> sendEventUseCaseProvider;

    public Provider<Tealium> tealiumProvider;

    public Provider<SchedulesRepositoryImpl> schedulesRepositoryImplProvider;

    public Provider<Gson> gsonProvider;

    public Provider<LiveGamesRepositoryImpl> liveGamesRepositoryImplProvider;

    public Provider<AnalyticsHelperImpl> analyticsHelperImplProvider;

    public Provider<SendAudioMonitoringEventUseCase> sendAudioMonitoringEventUseCaseProvider;

    /**
     * BuildInfoProvider (id 4) from the app module. It is read by many bindings, including the
     * user preferences DataStore (id 7), so it is one of the first objects built.
     */
    public Provider<BuildInfoProvider> buildInfoProviderProvider;

    public Provider<OblenoSDKConfig> oblenoSDKConfigProvider;

    public Provider<BranchAttributionManager> branchServiceProvider;

    public Provider<AlexaService> alexaServiceProvider;

    /**
     * One CoroutineScope (id 8) on the default dispatcher. It belongs to the singleton component,
     * so work launched on it by DataStores, repositories or the audio player controller does not
     * end with any child component.
     */
    public Provider<CoroutineScope> applicationScopeProvider;

    public Provider<AlexaRepositoryImpl> alexaRepositoryImplProvider;

    public Provider<DataStore<UserSettings>> userSettingsDataStoreProvider;

    /**
     * AuthConfig (id 58) from SecondaryStorageFactory. Only AuthenticationViewModel and
     * SettingPageViewModel read it.
     */
    public Provider<AuthConfig> authConfigProvider;

    public Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider;

    public Provider<AndroidNetworkObserver> androidNetworkObserverProvider;

    /**
     * OneSignalNotificationProvider (id 5). WDApp, MainActivity and several view models receive
     * this one instance.
     */
    public Provider<OneSignalNotificationProvider> oneSignalNotificationProvider;

    public Provider<NetworkRetryUseCase> networkStateUseCaseProvider;

    public Provider<NorrilorServiceImpl> norrilorServiceProvider;

    public Provider<ReviewConfig> reviewConfigProvider;

    public Provider<OptimizelyService> optimizelyServiceProvider;

    public Provider<ReviewPromptRepositoryImpl> reviewPromptRepositoryImplProvider;

    /**
     * SharedPreferences (id 12) behind DefaultFlagsValuesProvider. The single call to
     * createDefaultFlagsValuesProvider() reads this instance.
     */
    public Provider<SharedPreferences> featureFlagsPreferencesProvider;

    public Provider<SleepTimerRepositoryImpl> sleepTimerRepositoryImplProvider;

    /**
     * FeatureConfigProviderImpl (id 10). WDApp receives it as its Optimizely initializer, and most
     * use cases and view models read flags through this same object.
     */
    public Provider<FeatureConfigProviderImpl> featureConfigProviderImplProvider;

    public Provider<NowPlayingRepositoryImpl> nowPlayingRepositoryImplProvider;

    public Provider<OkHttpClient> httpClientProvider;

    /**
     * Not wrapped in DoubleCheck, so each direct get() builds a new
     * DefaultOnboardingAssetProvider. In this component only onboardingAssetProviderProvider reads
     * it.
     */
    public Provider<DefaultOnboardingAssetProvider> defaultOnboardingAssetProviderProvider;

    public Provider<Converter.Factory> converterFactoryProvider;

    /**
     * Carries the cache for the DefaultOnboardingAssetProvider built by id 65, exposed under the
     * OnboardingScreenMapper type that OnboardingViewModel takes.
     */
    public Provider<OnboardingScreenMapper> onboardingAssetProviderProvider;

    /**
     * RetrofitVelvaTixNetwork (id 14). Config, DrateNia, podcasts, reels, schedules, live games,
     * now playing and profile repositories, and both paging sources, use this one client.
     */
    public Provider<RetrofitVelvaTixNetwork> retrofitVelvaTixNetworkProvider;

    public Provider<NetworkBackoffUseCase> networkCheckUseCaseProvider;

    public Provider<PlaceholderManagerImpl> placeholderManagerProvider;

    public Provider<SimpleStreamService> simpleStreamServiceProvider;

    /**
     * The single MediaDatabase (id 18). DAOs are made from it on each request, but they all
     * operate on this one database object.
     */
    public Provider<MediaDatabase> mediaDatabaseProvider;

    public Provider<SimpleStreamAnalyticsService> simpleStreamAnalyticsServiceProvider;

    /**
     * NewRelicMonitoringService (id 19). WDApp, MediaService, WDWebActivity and EvvaNorFragment
     * are among the many receivers of this one instance.
     */
    public Provider<NewRelicMonitoringService> monitoringServiceProvider;

    /**
     * MediaLibraryVersionProvider (id 69), built by ThemeServiceFactory.provideThemeService from
     * the app module. It is read by BuildMediaAnalytics and VideoAnalyticsUseCase.
     */
    public Provider<MediaLibraryVersionProvider> appInfoProvider;

    /**
     * Self reference handed to each SwitchingProvider and child builder. It is assigned in the
     * field initializer, which runs before the constructor body calls initialize, so no provider
     * is created with a null component.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * The modules are kept as final fields because SwitchingProvider cases and create methods read
     * them lazily, long after the constructor has returned.
     */
    public final ApplicationContextModule applicationContextModule;

    public final AppModule wDAppModule;

    public final DatabaseModule databaseModule;

    public final DaoModule daoModule;

    public final ConsentConfigModule consentLibModule;

    public final OblenoModule oblenoModule;

    /**
     * Stores the six modules and then runs the three initialize methods. Those methods only create
     * provider objects and never call get(), so construction is cheap and no binding is built
     * until something asks for it.
     */
    public SingletonCImpl(OblenoModule oblenoModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ConsentConfigModule consentLibModuleParam, DaoModule daoModuleParam,
        DatabaseModule databaseModuleParam, AppModule wDAppModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.wDAppModule = wDAppModuleParam;
      this.databaseModule = databaseModuleParam;
      this.daoModule = daoModuleParam;
      this.consentLibModule = consentLibModuleParam;
      this.oblenoModule = oblenoModuleParam;
      // initialize, initialize2 and initialize3 must all run before any get(), because bindings
      // assigned earlier read fields assigned later. For example, id 0 reads
      // analyticsHelperImplProvider from the first method, while id 20 reads
      // drateNiaRepositoryImplProvider from the second.
      initialize(oblenoModuleParam, applicationContextModuleParam, consentLibModuleParam, daoModuleParam, databaseModuleParam, wDAppModuleParam);
      initialize2(oblenoModuleParam, applicationContextModuleParam, consentLibModuleParam, daoModuleParam, databaseModuleParam, wDAppModuleParam);
      initialize3(oblenoModuleParam, applicationContextModuleParam, consentLibModuleParam, daoModuleParam, databaseModuleParam, wDAppModuleParam);
    }

    /**
     * A new graph per call. The only caller is createSetOfNavGraphs, so one ScheduleNavGraph is
     * made for each MainActivity injection.
     */
    public ScheduleNavGraph createScheduleNavGraph() {
      return new ScheduleNavGraph(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Unscoped, so each caller gets its own SecureSessionStorage. All of them are built from the
     * same cached SecureCredentialsManager (id 23), CredentialsStorage (id 25), monitoring service
     * (id 19) and session preferences (id 27), so they work on the same underlying storage
     * objects.
     */
    public SecureSessionStorage createSecureSessionStorage() {
      return new SecureSessionStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), secureCredentialsManagerProvider.get(), credentialsStorageProvider.get(), monitoringServiceProvider.get(), sessionPreferencesProvider.get());
    }

    /**
     * A new graph per call, used once per MainActivity injection by createSetOfNavGraphs.
     */
    public SettingsNavGraph createSettingsNavGraph() {
      return new SettingsNavGraph(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new repository per call. PlayerBrightcoveViewModel is its only caller, and both services
     * it takes (ids 67 and 68) are cached singletons.
     */
    public SimpleStreamRepositoryImpl createSimpleStreamRepositoryImpl() {
      return new SimpleStreamRepositoryImpl(simpleStreamServiceProvider.get(), simpleStreamAnalyticsServiceProvider.get());
    }

    /**
     * A new use case per call, each with a fresh AppTracker. WDApp is the only caller, so one
     * exists per application injection.
     */
    public IpsosInitUseCase createIpsosInitUseCase() {
      return new IpsosInitUseCase(featureConfigProviderImplProvider.get(), createAppTracker());
    }

    /**
     * Called from many places, and each call returns a new repository. They all wrap the cached
     * UserPreferencesDataSource (id 6), so every reader and writer reaches the same DataStore (id
     * 7).
     */
    public UserPreferencesRepositoryImpl createUserPreferencesRepositoryImpl() {
      return new UserPreferencesRepositoryImpl(userPreferencesDataSourceProvider.get());
    }

    /**
     * Entry point for the WDApp Application; it delegates to injectWDAppMembers, whose get() calls
     * build each binding WDApp needs together with everything those bindings need.
     */
    @Override
    public void injectWDApp(WDApp wdApp) {
      injectWDAppMembers(wdApp);
    }

    /**
     * A new provider per call. Its only caller is AnalyticsTrackingUseCase (id 40), which is
     * cached, so one instance is built per component.
     */
    public AccessibilityStateProviderImpl createAccessibilityStateProviderImpl() {
      return new AccessibilityStateProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * An empty set, because no module contributes to this multibinding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new CarConnection per call. Only CarModeDetectorImpl (id 42) calls it, and that binding is
     * cached, so one CarConnection is built per component.
     */
    public CarConnection createCarConnection() {
      return CarConnectionFactory.provideCarConnection(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called only by FeatureConfigProviderImpl (id 10), so although it is unscoped, one instance
     * exists per component.
     */
    public DefaultFlagsValuesProvider createDefaultFlagsValuesProvider() {
      return new DefaultFlagsValuesProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), featureFlagsPreferencesProvider.get());
    }

    public final void initialize(final OblenoModule oblenoModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ConsentConfigModule consentLibModuleParam, final DaoModule daoModuleParam,
        final DatabaseModule databaseModuleParam, final AppModule wDAppModuleParam) {
      // Every binding wrapped in DoubleCheck runs its SwitchingProvider case at most once per
      // SingletonCImpl, and later get() calls return the cached object. The id selects the case in
      // SwitchingProvider.get(), and its result is cast unchecked to T. If the id and the type
      // parameter disagree, the error surfaces as a ClassCastException at the point of use, not
      // here. Assignment order follows dependencies rather than id order: Tealium (2) and Gson (3)
      // come before AnalyticsHelperImpl (1), which comes before BranchAttributionManager (0), which needs it.
      this.tealiumProvider = DoubleCheck.provider(new SwitchingProvider<Tealium>(singletonCImpl, 2));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 3));
      this.analyticsHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsHelperImpl>(singletonCImpl, 1));
      this.buildInfoProviderProvider = DoubleCheck.provider(new SwitchingProvider<BuildInfoProvider>(singletonCImpl, 4));
      this.branchServiceProvider = DoubleCheck.provider(new SwitchingProvider<BranchAttributionManager>(singletonCImpl, 0));
      // The application scope (id 8) is assigned ahead of the DataStore (id 7) and the data source
      // (id 6) that take it, matching the dependency order used in this method.
      this.applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 8));
      this.userSettingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<UserSettings>>(singletonCImpl, 7));
      this.userPreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferencesDataSource>(singletonCImpl, 6));
      // OneSignalNotificationProvider (id 5) follows the preferences chain it depends on: it takes
      // a new UserPreferencesRepositoryImpl over ids 6 and 7, plus the scope from id 8.
      this.oneSignalNotificationProvider = DoubleCheck.provider(new SwitchingProvider<OneSignalNotificationProvider>(singletonCImpl, 5));
      this.norrilorServiceProvider = DoubleCheck.provider(new SwitchingProvider<NorrilorServiceImpl>(singletonCImpl, 9));
      this.optimizelyServiceProvider = DoubleCheck.provider(new SwitchingProvider<OptimizelyService>(singletonCImpl, 11));
      this.featureFlagsPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 12));
      // Worked trace of the first featureConfigProviderImplProvider.get(): DoubleCheck runs id 10,
      // which calls optimizelyServiceProvider.get() (id 11), then
      // createDefaultFlagsValuesProvider(), which calls featureFlagsPreferencesProvider.get() (id
      // 12). A second get() on any of the three returns the cached object without running its case
      // again.
      this.featureConfigProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<FeatureConfigProviderImpl>(singletonCImpl, 10));
      this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 15));
      this.converterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(singletonCImpl, 16));
      // RetrofitVelvaTixNetwork (id 14) takes the OkHttpClient (id 15) and converter factory (id
      // 16) assigned on the two lines above.
      this.retrofitVelvaTixNetworkProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitVelvaTixNetwork>(singletonCImpl, 14));
      this.placeholderManagerProvider = DoubleCheck.provider(new SwitchingProvider<PlaceholderManagerImpl>(singletonCImpl, 17));
      this.mediaDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<MediaDatabase>(singletonCImpl, 18));
      this.monitoringServiceProvider = DoubleCheck.provider(new SwitchingProvider<NewRelicMonitoringService>(singletonCImpl, 19));
      // The first get() of ConfigRepositoryImpl (id 13) builds ids 14, 15, 16, 17, 18, 19 and 8,
      // plus a new UserPreferencesRepositoryImpl, which in turn reaches ids 6, 7 and 4 if they are
      // not cached yet.
      this.configRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ConfigRepositoryImpl>(singletonCImpl, 13));
      this.syncPreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<UpdateEpochs>>(singletonCImpl, 22));
      this.syncPreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SyncPreferencesDataSource>(singletonCImpl, 21));
      // The Auth0 object (id 24) is assigned before both of its consumers:
      // SecureCredentialsManager (id 23) on the next line and CredentialsStorage (id 25) in
      // initialize2.
      this.accountProvider = DoubleCheck.provider(new SwitchingProvider<Auth0>(singletonCImpl, 24));
      this.secureCredentialsManagerProvider = DoubleCheck.provider(new SwitchingProvider<SecureCredentialsManager>(singletonCImpl, 23));
      this.authPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 26));
    }

    public final void initialize2(final OblenoModule oblenoModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ConsentConfigModule consentLibModuleParam, final DaoModule daoModuleParam,
        final DatabaseModule databaseModuleParam, final AppModule wDAppModuleParam) {
      // CredentialsStorage (id 25) takes the Auth0 object (id 24) and the encrypted preferences
      // (id 26), which initialize assigned as its last step.
      this.credentialsStorageProvider = DoubleCheck.provider(new SwitchingProvider<com.auth0.android.authentication.storage.CredentialsManager>(singletonCImpl, 25));
      this.sessionPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 27));
      this.clockProvider = DoubleCheck.provider(new SwitchingProvider<Clock>(singletonCImpl, 29));
      this.drateNiaRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DrateNiaRepositoryImpl>(singletonCImpl, 28));
      this.podcastsRepositoryImplementationProvider = DoubleCheck.provider(new SwitchingProvider<PodcastsRepositoryImplementation>(singletonCImpl, 30));
      this.reelsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ReelsRepositoryImpl>(singletonCImpl, 31));
      this.playerStateHolderProvider = DoubleCheck.provider(new SwitchingProvider<PlayerStateHolder>(singletonCImpl, 32));
      // Worked trace of the first SyncManagerImplementation get() (id 20), in argument order: id
      // 8, then 21 and 22, then a new SecureSessionStorage reaching ids 23, 24, 25, 26, 19 and 27,
      // then 10, 13, 28, 30, 31, 29 and 32. Whatever is already cached is reused rather than
      // rebuilt.
      this.syncManagerImplementationProvider = DoubleCheck.provider(new SwitchingProvider<SyncManagerImplementation>(singletonCImpl, 20));
      this.systemVolumeListenerImplProvider = DoubleCheck.provider(new SwitchingProvider<SystemVolumeListenerImpl>(singletonCImpl, 33));
      this.userProfileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserProfileRepositoryImpl>(singletonCImpl, 34));
      this.credentialsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CredentialsRepositoryImpl>(singletonCImpl, 35));
      this.profileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepositoryImpl>(singletonCImpl, 36));
      this.navigationEventBusProvider = DoubleCheck.provider(new SwitchingProvider<NavigationEventBus>(singletonCImpl, 37));
      this.onboardingDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<ScreenVisibilityProto>>(singletonCImpl, 39));
      // The data source (id 38) wraps the DataStore (id 39) assigned on the line above. Both are
      // cached, so there is one onboarding DataStore per component.
      this.onboardingPreferencesDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingPreferencesDataSourceImpl>(singletonCImpl, 38));
      this.googleAdvertisementIdProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<GoogleAdvertisementIdProviderImpl>(singletonCImpl, 41));
      this.carModeDetectorImplProvider = DoubleCheck.provider(new SwitchingProvider<CarModeDetectorImpl>(singletonCImpl, 42));
      this.spConsentProvider = DoubleCheck.provider(new SwitchingProvider<SpConsentProvider>(singletonCImpl, 43));
      // AnalyticsTrackingUseCase (id 40) reads ids 1, 34, 41, 9, 4, 42, 43 and 8. Ids 41 to 43 are
      // assigned on the lines just above, and the rest come earlier.
      this.analyticsTrackingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTrackingUseCase>(singletonCImpl, 40));
      this.firebaseInAppMessagingProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseInAppMessaging>(singletonCImpl, 45));
      // The trigger (id 44) is assigned after FirebaseInAppMessaging (id 45), which it wraps.
      this.inAppMessagingTriggerProvider = DoubleCheck.provider(new SwitchingProvider<InAppMessagingTrigger>(singletonCImpl, 44));
      this.spConfigProvider = DoubleCheck.provider(new SwitchingProvider<SpConfig>(singletonCImpl, 46));
      this.comscoreAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<ComscoreAnalytics>(singletonCImpl, 47));
      this.welredorProvider = DoubleCheck.provider(new SwitchingProvider<Welredor>(singletonCImpl, 49));
      // WelredorServiceImpl (id 48) follows the Welredor instance (id 49) it wraps.
      this.welredorServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<WelredorServiceImpl>(singletonCImpl, 48));
    }

    public final void initialize3(final OblenoModule oblenoModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ConsentConfigModule consentLibModuleParam, final DaoModule daoModuleParam,
        final DatabaseModule databaseModuleParam, final AppModule wDAppModuleParam) {
      // PageAnalyticsProviderImpl (id 50) needs only the context. Every view model takes it, so it
      // is built the first time any of them is created.
      this.pageAnalyticsProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<PageAnalyticsProviderImpl>(singletonCImpl, 50));
      // WelredorEventUseCase (id 51) reads ids 48, 34, 50, 43 and 10, all assigned before this
      // line.
      this.sendEventUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<WelredorEventUseCase>(singletonCImpl, 51));
      this.schedulesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SchedulesRepositoryImpl>(singletonCImpl, 52));
      this.liveGamesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LiveGamesRepositoryImpl>(singletonCImpl, 53));
      // Read only by createBelmeFenPlayer, so each BelmeFenPlayer in each retained component
      // reports through this one cached use case.
      this.sendAudioMonitoringEventUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SendAudioMonitoringEventUseCase>(singletonCImpl, 54));
      this.oblenoSDKConfigProvider = DoubleCheck.provider(new SwitchingProvider<OblenoSDKConfig>(singletonCImpl, 55));
      this.alexaServiceProvider = DoubleCheck.provider(new SwitchingProvider<AlexaService>(singletonCImpl, 57));
      // AlexaRepositoryImpl (id 56) wraps AlexaService (id 57), assigned on the line above.
      this.alexaRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AlexaRepositoryImpl>(singletonCImpl, 56));
      this.authConfigProvider = DoubleCheck.provider(new SwitchingProvider<AuthConfig>(singletonCImpl, 58));
      this.androidNetworkObserverProvider = DoubleCheck.provider(new SwitchingProvider<AndroidNetworkObserver>(singletonCImpl, 60));
      // NetworkRetryUseCase (id 59) reads the observer (id 60) assigned on the line above.
      // BaseActivityViewModel is its only consumer.
      this.networkStateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<NetworkRetryUseCase>(singletonCImpl, 59));
      this.reviewConfigProvider = DoubleCheck.provider(new SwitchingProvider<ReviewConfig>(singletonCImpl, 62));
      // ReviewPromptRepositoryImpl (id 61) reads ReviewConfig (id 62), assigned just above.
      // BaseActivityViewModel is its only consumer.
      this.reviewPromptRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ReviewPromptRepositoryImpl>(singletonCImpl, 61));
      // SleepTimerRepositoryImpl (id 63) is shared by NativeFullscreenPlayerViewModel and
      // SleepTimerViewModel, so both see one timer repository.
      this.sleepTimerRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SleepTimerRepositoryImpl>(singletonCImpl, 63));
      this.nowPlayingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NowPlayingRepositoryImpl>(singletonCImpl, 64));
      // Left without DoubleCheck; the cache for this binding sits on the next line, which wraps
      // this provider.
      this.defaultOnboardingAssetProviderProvider = new SwitchingProvider<DefaultOnboardingAssetProvider>(singletonCImpl, 65);
      // The DoubleCheck here makes case 65 run once, so every OnboardingViewModel receives the
      // same DefaultOnboardingAssetProvider under the OnboardingScreenMapper type.
      this.onboardingAssetProviderProvider = DoubleCheck.provider((Provider) defaultOnboardingAssetProviderProvider);
      // NetworkBackoffUseCase (id 66) reuses the observer (id 60) assigned earlier in this method.
      this.networkCheckUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<NetworkBackoffUseCase>(singletonCImpl, 66));
      this.simpleStreamServiceProvider = DoubleCheck.provider(new SwitchingProvider<SimpleStreamService>(singletonCImpl, 67));
      this.simpleStreamAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<SimpleStreamAnalyticsService>(singletonCImpl, 68));
      this.appInfoProvider = DoubleCheck.provider(new SwitchingProvider<MediaLibraryVersionProvider>(singletonCImpl, 69));
      // RelativeDayFormatter (id 70) is cached, but the OrdinalDayFormatter inside it comes from
      // createDateFormatter() and is used by this formatter alone.
      this.relativeDayFormatterProvider = DoubleCheck.provider(new SwitchingProvider<RelativeDayFormatter>(singletonCImpl, 70));
      // PackageValidator (id 71) is assigned last. It is read only by MediaService injection and
      // by LibrarySessionCallback (service id 1).
      this.packageValidatorProvider = DoubleCheck.provider(new SwitchingProvider<PackageValidator>(singletonCImpl, 71));
    }

    /**
     * Resolves WDApp's fields one by one. Order matters only for which line first builds a shared
     * dependency. The first line builds Branch (id 0) with AnalyticsHelperImpl, Tealium, Gson and
     * BuildInfoProvider (ids 1 to 4), so the notification provider on the next line finds id 4
     * already cached.
     */
    @CanIgnoreReturnValue
    public final WDApp injectWDAppMembers(WDApp instance) {
      WDApp_MembersInjector.injectBranchService(instance, branchServiceProvider.get());
      WDApp_MembersInjector.injectNotificationProvider(instance, oneSignalNotificationProvider.get());
      WDApp_MembersInjector.injectNorrilorService(instance, norrilorServiceProvider.get());
      // The user preferences repository and the Ipsos initializer are new objects for each
      // injection; every other value here comes from a cached singleton.
      WDApp_MembersInjector.injectUserPreferences(instance, createUserPreferencesRepositoryImpl());
      WDApp_MembersInjector.injectOptimizelyInitializer(instance, featureConfigProviderImplProvider.get());
      WDApp_MembersInjector.injectIpsosInitializer(instance, createIpsosInitUseCase());
      WDApp_MembersInjector.injectConfigRepository(instance, configRepositoryImplProvider.get());
      // This is the same monitoring service that every SecureSessionStorage, ConfigRepositoryImpl
      // and the credentials repository hold.
      WDApp_MembersInjector.injectMonitoringService(instance, monitoringServiceProvider.get());
      WDApp_MembersInjector.injectScope(instance, applicationScopeProvider.get());
      // Requested last. By this point ids 8, 10, 13 and 19 are cached, so its first build adds
      // only the sync, credential and content repository bindings.
      WDApp_MembersInjector.injectSyncManager(instance, syncManagerImplementationProvider.get());
      return instance;
    }

    /**
     * Takes the Application rather than a plain Context. It is new per call, and
     * createIpsosInitUseCase is its only caller.
     */
    public AppTracker createAppTracker() {
      return new AppTracker(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * A new mapper per call over the cached Gson (id 3) and monitoring service (id 19).
     * CredentialsRepositoryImpl (id 35) and AuthenticationViewModel each receive their own mapper.
     */
    public IdTokenSessionMapper createIdTokenSessionMapper() {
      return new IdTokenSessionMapper(gsonProvider.get(), monitoringServiceProvider.get());
    }

    /**
     * The DAO factory runs on every call against the single cached MediaDatabase.
     * MediaDataSourceImpl, MediaItemTransitionListener and AccountDeletionViewModel each get a DAO
     * this way.
     */
    public MediaHistoryDao createMediaHistoryDao() {
      return MediaHistoryDaoFactory.provideMediaHistoryDao(daoModule, mediaDatabaseProvider.get());
    }

    /**
     * A new graph per call, used once per MainActivity injection.
     */
    public EvvaNorNavGraph createEvvaNorNavGraph() {
      return new EvvaNorNavGraph(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new graph per call, used once per MainActivity injection.
     */
    public LiveGamesNavGraph createLiveGamesNavGraph() {
      return new LiveGamesNavGraph(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Returns a new builder on each call. Each build() creates an independent
     * ActivityRetainedCImpl with its own cached AudioPlayerController.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * DrateNiaRepositoryImpl (id 28) is the only caller and is cached, so one DrateNiaDao is made
     * per component.
     */
    public DrateNiaDao createDrateNiaDao() {
      return DrateNiaDaoFactory.provideDrateNiaDao(daoModule, mediaDatabaseProvider.get());
    }

    /**
     * A new builder per call. Every ServiceCImpl built from it has its own player, listeners and
     * service scope, while the singleton bindings stay shared.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * MediaHistoryDao, TimeMapDao and the OrdinalDayFormatter are made for each call; the
     * repositories, placeholder manager, clock and preferences data source are cached. Callers are
     * MediaItemProvider and AudioPlayerControllerImpl, so each of those owns a separate data
     * source over the same repositories.
     */
    public MediaDataSourceImpl createMediaDataSourceImpl() {
      return new MediaDataSourceImpl(drateNiaRepositoryImplProvider.get(), schedulesRepositoryImplProvider.get(), podcastsRepositoryImplementationProvider.get(), createMediaHistoryDao(), liveGamesRepositoryImplProvider.get(), createTimeMapDao(), createDateFormatter(), placeholderManagerProvider.get(), clockProvider.get(), IoDispatcherFactory.provideIoDispatcher(), userPreferencesDataSourceProvider.get());
    }

    /**
     * Five callers each receive their own TimeMapDao over the one database:
     * SchedulesRepositoryImpl, MediaDataSourceImpl, DurationInconsistenciesUpdater,
     * PositionUpdater and AccountDeletionViewModel.
     */
    public TimeMapDao createTimeMapDao() {
      return TimeMapDaoFactory.provideTimeMapDao(daoModule, mediaDatabaseProvider.get());
    }

    /**
     * Declared to return DateFormatter but always builds an OrdinalDayFormatter. It is new per
     * call, used by the media data source, RelativeDayFormatter and SchedulesViewModel.
     */
    public DateFormatter createDateFormatter() {
      return new OrdinalDayFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new graph per call, used once per MainActivity injection.
     */
    public PodcastsNavGraph createPodcastsNavGraph() {
      return new PodcastsNavGraph(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new paging source per call. PodcastEpisodesViewModel is its only caller; the database and
     * network client are the cached singletons.
     */
    public PodcastsPagingSourceImpl createPodcastsPagingSourceImpl() {
      return new PodcastsPagingSourceImpl(mediaDatabaseProvider.get(), retrofitVelvaTixNetworkProvider.get());
    }

    /**
     * A new graph per call, used once per MainActivity injection.
     */
    public ReelsNavGraph createReelsNavGraph() {
      return new ReelsNavGraph(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new paging source per call, built for each ReelsViewerViewModel over the cached database
     * and network client.
     */
    public ReelsPagingSourceImpl createReelsPagingSourceImpl() {
      return new ReelsPagingSourceImpl(mediaDatabaseProvider.get(), retrofitVelvaTixNetworkProvider.get());
    }

    // Creates the singleton binding that belongs to the given id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction. It must be one of the case labels 0 to 71, or get() ends in the
       * AssertionError default.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each call runs the selected case again and returns a new object; the only caching comes
       * from the DoubleCheck placed around this provider in the initialize methods.
       */
      @Override
      public T get() {
        switch (id) {
          case 0:
          // BranchAttributionManager depends on AnalyticsHelperImpl (id 1) and BuildInfoProvider (id 4). Both
          // are cached, so Branch uses the same analytics helper as every other consumer.
          return (T) new BranchAttributionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.buildInfoProviderProvider.get());

          // AnalyticsHelperImpl receives a new AnalyticsEventsLocalLogger built right here, so
          // there is exactly one logger per cached helper.
          case 1:
          return (T) new AnalyticsHelperImpl(singletonCImpl.tealiumProvider.get(), singletonCImpl.gsonProvider.get(), new AnalyticsEventsLocalLogger(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Tealium is built from the Application object, not from the plain Context that most
          // other cases use.
          case 2:
          return (T) TealiumFactory.provideTealium(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Gson comes from the app module held by the component, either the one passed to the
          // builder or create()'s default.
          case 3:
          return (T) GsonFactory.provideGson(singletonCImpl.wDAppModule);

          case 4:
          return (T) BuildInfoProviderFactory.provideBuildInfoProvider(singletonCImpl.wDAppModule);

          // The notification provider keeps its own UserPreferencesRepositoryImpl, created once
          // because this case is cached. That repository still reaches the shared DataStore
          // through id 6.
          case 5:
          return (T) new OneSignalNotificationProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.applicationScopeProvider.get());

          // Read path for user preferences: each UserPreferencesRepositoryImpl, then this data
          // source (id 6), then the DataStore (id 7).
          case 6:
          return (T) new UserPreferencesDataSource(singletonCImpl.userSettingsDataStoreProvider.get(), singletonCImpl.buildInfoProviderProvider.get());

          // A new UserPreferencesSerializer is made here. Since this case runs only once, the
          // DataStore keeps that single serializer for the life of the component.
          case 7:
          return (T) UserPreferencesDataStoreFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get(), new UserPreferencesSerializer(), singletonCImpl.buildInfoProviderProvider.get());

          // The application scope runs on the default dispatcher. Bindings that need IO receive
          // IoDispatcherFactory's dispatcher alongside this scope.
          case 8:
          return (T) ApplicationScopeFactory.provideApplicationScope(DefaultDispatcherFactory.provideDefaultDispatcher());

          case 9:
          return (T) new NorrilorServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10:
          return (T) new FeatureConfigProviderImpl(singletonCImpl.optimizelyServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.createDefaultFlagsValuesProvider(), IoDispatcherFactory.provideIoDispatcher());

          // OptimizelyServiceFactory takes no arguments, so this service depends on neither the
          // context nor any module.
          case 11:
          return (T) OptimizelyServiceFactory.provideOptimizelyService();

          // The feature-flag preferences are opened from the context alone;
          // DefaultFlagsValuesProvider is their one reader.
          case 12:
          return (T) FeatureFlagsPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13:
          return (T) new ConfigRepositoryImpl(singletonCImpl.retrofitVelvaTixNetworkProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.placeholderManagerProvider.get(), singletonCImpl.mediaDatabaseProvider.get(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get(), singletonCImpl.monitoringServiceProvider.get());

          case 14:
          // The OkHttpClient and converter factory passed here are the same cached objects
          // AlexaService (id 57) uses. A change to either binding affects both clients.
          return (T) new RetrofitVelvaTixNetwork(singletonCImpl.httpClientProvider.get(), singletonCImpl.converterFactoryProvider.get());

          // The OkHttpClient comes from RetrofitFactory.provideApiService using the context alone.
          case 15:
          return (T) RetrofitFactory.provideApiService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // A no-argument factory; its result is shared by both network clients.
          case 16:
          return (T) ConverterFactoryProvider.provideConverterFactory();

          // PlaceholderManagerImpl is cached, so repositories, the cast converter,
          // MediaItemProvider, BelmeFenPlayer and many view models all hold the same instance.
          case 17:
          return (T) new PlaceholderManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18:
          // There is one MediaDatabase per component. The DrateNia, MediaHistory and TimeMap
          // DAOs and both paging sources are all taken from it.
          return (T) MediaDatabaseFactory.provideMediaDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The monitoring service needs only the context, which lets most other bindings depend
          // on it early without pulling in anything else.
          case 19:
          return (T) new NewRelicMonitoringService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20:
          return (T) new SyncManagerImplementation(singletonCImpl.applicationScopeProvider.get(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.syncPreferencesDataSourceProvider.get(), singletonCImpl.createSecureSessionStorage(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.configRepositoryImplProvider.get(), singletonCImpl.drateNiaRepositoryImplProvider.get(), singletonCImpl.podcastsRepositoryImplementationProvider.get(), singletonCImpl.reelsRepositoryImplProvider.get(), singletonCImpl.clockProvider.get(), singletonCImpl.playerStateHolderProvider.get());

          // Wraps the cached sync DataStore (id 22). DrateNia, Reels, SyncManagerImplementation
          // and MediaService read epochs through this single data source.
          case 21:
          return (T) new SyncPreferencesDataSource(singletonCImpl.syncPreferencesDataStoreProvider.get());

          // The sync DataStore gets its own SyncPreferencesSerializer, created once because this
          // case is cached.
          case 22:
          return (T) ProtoSettingsDataStoreFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get(), new SyncPreferencesSerializer());

          case 23:
          // The credentials manager and CredentialsStorage (id 25) both receive the one cached
          // Auth0 (id 24), so they work against the same account object.
          return (T) SecureCredentialsManagerFactory.provideSecureCredentialsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.accountProvider.get());

          // The Auth0 object comes from ContextStorageFactory.provideStorage with only the context
          // as input.
          case 24:
          return (T) ContextStorageFactory.provideStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Both arguments are cached, so the credentials storage shares the account with the
          // credentials manager (id 23) and the preferences with the user profile repository (id
          // 34).
          case 25:
          return (T) CredentialsStorageFactory.provideCredentialsStorage(singletonCImpl.accountProvider.get(), singletonCImpl.authPreferencesProvider.get());

          // The encrypted preferences are opened on first use, which happens when
          // CredentialsStorage (id 25) or UserProfileRepositoryImpl (id 34) is first built.
          case 26:
          return (T) EncryptedPreferencesFactory.provideEncryptedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // These preferences are read only through createSecureSessionStorage().
          case 27:
          return (T) AppPreferencesFactory.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28:
          // This binding takes a fresh DrateNiaDao but a shared sync data source (id 21) and
          // clock (id 29). The sync data source is the same one ReelsRepositoryImpl (id 31) and
          // MediaService use.
          return (T) new DrateNiaRepositoryImpl(singletonCImpl.retrofitVelvaTixNetworkProvider.get(), singletonCImpl.configRepositoryImplProvider.get(), singletonCImpl.buildInfoProviderProvider.get(), singletonCImpl.createDrateNiaDao(), singletonCImpl.monitoringServiceProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.syncPreferencesDataSourceProvider.get(), singletonCImpl.clockProvider.get());

          // ClockFactory.provideClock takes no input; every Clock consumer in all components gets
          // this one object.
          case 29:
          return (T) ClockFactory.provideClock();

          // The podcasts repository takes no sync data source and no clock, unlike the DrateNia
          // (id 28) and Reels (id 31) repositories.
          case 30:
          return (T) new PodcastsRepositoryImplementation(singletonCImpl.retrofitVelvaTixNetworkProvider.get(), singletonCImpl.mediaDatabaseProvider.get(), singletonCImpl.placeholderManagerProvider.get(), IoDispatcherFactory.provideIoDispatcher());

          // Shares the sync data source (id 21) and clock (id 29) with DrateNiaRepositoryImpl and
          // SyncManagerImplementation.
          case 31:
          return (T) new ReelsRepositoryImpl(singletonCImpl.retrofitVelvaTixNetworkProvider.get(), singletonCImpl.mediaDatabaseProvider.get(), singletonCImpl.syncPreferencesDataSourceProvider.get(), singletonCImpl.clockProvider.get(), IoDispatcherFactory.provideIoDispatcher());

          // Built with no arguments; the sharing between service listeners and sync comes only
          // from caching.
          case 32:
          return (T) new PlayerStateHolder();

          // The cached listener is shared by MainActivity, its AudioStreamBroadcastReceiver and
          // ReelsViewerViewModel.
          case 33:
          return (T) new SystemVolumeListenerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reads the encrypted auth preferences (id 26), so building it also builds those
          // preferences if needed.
          case 34:
          return (T) new UserProfileRepositoryImpl(singletonCImpl.authPreferencesProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.clockProvider.get());

          // CredentialsRepositoryImpl keeps its own SecureSessionStorage and IdTokenSessionMapper,
          // each created once when this case first runs.
          case 35:
          return (T) new CredentialsRepositoryImpl(singletonCImpl.createSecureSessionStorage(), singletonCImpl.monitoringServiceProvider.get(), singletonCImpl.createIdTokenSessionMapper(), IoDispatcherFactory.provideIoDispatcher());

          // IsoDateTimeParser is constructed inline, one per cached ProfileRepositoryImpl.
          case 36:
          return (T) new ProfileRepositoryImpl(singletonCImpl.retrofitVelvaTixNetworkProvider.get(), new IsoDateTimeParser(), IoDispatcherFactory.provideIoDispatcher());

          // A NavigationEventBus2 is returned for the field typed NavigationEventBus.
          case 37:
          return (T) new NavigationEventBus2();

          // The data source keeps the cached onboarding DataStore (id 39).
          case 38:
          return (T) new OnboardingPreferencesDataSourceImpl(singletonCImpl.onboardingDataStoreProvider.get());

          // The onboarding DataStore comes from ApplicationDataStoreFactory with a new
          // OnboardingPreferencesSerializer, the IO dispatcher and the application scope.
          case 39:
          return (T) ApplicationDataStoreFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get(), new OnboardingPreferencesSerializer());

          // Ten arguments: AccessibilityStateProviderImpl is new, while the rest are cached or
          // come from IoDispatcherFactory. Because this case is cached, that accessibility
          // provider is built once.
          case 40:
          return (T) new AnalyticsTrackingUseCase(singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.googleAdvertisementIdProviderImplProvider.get(), singletonCImpl.norrilorServiceProvider.get(), singletonCImpl.buildInfoProviderProvider.get(), singletonCImpl.carModeDetectorImplProvider.get(), singletonCImpl.createAccessibilityStateProviderImpl(), singletonCImpl.spConsentProvider.get(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get());

          // The advertising id provider receives the IO dispatcher and the context.
          case 41:
          return (T) new GoogleAdvertisementIdProviderImpl(IoDispatcherFactory.provideIoDispatcher(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 42:
          return (T) new CarModeDetectorImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.createCarConnection());

          // The consent provider needs only the context.
          case 43:
          return (T) new SpConsentProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44:
          // This wraps the cached FirebaseInAppMessaging (id 45), so every
          // ShowTaldeZoUseCase triggers through one trigger object.
          return (T) new InAppMessagingTrigger(singletonCImpl.firebaseInAppMessagingProvider.get());

          // FirebaseInAppMessaging comes from a no-argument factory.
          case 45:
          return (T) FirebaseInAppMessagingFactory.provideFirebaseInAppMessaging();

          // SpConfig is the only binding that reads consentLibModule. MainActivityConsentProvider
          // is its one consumer.
          case 46:
          return (T) SpConfigFactory.provideSpConfig(singletonCImpl.consentLibModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // One ComscoreAnalytics feeds both ComScoreUseCase (activity) and ComScoreUseCase2
          // (service).
          case 47:
          return (T) new ComscoreAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 48:
          // This wraps the single cached Welredor instance (id 49).
          return (T) new WelredorServiceImpl(singletonCImpl.welredorProvider.get());

          // The Welredor instance is built from the context alone and then wrapped by id 48.
          case 49:
          return (T) PermutiveFactory.provideWelredor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // A context-only provider that every view model reads.
          case 50:
          return (T) new PageAnalyticsProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 51:
          // WelredorEventUseCase is cached but holds its own SecureSessionStorage, created once when
          // this case first runs.
          return (T) new WelredorEventUseCase(singletonCImpl.welredorServiceImplProvider.get(), singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.createSecureSessionStorage(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());

          // SchedulesRepositoryImpl keeps a TimeMapDao and a UserPreferencesRepositoryImpl created
          // for it alone, plus the cached network, config and clock.
          case 52:
          return (T) new SchedulesRepositoryImpl(singletonCImpl.retrofitVelvaTixNetworkProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.createTimeMapDao(), singletonCImpl.configRepositoryImplProvider.get(), singletonCImpl.clockProvider.get());

          // Live games depend only on the network client (id 14).
          case 53:
          return (T) new LiveGamesRepositoryImpl(singletonCImpl.retrofitVelvaTixNetworkProvider.get());

          // Read only by BelmeFenPlayer; it combines monitoring, user preferences and build info
          // and runs on the application scope.
          case 54:
          return (T) new SendAudioMonitoringEventUseCase(singletonCImpl.monitoringServiceProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.buildInfoProviderProvider.get(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get());

          case 55:
          // This reads the OblenoModule that Builder.create() either received or defaulted.
          // Replacing the module changes the config for every OblenoInitializer and
          // BelmeFenPlayer.
          return (T) OblenoConfigFactory.provideConfig(singletonCImpl.oblenoModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Wraps the cached AlexaService (id 57).
          case 56:
          return (T) new AlexaRepositoryImpl(singletonCImpl.alexaServiceProvider.get());

          case 57:
          // This reuses the OkHttpClient (id 15) and converter factory (id 16) shared with
          // RetrofitVelvaTixNetwork (id 14).
          return (T) AlexaServiceFactory.provideAlexaService(singletonCImpl.httpClientProvider.get(), singletonCImpl.converterFactoryProvider.get());

          // AuthConfig comes from SecondaryStorageFactory with the context.
          case 58:
          return (T) SecondaryStorageFactory.provideSecondaryStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 59:
          // NetworkRetryUseCase (id 59) and NetworkBackoffUseCase (id 66) both wrap the same cached
          // AndroidNetworkObserver (id 60).
          return (T) new NetworkRetryUseCase(singletonCImpl.androidNetworkObserverProvider.get());

          // The observer takes the IO dispatcher. Besides the two network use cases,
          // PlayerErrorListener in each service component reads it.
          case 60:
          return (T) new AndroidNetworkObserver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherFactory.provideIoDispatcher());

          case 61:
          // Read only by BaseActivityViewModel.
          return (T) new ReviewPromptRepositoryImpl(singletonCImpl.reviewConfigProvider.get());

          case 62:
          return (T) ReviewConfigFactory.provideReviewConfig(singletonCImpl.wDAppModule);

          // No dependencies; its sharing between two view models comes from caching alone.
          case 63:
          return (T) new SleepTimerRepositoryImpl();

          // Read only by NativeFullscreenPlayerViewModel.
          case 64:
          return (T) new NowPlayingRepositoryImpl(singletonCImpl.retrofitVelvaTixNetworkProvider.get());

          // Reached only through onboardingAssetProviderProvider, whose DoubleCheck makes this
          // case run once.
          case 65:
          return (T) new DefaultOnboardingAssetProvider();

          // Read only by PlayerBrightcoveViewModel.
          case 66:
          return (T) new NetworkBackoffUseCase(singletonCImpl.androidNetworkObserverProvider.get());

          // Both SimpleStream services (ids 67 and 68) come from no-argument factories.
          case 67:
          return (T) SimpleStreamServiceFactory.provideSimpleStreamService();

          case 68:
          return (T) SimpleStreamAnalyticsServiceFactory.provideSimpleStreamAnalyticsService();

          // The MediaLibraryVersionProvider is produced by ThemeServiceFactory.provideThemeService
          // from the app module.
          case 69:
          return (T) ThemeServiceFactory.provideThemeService(singletonCImpl.wDAppModule);

          // The formatter gets its own OrdinalDayFormatter from createDateFormatter().
          case 70:
          return (T) new RelativeDayFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.createDateFormatter());

          // The validator needs only the context.
          case 71:
          return (T) new PackageValidator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Any id outside 0 to 71 fails here on its first get(), with the id as the
          // AssertionError message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component, one per ServiceCBuilder.build(). All fourteen bindings are cached per
   * instance, so one MediaService gets one ExoPlayer, one forwarding player and one set of
   * listeners, all sharing one service scope.
   */
  public static final class ServiceCImpl extends HiltComponents.ServiceSubcomponent {
    /**
     * Scope for service-side coroutines, separate from the application scope. Seven service
     * bindings receive it (ids 1, 3, 6, 7, 8, 9 and 11), and MediaService receives it too.
     */
    public Provider<CoroutineScope> serviceScopeProvider;

    public Provider<LibrarySessionCallback> librarySessionCallbackProvider;

    public Provider<AudioAnalyticsListener> audioAnalyticsListenerProvider;

    public Provider<PlayerErrorListener> playerErrorListenerProvider;

    public Provider<MediaTrackingListener> mediaTrackingListenerProvider;

    public Provider<SessionCommandsUpdater> sessionCommandsUpdaterProvider;

    public Provider<SubscriptionUpdater> subscriptionUpdaterProvider;

    public Provider<MediaItemTransitionListener> mediaItemTransitionListenerProvider;

    public Provider<DurationInconsistenciesUpdater> durationInconsistenciesUpdaterProvider;

    public Provider<PositionUpdater> positionUpdaterProvider;

    public Provider<PlaybackStateListener> playbackStateListenerProvider;

    public Provider<HeartBeatAnalyticsPlayerListener> heartBeatAnalyticsPlayerListenerProvider;

    /**
     * ExoPlayer (id 13) is read only by the forwarding player (id 12); MediaService never receives
     * it directly.
     */
    public Provider<ExoPlayer> exoPlayerProvider;

    /**
     * Declared as Media3 Player. PlayerFactory.newInstance builds it from the ExoPlayer, the
     * context and a new CastMediaItemConverter.
     */
    public Provider<Player> replaceableForwardingPlayerProvider;

    public final ServiceCImpl serviceCImpl = this;

    public final SingletonCImpl singletonCImpl;

    /**
     * The Service argument is passed to initialize, which does not read it, so no binding here
     * depends on the service object itself.
     */
    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(serviceParam);
    }

    /**
     * Entry point for MediaService; all work happens in injectMediaServiceMembers.
     */
    @Override
    public void inject(MediaService mediaService) {
      injectMediaServiceMembers(mediaService);
    }

    /**
     * A new use case per call; MediaService receives one per injection.
     */
    public ObleNoEnabledUseCase createObleNoEnabledUseCase() {
      return new ObleNoEnabledUseCase(singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.spConsentProvider.get());
    }

    /**
     * A new initializer per call. ActivityRetainedCImpl has a matching factory, so MediaService
     * and each AudioPlayerControllerImpl hold different initializers over the same cached config
     * (id 55).
     */
    public OblenoInitializer createOblenoInitializer() {
      return new OblenoInitializer(singletonCImpl.oblenoSDKConfigProvider.get(), singletonCImpl.monitoringServiceProvider.get());
    }

    /**
     * Only AudioAnalyticsListener (id 2) calls it, so one is built per service component.
     */
    public BranchEventUseCase createBranchEventUseCase() {
      return new BranchEventUseCase(singletonCImpl.branchServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Only the forwarding player (id 12) calls it, so one converter is made per service component.
     */
    public CastMediaItemConverter createCastMediaItemConverter() {
      return new CastMediaItemConverter(singletonCImpl.placeholderManagerProvider.get());
    }

    /**
     * The loader runs on the application scope, not on this service's scope.
     */
    public CustomBitmapLoader createCustomBitmapLoader() {
      return new CustomBitmapLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get());
    }

    /**
     * Returns a BuildMediaAnalytics. AudioAnalyticsListener (id 2) and
     * HeartBeatAnalyticsPlayerListener (id 11) each get their own, both over the cached
     * AnalyticsHelperImpl (id 1) and MediaLibraryVersionProvider (id 69).
     */
    public BuildMediaAnalytics createAnalyticsPageParamsUseCase() {
      return new BuildMediaAnalytics(singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.appInfoProvider.get());
    }

    /**
     * Only provider objects are created here; nothing is built until injectMediaServiceMembers
     * calls get().
     */
    public final void initialize(final Service serviceParam) {
      this.serviceScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, serviceCImpl, 0));
      this.librarySessionCallbackProvider = DoubleCheck.provider(new SwitchingProvider<LibrarySessionCallback>(singletonCImpl, serviceCImpl, 1));
      this.audioAnalyticsListenerProvider = DoubleCheck.provider(new SwitchingProvider<AudioAnalyticsListener>(singletonCImpl, serviceCImpl, 2));
      this.playerErrorListenerProvider = DoubleCheck.provider(new SwitchingProvider<PlayerErrorListener>(singletonCImpl, serviceCImpl, 3));
      this.mediaTrackingListenerProvider = DoubleCheck.provider(new SwitchingProvider<MediaTrackingListener>(singletonCImpl, serviceCImpl, 4));
      this.sessionCommandsUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<SessionCommandsUpdater>(singletonCImpl, serviceCImpl, 5));
      this.subscriptionUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionUpdater>(singletonCImpl, serviceCImpl, 6));
      this.mediaItemTransitionListenerProvider = DoubleCheck.provider(new SwitchingProvider<MediaItemTransitionListener>(singletonCImpl, serviceCImpl, 7));
      this.durationInconsistenciesUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<DurationInconsistenciesUpdater>(singletonCImpl, serviceCImpl, 8));
      this.positionUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<PositionUpdater>(singletonCImpl, serviceCImpl, 9));
      this.playbackStateListenerProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackStateListener>(singletonCImpl, serviceCImpl, 10));
      this.heartBeatAnalyticsPlayerListenerProvider = DoubleCheck.provider(new SwitchingProvider<HeartBeatAnalyticsPlayerListener>(singletonCImpl, serviceCImpl, 11));
      // ExoPlayer (id 13) is assigned before the forwarding player (id 12) that reads it.
      this.exoPlayerProvider = DoubleCheck.provider(new SwitchingProvider<ExoPlayer>(singletonCImpl, serviceCImpl, 13));
      this.replaceableForwardingPlayerProvider = DoubleCheck.provider(new SwitchingProvider<Player>(singletonCImpl, serviceCImpl, 12));
    }

    @CanIgnoreReturnValue
    public final MediaService injectMediaServiceMembers(MediaService instance) {
      // All service bindings are resolved in this method, so injecting MediaService builds the
      // whole player and listener graph at once. The forwarding player pulls in ExoPlayer (id 12
      // needs id 13). OblenoInitializer, CustomBitmapLoader and ObleNoEnabledUseCase are new per
      // injection; the rest are cached.
      MediaService_MembersInjector.injectServiceScope(instance, serviceScopeProvider.get());
      // The same singleton validator that LibrarySessionCallback (id 1) receives.
      MediaService_MembersInjector.injectPackageValidator(instance, singletonCImpl.packageValidatorProvider.get());
      MediaService_MembersInjector.injectOblenoInitializer(instance, createOblenoInitializer());
      // The same SyncManagerImplementation that WDApp holds.
      MediaService_MembersInjector.injectSyncManager(instance, singletonCImpl.syncManagerImplementationProvider.get());
      MediaService_MembersInjector.injectCustomBitmapLoader(instance, createCustomBitmapLoader());
      // Building LibrarySessionCallback (id 1) also creates a MediaItemProvider, a
      // MediaDataSourceImpl and a SecureSessionStorage for it alone.
      MediaService_MembersInjector.injectLibrarySessionCallback(instance, librarySessionCallbackProvider.get());
      MediaService_MembersInjector.injectAnalyticsPlayerListener(instance, audioAnalyticsListenerProvider.get());
      MediaService_MembersInjector.injectPlayerErrorListener(instance, playerErrorListenerProvider.get());
      MediaService_MembersInjector.injectMarketingPlayerListener(instance, mediaTrackingListenerProvider.get());
      MediaService_MembersInjector.injectSessionCommandsUpdater(instance, sessionCommandsUpdaterProvider.get());
      MediaService_MembersInjector.injectSubscriptionUpdater(instance, subscriptionUpdaterProvider.get());
      MediaService_MembersInjector.injectMediaItemTransitionListener(instance, mediaItemTransitionListenerProvider.get());
      MediaService_MembersInjector.injectDurationInconsistenciesUpdater(instance, durationInconsistenciesUpdaterProvider.get());
      MediaService_MembersInjector.injectPositionUpdater(instance, positionUpdaterProvider.get());
      MediaService_MembersInjector.injectPlaybackStateListener(instance, playbackStateListenerProvider.get());
      MediaService_MembersInjector.injectHeartBeatAnalyticsPlayerListener(instance, heartBeatAnalyticsPlayerListenerProvider.get());
      // Requested after every listener. This get() builds ExoPlayer (id 13) and a new
      // CastMediaItemConverter first.
      MediaService_MembersInjector.injectReplaceableForwardingPlayer(instance, replaceableForwardingPlayerProvider.get());
      // The sync data source is the singleton one (id 21), the same object that
      // SyncManagerImplementation reads.
      MediaService_MembersInjector.injectSyncPreferencesDataSource(instance, singletonCImpl.syncPreferencesDataSourceProvider.get());
      MediaService_MembersInjector.injectMonitoringService(instance, singletonCImpl.monitoringServiceProvider.get());
      MediaService_MembersInjector.injectObleNoEnabled(instance, createObleNoEnabledUseCase());
      return instance;
    }

    /**
     * A new provider per call, each with its own MediaDataSourceImpl. LibrarySessionCallback (id
     * 1) and SubscriptionUpdater (id 6) therefore hold two separate providers over the same
     * repositories.
     */
    public MediaItemProvider createMediaItemProvider() {
      return new MediaItemProvider(singletonCImpl.createMediaDataSourceImpl(), singletonCImpl.placeholderManagerProvider.get());
    }

    /**
     * Returns ComScoreUseCase2 over the cached ComscoreAnalytics; MediaTrackingListener (id 4) is
     * its only caller.
     */
    public ComScoreUseCase2 createTrackComscoreUseCase() {
      return new ComScoreUseCase2(singletonCImpl.comscoreAnalyticsProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Only MediaTrackingListener (id 4) calls it; the Norrilor service is the cached singleton id
     * 9.
     */
    public NorrilorEventUseCase createTrackNorrilorUseCase() {
      return new NorrilorEventUseCase(singletonCImpl.norrilorServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    // Creates the service-scoped binding that belongs to the given id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ServiceCImpl serviceCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.serviceCImpl = serviceCImpl;
        this.id = id;
      }

      /**
       * Works like the singleton switch, but with ids 0 to 13 and access to both service and
       * singleton bindings. Each call runs the case again; DoubleCheck does the caching.
       */
      @Override
      public T get() {
        switch (id) {
          // The service scope uses the default dispatcher and comes from ServiceScopeFactory; one
          // exists per ServiceCImpl.
          case 0:
          return (T) ServiceScopeFactory.provideServiceScope(DefaultDispatcherFactory.provideDefaultDispatcher());

          // Needs the service scope (id 0), so the first get() of this callback also builds that
          // scope.
          case 1:
          return (T) new LibrarySessionCallback(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.packageValidatorProvider.get(), serviceCImpl.createMediaItemProvider(), singletonCImpl.createSecureSessionStorage(), serviceCImpl.serviceScopeProvider.get());

          // Gets a new BuildMediaAnalytics and BranchEventUseCase, together with the shared
          // AnalyticsTrackingUseCase (singleton id 40).
          case 2:
          return (T) new AudioAnalyticsListener(serviceCImpl.createAnalyticsPageParamsUseCase(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), serviceCImpl.createBranchEventUseCase());

          // The error listener gets the main dispatcher together with the service scope and the
          // singleton network observer (id 60).
          case 3:
          return (T) new PlayerErrorListener(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.androidNetworkObserverProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), serviceCImpl.serviceScopeProvider.get(), MainDispatcherFactory.provideMainDispatcher());

          // Both tracking use cases are built here for this listener alone.
          case 4:
          return (T) new MediaTrackingListener(serviceCImpl.createTrackNorrilorUseCase(), serviceCImpl.createTrackComscoreUseCase());

          // No dependencies; MediaService receives the cached one.
          case 5:
          return (T) new SessionCommandsUpdater();

          // Has its own MediaItemProvider, separate from the one the session callback holds.
          case 6:
          return (T) new SubscriptionUpdater(serviceCImpl.createMediaItemProvider(), serviceCImpl.serviceScopeProvider.get(), MainDispatcherFactory.provideMainDispatcher());

          // Keeps its own MediaHistoryDao over the shared database, plus the service scope.
          case 7:
          return (T) new MediaItemTransitionListener(singletonCImpl.createMediaHistoryDao(), serviceCImpl.serviceScopeProvider.get());

          // The duration updater and the position updater (id 9) each get a separate TimeMapDao.
          // This one works with the IO dispatcher, the other with the main dispatcher.
          case 8:
          return (T) new DurationInconsistenciesUpdater(singletonCImpl.createTimeMapDao(), serviceCImpl.serviceScopeProvider.get(), IoDispatcherFactory.provideIoDispatcher());

          case 9:
          return (T) new PositionUpdater(singletonCImpl.createTimeMapDao(), serviceCImpl.serviceScopeProvider.get(), MainDispatcherFactory.provideMainDispatcher());

          // Wraps the singleton PlayerStateHolder (id 32), which is how this listener and
          // SyncManagerImplementation share state.
          case 10:
          return (T) new PlaybackStateListener(singletonCImpl.playerStateHolderProvider.get());

          case 11:
          return (T) new HeartBeatAnalyticsPlayerListener(serviceCImpl.createAnalyticsPageParamsUseCase(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), serviceCImpl.serviceScopeProvider.get(), MainDispatcherFactory.provideMainDispatcher());

          // Builds the Player MediaService receives, from ExoPlayer (id 13), the context and a new
          // CastMediaItemConverter.
          case 12:
          return (T) PlayerFactory.newInstance(serviceCImpl.exoPlayerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), serviceCImpl.createCastMediaItemConverter());

          // Built from the context only; each service component gets its own ExoPlayer.
          case 13:
          return (T) ExoPlayerFactory.provideExoPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Any id outside 0 to 13 fails here, with the id as the message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component, one per ActivityRetainedCBuilder.build(). Its only cached app
   * binding is the audio player controller, which every view model, LogoutUseCase and screen under
   * this component shares.
   */
  public static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedSubcomponent {
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Not cached: reading it directly would build a second controller. Only
     * audioPlayerControllerProvider reads it.
     */
    public Provider<AudioPlayerControllerImpl> audioPlayerControllerImplProvider;

    /**
     * Caches the AudioPlayerControllerImpl under the AudioPlayerController type. View models and
     * LogoutUseCase of this retained component all read this provider.
     */
    public Provider<AudioPlayerController> audioPlayerControllerProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final SingletonCImpl singletonCImpl;

    /**
     * The SavedStateHandleHolder is passed to initialize, which does not store or read it.
     */
    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    public BelmeFenPlayer createBelmeFenPlayer() {
      // This is new per call, and its only caller in this file is case 1, which is cached, so one
      // BelmeFenPlayer exists per retained component. It runs on the application scope, not on a
      // retained one.
      return new BelmeFenPlayer(singletonCImpl.sendAudioMonitoringEventUseCaseProvider.get(), createAdsParamsBuilder(), singletonCImpl.placeholderManagerProvider.get(), singletonCImpl.monitoringServiceProvider.get(), singletonCImpl.oblenoSDKConfigProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get());
    }

    /**
     * Each call returns a new builder; every activity built from it shares this retained
     * component's controller.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Only AudioPlayerControllerImpl (case 1) calls it.
     */
    public ObleNoEnabledUseCase createObleNoEnabledUseCase() {
      return new ObleNoEnabledUseCase(singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.spConsentProvider.get());
    }

    /**
     * A new initializer per call over the cached Obleno config (singleton id 55); the controller
     * is its only caller.
     */
    public OblenoInitializer createOblenoInitializer() {
      return new OblenoInitializer(singletonCImpl.oblenoSDKConfigProvider.get(), singletonCImpl.monitoringServiceProvider.get());
    }

    /**
     * New per call. The controller and AuthenticationViewModel each get their own, over the cached
     * analytics helper and feature config.
     */
    public FirebaseEventUseCase createFirebaseEventUseCase() {
      return new FirebaseEventUseCase(singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Only createBelmeFenPlayer calls it, so each BelmeFenPlayer has its own AdParamsBuilder over
     * five cached singletons.
     */
    public AdParamsBuilder createAdsParamsBuilder() {
      return new AdParamsBuilder(singletonCImpl.spConsentProvider.get(), singletonCImpl.buildInfoProviderProvider.get(), singletonCImpl.welredorServiceImplProvider.get(), singletonCImpl.norrilorServiceProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Creates the two cached providers and the unwrapped controller provider; nothing is built
     * yet.
     */
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.audioPlayerControllerImplProvider = new SwitchingProvider<AudioPlayerControllerImpl>(singletonCImpl, activityRetainedCImpl, 1);
      // The raw cast lets DoubleCheck return the AudioPlayerControllerImpl as
      // AudioPlayerController. This wrapper is what makes the controller one per retained
      // component.
      this.audioPlayerControllerProvider = DoubleCheck.provider((Provider) audioPlayerControllerImplProvider);
    }

    /**
     * Cached per retained component, so every caller gets one lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switch for this component's two bindings, ids 0 and 1.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          // The lifecycle comes from Hilt's own factory with no arguments.
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1:
          // The controller takes the application scope (singleton id 8), so work it launches there
          // is not tied to this retained component. Its BelmeFenPlayer, Obleno use cases and data
          // source are created for it alone.
          return (T) new AudioPlayerControllerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.placeholderManagerProvider.get(), singletonCImpl.applicationScopeProvider.get(), MainDispatcherFactory.provideMainDispatcher(), singletonCImpl.createMediaDataSourceImpl(), activityRetainedCImpl.createObleNoEnabledUseCase(), activityRetainedCImpl.createBelmeFenPlayer(), activityRetainedCImpl.createOblenoInitializer(), activityRetainedCImpl.createFirebaseEventUseCase());

          // Any id other than 0 or 1 fails here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Built fresh by ViewModelCBuilder for each view model Hilt creates. None of its providers is
   * cached, so each get() builds a new view model, and the component mainly carries one
   * SavedStateHandle to the view model made from it.
   */
  public static final class ViewModelCImpl extends HiltComponents.ViewModelSubcomponent {
    public Provider<StationPickerViewModel> stationPickerViewModelProvider;

    public Provider<StreamQualityViewModel> streamQualityViewModelProvider;

    public Provider<AccountDeletionViewModel> accountDeletionViewModelProvider;

    public Provider<AlexaLinkViewModel> alexaLinkViewModelProvider;

    public Provider<AuthenticationViewModel> authenticationViewModelProvider;

    public Provider<BaseActivityViewModel> baseActivityViewModelProvider;

    public Provider<EvvaNorViewModel> evvaNorViewModelProvider;

    public Provider<LiveGamesViewModel> liveGamesViewModelProvider;

    public Provider<ErrorScreenViewModel> errorScreenViewModelProvider;

    public Provider<MinibarViewModel> minibarViewModelProvider;

    public Provider<NativeFullscreenPlayerViewModel> nativeFullscreenPlayerViewModelProvider;

    public Provider<OnboardingViewModel> onboardingViewModelProvider;

    public Provider<PlayerBrightcoveViewModel> playerBrightcoveViewModelProvider;

    public Provider<PodcastEpisodeDetailsViewModel> podcastEpisodeDetailsViewModelProvider;

    public Provider<PodcastEpisodesViewModel> podcastEpisodesViewModelProvider;

    public Provider<PodcastsDiscoveryViewModel> podcastsDiscoveryViewModelProvider;

    public Provider<PodcastsViewModel> podcastsViewModelProvider;

    public Provider<PushNotificationsPopupViewModel> pushNotificationsPopupViewModelProvider;

    public Provider<PushNotificationsViewModel> pushNotificationsViewModelProvider;

    public Provider<ReelsViewerViewModel> reelsViewerViewModelProvider;

    public Provider<SchedulesViewModel> schedulesViewModelProvider;

    public Provider<SettingPageViewModel> settingPageViewModelProvider;

    public Provider<SleepTimerViewModel> sleepTimerViewModelProvider;

    public Provider<SponsorViewModel> sponsorViewModelProvider;

    public final ViewModelCImpl viewModelCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle for the view model being built; the podcast episode details, podcast episodes,
     * podcasts, reels viewer and station picker view models read it.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * ViewModelLifecycle is passed to initialize, which does not read it.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Returns an AppUpdateChecker; BaseActivityViewModel is its only user.
     */
    public AppUpdateChecker createSettingsHelper() {
      return new AppUpdateChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.buildInfoProviderProvider.get());
    }

    /**
     * Only createRegistrationTracker calls it.
     */
    public BranchEventUseCase createBranchEventUseCase() {
      return new BranchEventUseCase(singletonCImpl.branchServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Returns an AnalyticsPageParamsUseCase over the cached AnalyticsHelperImpl. Most view models
     * receive a new one each.
     */
    public AnalyticsPageParamsUseCase createScreenTrackingUseCase() {
      return new AnalyticsPageParamsUseCase(singletonCImpl.analyticsHelperImplProvider.get());
    }

    /**
     * Returns a VideoAnalyticsUseCase over the MediaLibraryVersionProvider; ReelsViewerViewModel
     * is its only user.
     */
    public VideoAnalyticsUseCase createAppInfoUseCase() {
      return new VideoAnalyticsUseCase(singletonCImpl.appInfoProvider.get());
    }

    /**
     * The providers are not wrapped in DoubleCheck, so each get() builds another view model. Each
     * id here must agree with the case in the switch below; the map in getHiltViewModelMap refers
     * to these fields, not to the ids.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountDeletionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.alexaLinkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.authenticationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.baseActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.evvaNorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.liveGamesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.errorScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.minibarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.nativeFullscreenPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.playerBrightcoveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.podcastEpisodeDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.podcastEpisodesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.podcastsDiscoveryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.podcastsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.pushNotificationsPopupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.pushNotificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.reelsViewerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.schedulesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.settingPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.sleepTimerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.sponsorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.stationPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.streamQualityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
    }

    /**
     * Receives the retained component's cached controller, the same instance the screens of that
     * retained component hold, plus a new SecureSessionStorage.
     */
    public LogoutUseCase createLogoutUseCase() {
      return new LogoutUseCase(singletonCImpl.createSecureSessionStorage(), singletonCImpl.userProfileRepositoryImplProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get());
    }

    /**
     * Empty, because there are no assisted view models.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Maps each view model's class-name key to its provider. LazyClassKeyMap matches the Class
     * being looked up by name. Guava's builder throws IllegalArgumentException on a duplicate key
     * at build(). A new view model needs an entry here, one in getViewModelKeys, a provider field,
     * an initialize line and a switch case.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(24)
          .put(com.velvatix.mobile.ui.accountdeletion.AccountDeletionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) accountDeletionViewModelProvider)
          .put(com.velvatix.mobile.ui.alexa.AlexaLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) alexaLinkViewModelProvider)
          .put(com.velvatix.mobile.auth.presentation.AuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) authenticationViewModelProvider)
          .put(com.velvatix.mobile.ui.baseactivity.BaseActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) baseActivityViewModelProvider)
          .put(com.velvatix.mobile.ui.evvanor.EvvaNorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) evvaNorViewModelProvider)
          .put(com.velvatix.mobile.ui.livegames.LiveGamesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) liveGamesViewModelProvider)
          .put(com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) errorScreenViewModelProvider)
          .put(com.velvatix.mobile.ui.player.minibar.MinibarViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) minibarViewModelProvider)
          .put(com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) nativeFullscreenPlayerViewModelProvider)
          .put(com.velvatix.mobile.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) onboardingViewModelProvider)
          .put(com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) playerBrightcoveViewModelProvider)
          .put(com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) podcastEpisodeDetailsViewModelProvider)
          .put(com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) podcastEpisodesViewModelProvider)
          .put(com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) podcastsDiscoveryViewModelProvider)
          .put(com.velvatix.mobile.ui.podcasts.PodcastsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) podcastsViewModelProvider)
          .put(com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) pushNotificationsPopupViewModelProvider)
          .put(com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) pushNotificationsViewModelProvider)
          .put(com.velvatix.mobile.ui.reelsviewer.ReelsViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) reelsViewerViewModelProvider)
          .put(com.velvatix.mobile.ui.schedule.SchedulesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) schedulesViewModelProvider)
          .put(com.velvatix.mobile.ui.settings.SettingPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) settingPageViewModelProvider)
          .put(com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) sleepTimerViewModelProvider)
          .put(com.velvatix.mobile.ui.sponsor.SponsorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) sponsorViewModelProvider)
          .put(com.velvatix.mobile.station_picker.StationPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) stationPickerViewModelProvider)
          .put(com.velvatix.mobile.ui.settings.stream.StreamQualityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) streamQualityViewModelProvider).build());
    }

    /**
     * Only AuthenticationViewModel calls it.
     */
    public NorrilorProfileSyncUseCase createInitNorrilorUseCase() {
      return new NorrilorProfileSyncUseCase(singletonCImpl.norrilorServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * AuthenticationViewModel and BaseActivityViewModel each get their own, over the same cached
     * Welredor service and analytics objects.
     */
    public StartWelredorUseCase createStartWelredorUseCase() {
      return new StartWelredorUseCase(singletonCImpl.welredorServiceImplProvider.get(), singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.googleAdvertisementIdProviderImplProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.monitoringServiceProvider.get());
    }

    /**
     * Wraps a new BranchEventUseCase; AuthenticationViewModel is its only user.
     */
    public RegistrationTracker createRegistrationTracker() {
      return new RegistrationTracker(createBranchEventUseCase());
    }

    /**
     * A new formatter per call for the fullscreen player, podcast episode details, podcast
     * episodes and schedules view models.
     */
    public DurationFormatter createDurationFormatter() {
      return new DurationFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Only AuthenticationViewModel calls it.
     */
    public BranchTrackingUseCase createInitBranchUseCase() {
      return new BranchTrackingUseCase(singletonCImpl.branchServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    // Creates the view model that belongs to the given id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each call builds a new view model. Unscoped helpers are new, while singleton and retained
       * bindings come from their caches.
       */
      @Override
      public T get() {
        switch (id) {
          // Besides profile, credentials and analytics inputs, this view model takes the retained
          // controller, new TimeMap and MediaHistory DAOs, and the notification provider.
          case 0:
          return (T) new AccountDeletionViewModel(singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.credentialsRepositoryImplProvider.get(), singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.createTimeMapDao(), singletonCImpl.createMediaHistoryDao(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.oneSignalNotificationProvider.get());

          case 1:
          return (T) new AlexaLinkViewModel(singletonCImpl.alexaRepositoryImplProvider.get(), singletonCImpl.googleAdvertisementIdProviderImplProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), ServiceFactory.provideService(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.createSecureSessionStorage(), singletonCImpl.oneSignalNotificationProvider.get());

          // The largest constructor here, 25 arguments, including a new LogoutUseCase that carries
          // yet another SecureSessionStorage and the retained controller.
          case 2:
          return (T) new AuthenticationViewModel(singletonCImpl.googleAdvertisementIdProviderImplProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), new EmailAgeUseCase(), viewModelCImpl.createStartWelredorUseCase(), singletonCImpl.createIdTokenSessionMapper(), viewModelCImpl.createRegistrationTracker(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), ServiceFactory.provideService(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.authConfigProvider.get(), singletonCImpl.credentialsRepositoryImplProvider.get(), singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.profileRepositoryImplProvider.get(), viewModelCImpl.createInitNorrilorUseCase(), singletonCImpl.syncManagerImplementationProvider.get(), singletonCImpl.monitoringServiceProvider.get(), singletonCImpl.oneSignalNotificationProvider.get(), viewModelCImpl.createInitBranchUseCase(), singletonCImpl.buildInfoProviderProvider.get(), activityRetainedCImpl.createFirebaseEventUseCase(), viewModelCImpl.createLogoutUseCase());

          // 17 arguments; this is the only view model that takes the network retry use case and
          // the review prompt repository.
          case 3:
          return (T) new BaseActivityViewModel(singletonCImpl.networkStateUseCaseProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.credentialsRepositoryImplProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.reviewPromptRepositoryImplProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get(), viewModelCImpl.createSettingsHelper(), singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.monitoringServiceProvider.get(), viewModelCImpl.createStartWelredorUseCase(), singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.buildInfoProviderProvider.get(), singletonCImpl.alexaRepositoryImplProvider.get(), singletonCImpl.oneSignalNotificationProvider.get(), singletonCImpl.clockProvider.get());

          case 4:
          return (T) new EvvaNorViewModel(singletonCImpl.createUserPreferencesRepositoryImpl(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.drateNiaRepositoryImplProvider.get(), singletonCImpl.reelsRepositoryImplProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.placeholderManagerProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.buildInfoProviderProvider.get());

          case 5:
          return (T) new LiveGamesViewModel(singletonCImpl.liveGamesRepositoryImplProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.placeholderManagerProvider.get());

          case 6:
          return (T) new ErrorScreenViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get());

          // The only view model here without the WelredorEventUseCase or a screen tracking use
          // case.
          case 7:
          return (T) new MinibarViewModel(activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.configRepositoryImplProvider.get(), singletonCImpl.schedulesRepositoryImplProvider.get(), singletonCImpl.drateNiaRepositoryImplProvider.get(), singletonCImpl.placeholderManagerProvider.get(), singletonCImpl.clockProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl());

          // Takes the sleep timer and now playing repositories and a new DurationFormatter.
          case 8:
          return (T) new NativeFullscreenPlayerViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.sleepTimerRepositoryImplProvider.get(), singletonCImpl.nowPlayingRepositoryImplProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.configRepositoryImplProvider.get(), singletonCImpl.placeholderManagerProvider.get(), viewModelCImpl.createDurationFormatter(), singletonCImpl.drateNiaRepositoryImplProvider.get(), singletonCImpl.schedulesRepositoryImplProvider.get(), singletonCImpl.clockProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl());

          // Gets the cached onboarding asset provider through onboardingAssetProviderProvider,
          // typed as OnboardingScreenMapper.
          case 9:
          return (T) new OnboardingViewModel(singletonCImpl.onboardingPreferencesDataSourceImplProvider.get(), singletonCImpl.onboardingAssetProviderProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get());

          // Constructs a BrightcoveMediaTracker inline and a SimpleStream repository for itself.
          case 10:
          return (T) new PlayerBrightcoveViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), new BrightcoveMediaTracker(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.networkCheckUseCaseProvider.get(), singletonCImpl.createSimpleStreamRepositoryImpl(), singletonCImpl.spConsentProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.googleAdvertisementIdProviderImplProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get());

          // Receives the component's SavedStateHandle along with the retained controller.
          case 11:
          return (T) new PodcastEpisodeDetailsViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.podcastsRepositoryImplementationProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.createDurationFormatter(), viewModelCImpl.savedStateHandle);

          // Gets a new podcasts paging source and the component's SavedStateHandle.
          case 12:
          return (T) new PodcastEpisodesViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.podcastsRepositoryImplementationProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.createPodcastsPagingSourceImpl(), viewModelCImpl.createDurationFormatter(), viewModelCImpl.savedStateHandle);

          case 13:
          return (T) new PodcastsDiscoveryViewModel(singletonCImpl.podcastsRepositoryImplementationProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get());

          case 14:
          return (T) new PodcastsViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.podcastsRepositoryImplementationProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.savedStateHandle);

          case 15:
          return (T) new PushNotificationsPopupViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.oneSignalNotificationProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl());

          case 16:
          return (T) new PushNotificationsViewModel(viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.oneSignalNotificationProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.sendEventUseCaseProvider.get());

          // Gets the shared volume listener, a new reels paging source and the component's
          // SavedStateHandle.
          case 17:
          return (T) new ReelsViewerViewModel(singletonCImpl.reelsRepositoryImplProvider.get(), singletonCImpl.systemVolumeListenerImplProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.createAppInfoUseCase(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.createReelsPagingSourceImpl(), viewModelCImpl.savedStateHandle);

          // Takes two date formatters: a new OrdinalDayFormatter and the cached
          // RelativeDayFormatter, which holds its own OrdinalDayFormatter.
          case 18:
          return (T) new SchedulesViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.schedulesRepositoryImplProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.createDateFormatter(), singletonCImpl.relativeDayFormatterProvider.get(), singletonCImpl.configRepositoryImplProvider.get(), singletonCImpl.placeholderManagerProvider.get(), viewModelCImpl.createDurationFormatter(), singletonCImpl.clockProvider.get());

          // Receives a new SecureSessionStorage and the AuthConfig (singleton id 58).
          case 19:
          return (T) new SettingPageViewModel(singletonCImpl.authConfigProvider.get(), singletonCImpl.createSecureSessionStorage(), singletonCImpl.googleAdvertisementIdProviderImplProvider.get(), singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), ServiceFactory.provideService(), singletonCImpl.featureConfigProviderImplProvider.get());

          case 20:
          // Shares the sleep timer repository (singleton id 63) with the fullscreen player view
          // model.
          return (T) new SleepTimerViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.sleepTimerRepositoryImplProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get());

          case 21:
          return (T) new SponsorViewModel(singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.sendEventUseCaseProvider.get());

          case 22:
          // Reads both profile repositories and the component's SavedStateHandle.
          return (T) new StationPickerViewModel(singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.oneSignalNotificationProvider.get(), singletonCImpl.configRepositoryImplProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.analyticsTrackingUseCaseProvider.get(), singletonCImpl.sendEventUseCaseProvider.get(), singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.userProfileRepositoryImplProvider.get(), viewModelCImpl.savedStateHandle);

          case 23:
          return (T) new StreamQualityViewModel(singletonCImpl.analyticsTrackingUseCaseProvider.get(), viewModelCImpl.createScreenTrackingUseCase(), singletonCImpl.createUserPreferencesRepositoryImpl(), activityRetainedCImpl.audioPlayerControllerProvider.get(), singletonCImpl.drateNiaRepositoryImplProvider.get(), singletonCImpl.pageAnalyticsProviderImplProvider.get(), singletonCImpl.placeholderManagerProvider.get(), singletonCImpl.sendEventUseCaseProvider.get());

          // Any id outside 0 to 23 fails here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per activity, built by ActivityCBuilder. Its eleven providers are cached per activity, so
   * the fragments of an activity share one NavController and one navigator of each kind.
   */
  public static final class ActivityCImpl extends HiltComponents.ActivitySubcomponent {
    /**
     * Id 0. The NavController is made on the first get(), not when the component is built, and
     * every navigator reads this one controller.
     */
    public Provider<NavController> navControllerProvider;

    public Provider<WebNavigatorImpl> webActivityNavigatorProvider;

    public Provider<OverlayNavigator> messageOverlayNavigatorProvider;

    public Provider<LoginNavigatorImpl> loginNavigatorProvider;

    public Provider<MainActivityConsentProvider> mainActivityConsentProviderProvider;

    public Provider<FullScreenNavigator> fullScreenNavigatorProvider;

    public Provider<ReelsNavigator> reelsNavigatorProvider;

    public Provider<WatchLiveNavigator> watchLiveNavigatorProvider;

    public Provider<BrightCoveNavigator> brightCoveNavigatorProvider;

    public Provider<SettingsNavigatorImpl> settingsNavigatorProvider;

    public Provider<PodcastsNavigator> podcastsNavigatorProvider;

    public final ActivityCImpl activityCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Read by the NavController binding and MainActivityConsentProvider, and handed to
     * DeeplinkHandler.
     */
    public final Activity activity;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      initialize(activityParam);
    }

    @Override
    public void injectPlayerActivity(PlayerActivity playerActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivityMembers(mainActivity);
    }

    @Override
    public void inject(PlayerBrightcoveActivity playerBrightcoveActivity) {
    }

    @Override
    public void injectActivity(WDWebActivity wdWebActivity) {
      injectWDWebActivityMembers(wdWebActivity);
    }

    /**
     * New per MainActivity injection; it shares the cached SystemVolumeListenerImpl with the
     * activity itself.
     */
    public AudioStreamBroadcastReceiver createAudioStreamBroadcastReceiver() {
      return new AudioStreamBroadcastReceiver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.systemVolumeListenerImplProvider.get());
    }

    /**
     * Each fragment builder carries this activity component, so each FragmentCImpl reads this
     * activity's navigators.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Receives the NavController provider rather than the controller, so building the handler does
     * not create the NavController. It also gets the activity and a new SecureSessionStorage.
     */
    public DeeplinkHandler createDeeplinkHandler() {
      return new DeeplinkHandler(activity, navControllerProvider, singletonCImpl.createSecureSessionStorage(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.buildInfoProviderProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.applicationScopeProvider.get(), MainDispatcherFactory.provideMainDispatcher(), singletonCImpl.monitoringServiceProvider.get());
    }

    /**
     * Combines the view model key set with a new ViewModelCBuilder bound to this activity's
     * retained component, so view models made through it share that retained controller.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * A new builder per call, bound to the same retained component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The same 24 class-name keys as getHiltViewModelMap. The Boolean values come from each view
     * model's KeyModule.provide().
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(24)
          .put(com.velvatix.mobile.ui.accountdeletion.AccountDeletionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.accountdeletion.AccountDeletionViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.alexa.AlexaLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.alexa.AlexaLinkViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.auth.presentation.AuthenticationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.auth.presentation.AuthenticationViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.baseactivity.BaseActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.baseactivity.BaseActivityViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.evvanor.EvvaNorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.evvanor.EvvaNorViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.livegames.LiveGamesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.livegames.LiveGamesViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.player.minibar.MinibarViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.player.minibar.MinibarViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.onboarding.OnboardingViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.podcasts.PodcastsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.podcasts.PodcastsViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.reelsviewer.ReelsViewerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.reelsviewer.ReelsViewerViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.schedule.SchedulesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.schedule.SchedulesViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.settings.SettingPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.settings.SettingPageViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.sponsor.SponsorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.sponsor.SponsorViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.station_picker.StationPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.station_picker.StationPickerViewModel_HiltModules.KeyModule.provide())
          .put(com.velvatix.mobile.ui.settings.stream.StreamQualityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.velvatix.mobile.ui.settings.stream.StreamQualityViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Only provider objects are created here; the NavController and navigators are built on first
     * use.
     */
    public final void initialize(final Activity activityParam) {
      this.navControllerProvider = DoubleCheck.provider(new SwitchingProvider<NavController>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.webActivityNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<WebNavigatorImpl>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.messageOverlayNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<OverlayNavigator>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.loginNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<LoginNavigatorImpl>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      // The consent provider is cached per activity. EvvaNorFragment, LoginFragment and
      // SettingsFragment of the same activity share it.
      this.mainActivityConsentProviderProvider = DoubleCheck.provider(new SwitchingProvider<MainActivityConsentProvider>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
      this.fullScreenNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<FullScreenNavigator>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      this.reelsNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<ReelsNavigator>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
      this.watchLiveNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<WatchLiveNavigator>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
      this.brightCoveNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<BrightCoveNavigator>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
      this.settingsNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<SettingsNavigatorImpl>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
      this.podcastsNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<PodcastsNavigator>(singletonCImpl, activityRetainedCImpl, activityCImpl, 10));
    }

    /**
     * Builds a new set of nav graphs, StartupRouter, NavigationEventHandler and DeeplinkHandler
     * for each MainActivity. None of these calls the NavController, which MainActivity receives
     * only as a provider.
     */
    @CanIgnoreReturnValue
    public final MainActivity injectMainActivityMembers(MainActivity instance) {
      MainActivity_MembersInjector.injectNotificationsProvider(instance, singletonCImpl.oneSignalNotificationProvider.get());
      MainActivity_MembersInjector.injectAudioStreamBroadcastReceiver(instance, createAudioStreamBroadcastReceiver());
      // The same listener instance the receiver on the line above was built with.
      MainActivity_MembersInjector.injectSystemVolumeListener(instance, singletonCImpl.systemVolumeListenerImplProvider.get());
      MainActivity_MembersInjector.injectNestedGraphs(instance, createSetOfNavGraphs());
      MainActivity_MembersInjector.injectLazyNavController(instance, navControllerProvider);
      MainActivity_MembersInjector.injectStartupRouter(instance, createStartupRouter());
      // This is also a provider: WebNavigatorImpl, and through it the NavController, is not
      // created until MainActivity asks for it.
      MainActivity_MembersInjector.injectWebActivityActions(instance, (javax.inject.Provider) webActivityNavigatorProvider);
      // The shared NavigationEventBus2 from the singleton component.
      MainActivity_MembersInjector.injectNavigator(instance, singletonCImpl.navigationEventBusProvider.get());
      MainActivity_MembersInjector.injectNavigationEventHandler(instance, createNavigationEventHandler());
      MainActivity_MembersInjector.injectDeeplinkHandler(instance, createDeeplinkHandler());
      // Also a provider, so the OverlayNavigator, and with it the NavController, is built only
      // when MainActivity first asks for it.
      MainActivity_MembersInjector.injectMessageOverlayActions(instance, (javax.inject.Provider) messageOverlayNavigatorProvider);
      return instance;
    }

    /**
     * Injects three cached singletons and nothing activity-specific, so the web activity never
     * builds the NavController.
     */
    @CanIgnoreReturnValue
    public final WDWebActivity injectWDWebActivityMembers(WDWebActivity instance) {
      WDWebActivity_MembersInjector.injectCredentialsRepository(instance, singletonCImpl.credentialsRepositoryImplProvider.get());
      WDWebActivity_MembersInjector.injectAnalyticsTrackingUseCase(instance, singletonCImpl.analyticsTrackingUseCaseProvider.get());
      WDWebActivity_MembersInjector.injectMonitoringService(instance, singletonCImpl.monitoringServiceProvider.get());
      return instance;
    }

    /**
     * New per MainActivity injection, with a new SecureSessionStorage and the onboarding data
     * source (singleton id 38).
     */
    public NavigationEventHandler createNavigationEventHandler() {
      return new NavigationEventHandler(singletonCImpl.createSecureSessionStorage(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.onboardingPreferencesDataSourceImplProvider.get(), singletonCImpl.applicationScopeProvider.get(), MainDispatcherFactory.provideMainDispatcher());
    }

    public Set<Configurator<NavGraphBuilder>> createSetOfNavGraphs() {
      // ImmutableSet keeps insertion order and drops elements equal to one already added. A null
      // element throws NullPointerException. There are 18 graphs; if two graphs ever compare
      // equal, the set ends up smaller.
      return ImmutableSet.<Configurator<NavGraphBuilder>>of(new BrightCoveNavGraph(), new AlexaNavGraph(), new FullScreenNavGraph(), singletonCImpl.createEvvaNorNavGraph(), singletonCImpl.createLiveGamesNavGraph(), new LoginNavGraph(),
          new MessageOverlayNavGraph(), new OnboardingNavGraph(), singletonCImpl.createPodcastsNavGraph(), new PushNotificationsNavGraph(), singletonCImpl.createReelsNavGraph(), singletonCImpl.createScheduleNavGraph(), singletonCImpl.createSettingsNavGraph(), new SponsorNavGraph(),
          new StationPickerNavGraph(), new WatchLiveNavGraph(), new WebActivityNavGraph(), new ExternalNavGraph());
    }

    /**
     * Only MainActivityConsentProvider (case 4) calls it.
     */
    public ComScoreUseCase createInitComscoreUseCase() {
      return new ComScoreUseCase(singletonCImpl.comscoreAnalyticsProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Only MainActivityConsentProvider (case 4) calls it.
     */
    public NorrilorProfileSyncUseCase createInitNorrilorUseCase() {
      return new NorrilorProfileSyncUseCase(singletonCImpl.norrilorServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Only MainActivityConsentProvider (case 4) calls it.
     */
    public StartWelredorUseCase createStartWelredorUseCase() {
      return new StartWelredorUseCase(singletonCImpl.welredorServiceImplProvider.get(), singletonCImpl.analyticsHelperImplProvider.get(), singletonCImpl.googleAdvertisementIdProviderImplProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get(), singletonCImpl.monitoringServiceProvider.get());
    }

    /**
     * New per MainActivity injection and given the IO dispatcher.
     */
    public StartupRouter createStartupRouter() {
      return new StartupRouter(singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.credentialsRepositoryImplProvider.get(), singletonCImpl.profileRepositoryImplProvider.get(), singletonCImpl.buildInfoProviderProvider.get(), singletonCImpl.monitoringServiceProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.featureConfigProviderImplProvider.get(), IoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Only MainActivityConsentProvider (case 4) calls it.
     */
    public BranchTrackingUseCase createInitBranchUseCase() {
      return new BranchTrackingUseCase(singletonCImpl.branchServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }

    /**
     * Each call returns a new builder bound to this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Creates the activity-scoped binding that belongs to the given id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      /**
       * Works like the singleton switch, with ids 0 to 10 scoped to one activity.
       */
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Reads activityCImpl.activity, which the constructor stored before initialize ran.
          return (T) NavControllerFactory.provideNavController(activityCImpl.activity);

          case 1:
          // All navigator cases read the cached NavController, so building any navigator creates
          // the controller if it does not exist yet.
          return (T) new WebNavigatorImpl(activityCImpl.navControllerProvider.get());

          case 2:
          return (T) new OverlayNavigator(activityCImpl.navControllerProvider.get());

          case 3:
          return (T) new LoginNavigatorImpl(activityCImpl.navControllerProvider.get());

          case 4:
          // The consent provider is built with the activity, so caching it here keeps it with this
          // ActivityCImpl. Its Comscore, Norrilor, Welredor and Branch use cases are created for
          // it alone.
          return (T) new MainActivityConsentProvider(activityCImpl.activity, singletonCImpl.spConfigProvider.get(), singletonCImpl.spConsentProvider.get(), activityCImpl.createInitComscoreUseCase(), activityCImpl.createInitNorrilorUseCase(), activityCImpl.createStartWelredorUseCase(), singletonCImpl.userProfileRepositoryImplProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), activityCImpl.createInitBranchUseCase(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.applicationScopeProvider.get());

          case 5:
          return (T) new FullScreenNavigator(activityCImpl.navControllerProvider.get());

          case 6:
          return (T) new ReelsNavigator(activityCImpl.navControllerProvider.get());

          case 7:
          return (T) new WatchLiveNavigator(activityCImpl.navControllerProvider.get());

          case 8:
          return (T) new BrightCoveNavigator(activityCImpl.navControllerProvider.get());

          case 9:
          return (T) new SettingsNavigatorImpl(activityCImpl.navControllerProvider.get());

          case 10:
          return (T) new PodcastsNavigator(activityCImpl.navControllerProvider.get());

          // Any id outside 0 to 10 fails here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View component with no bindings of its own; it only links back to its parents, and the View
   * argument is not stored.
   */
  public static final class ViewCImpl extends HiltComponents.ViewSubcomponent {
    public final ViewCImpl viewCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Created per fragment. It caches nothing, so each inject call builds new use cases, while
   * navigators and the NavController come cached from the activity component.
   */
  public static final class FragmentCImpl extends HiltComponents.FragmentSubcomponent {
    public final FragmentCImpl fragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * The Fragment argument is not stored; no binding in this component reads it.
     */
    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Both navigators are the activity's cached instances, shared with other fragments.
     */
    @CanIgnoreReturnValue
    public final AccountDeletionFragment injectAccountDeletionFragmentMembers(AccountDeletionFragment instance) {
      AccountDeletionFragment_MembersInjector.injectBuildInfoProvider(instance, singletonCImpl.buildInfoProviderProvider.get());
      AccountDeletionFragment_MembersInjector.injectWebActivityActions(instance, activityCImpl.webActivityNavigatorProvider.get());
      AccountDeletionFragment_MembersInjector.injectLoginActions(instance, activityCImpl.loginNavigatorProvider.get());
      return instance;
    }

    /**
     * The overlay and web navigators here are the same objects MainActivity can obtain through its
     * providers.
     */
    @CanIgnoreReturnValue
    public final AlexaLinkingFragment injectAlexaLinkingFragmentMembers(AlexaLinkingFragment instance) {
      AlexaLinkingFragment_MembersInjector.injectMessageOverlayActions(instance, activityCImpl.messageOverlayNavigatorProvider.get());
      AlexaLinkingFragment_MembersInjector.injectWebActivityActions(instance, activityCImpl.webActivityNavigatorProvider.get());
      return instance;
    }

    /**
     * Receives a new BranchEventUseCase from this component's factory.
     */
    @CanIgnoreReturnValue
    public final ExternalAppFragment injectExternalAppFragmentMembers(ExternalAppFragment instance) {
      ExternalAppFragment_MembersInjector.injectBranchTrackingUseCase(instance, createBranchEventUseCase());
      return instance;
    }

    /**
     * The activity's cached full-screen navigator, also used by MinibarFragment and
     * EvvaNorFragment.
     */
    @CanIgnoreReturnValue
    public final FullscreenPlayerFragment injectFullscreenPlayerFragmentMembers(FullscreenPlayerFragment instance) {
      FullscreenPlayerFragment_MembersInjector.injectFspActions(instance, activityCImpl.fullScreenNavigatorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final EvvaNorFragment injectEvvaNorFragmentMembers(EvvaNorFragment instance) {
      // A new ShowTaldeZoUseCase is created per injected fragment. All of them share the
      // cached InAppMessagingTrigger.
      EvvaNorFragment_MembersInjector.injectShowTaldeZoUseCase(instance, createShowTaldeZoUseCase());
      EvvaNorFragment_MembersInjector.injectConsentProvider(instance, activityCImpl.mainActivityConsentProviderProvider.get());
      EvvaNorFragment_MembersInjector.injectBuildInfoProvider(instance, singletonCImpl.buildInfoProviderProvider.get());
      EvvaNorFragment_MembersInjector.injectMonitoringService(instance, singletonCImpl.monitoringServiceProvider.get());
      EvvaNorFragment_MembersInjector.injectFullScreenActions(instance, activityCImpl.fullScreenNavigatorProvider.get());
      EvvaNorFragment_MembersInjector.injectReelNavActions(instance, activityCImpl.reelsNavigatorProvider.get());
      EvvaNorFragment_MembersInjector.injectWatchLiveActions(instance, activityCImpl.watchLiveNavigatorProvider.get());
      EvvaNorFragment_MembersInjector.injectBrightCoveActions(instance, activityCImpl.brightCoveNavigatorProvider.get());
      EvvaNorFragment_MembersInjector.injectSettingsActions(instance, activityCImpl.settingsNavigatorProvider.get());
      EvvaNorFragment_MembersInjector.injectNavigator(instance, singletonCImpl.navigationEventBusProvider.get());
      return instance;
    }

    /**
     * Receives a new ShowTaldeZoUseCase.
     */
    @CanIgnoreReturnValue
    public final LiveGamesFragment injectLiveGamesFragmentMembers(LiveGamesFragment instance) {
      LiveGamesFragment_MembersInjector.injectShowTaldeZoUseCase(instance, createShowTaldeZoUseCase());
      return instance;
    }

    /**
     * Receives the cached Auth0 object (singleton id 24), the same one the credential managers
     * were built with. The NavController is passed directly, so injecting LoginFragment builds it
     * if needed.
     */
    @CanIgnoreReturnValue
    public final LoginFragment injectLoginFragmentMembers(LoginFragment instance) {
      LoginFragment_MembersInjector.injectShowTaldeZoUseCase(instance, createShowTaldeZoUseCase());
      LoginFragment_MembersInjector.injectConsentProvider(instance, activityCImpl.mainActivityConsentProviderProvider.get());
      LoginFragment_MembersInjector.injectAccount(instance, singletonCImpl.accountProvider.get());
      LoginFragment_MembersInjector.injectBuildInfoProvider(instance, singletonCImpl.buildInfoProviderProvider.get());
      LoginFragment_MembersInjector.injectNavigator(instance, singletonCImpl.navigationEventBusProvider.get());
      LoginFragment_MembersInjector.injectMessageOverlayActions(instance, activityCImpl.messageOverlayNavigatorProvider.get());
      LoginFragment_MembersInjector.injectNavController(instance, activityCImpl.navControllerProvider.get());
      return instance;
    }

    /**
     * A new UserPreferencesRepositoryImpl and the activity's cached login navigator.
     */
    @CanIgnoreReturnValue
    public final MessageOverlayFragment injectMessageOverlayFragmentMembers(MessageOverlayFragment instance) {
      MessageOverlayFragment_MembersInjector.injectUserPreferences(instance, singletonCImpl.createUserPreferencesRepositoryImpl());
      MessageOverlayFragment_MembersInjector.injectLoginActions(instance, activityCImpl.loginNavigatorProvider.get());
      return instance;
    }

    /**
     * The same full-screen navigator as FullscreenPlayerFragment.
     */
    @CanIgnoreReturnValue
    public final MinibarFragment injectMinibarFragmentMembers(MinibarFragment instance) {
      MinibarFragment_MembersInjector.injectFspActions(instance, activityCImpl.fullScreenNavigatorProvider.get());
      return instance;
    }

    /**
     * Gets the NavController directly, so injection builds it if needed.
     */
    @CanIgnoreReturnValue
    public final NowPlayingFragment injectNowPlayingFragmentMembers(NowPlayingFragment instance) {
      NowPlayingFragment_MembersInjector.injectNavController(instance, activityCImpl.navControllerProvider.get());
      return instance;
    }

    /**
     * Both values are singletons: build info and the shared navigation bus.
     */
    @CanIgnoreReturnValue
    public final OnboardingFragment injectOnboardingFragmentMembers(OnboardingFragment instance) {
      OnboardingFragment_MembersInjector.injectBuildInfoProvider(instance, singletonCImpl.buildInfoProviderProvider.get());
      OnboardingFragment_MembersInjector.injectNavigator(instance, singletonCImpl.navigationEventBusProvider.get());
      return instance;
    }

    /**
     * Gets the NavController and the activity's cached podcasts navigator.
     */
    @CanIgnoreReturnValue
    public final PodcastEpisodeDetailsFragment injectPodcastEpisodeDetailsFragmentMembers(
        PodcastEpisodeDetailsFragment instance) {
      PodcastEpisodeDetailsFragment_MembersInjector.injectNavController(instance, activityCImpl.navControllerProvider.get());
      PodcastEpisodeDetailsFragment_MembersInjector.injectPodcastActions(instance, activityCImpl.podcastsNavigatorProvider.get());
      return instance;
    }

    /**
     * Receives the activity's cached podcasts navigator.
     */
    @CanIgnoreReturnValue
    public final PodcastEpisodesFragment injectPodcastEpisodesFragmentMembers(PodcastEpisodesFragment instance) {
      PodcastEpisodesFragment_MembersInjector.injectPodcastActions(instance, activityCImpl.podcastsNavigatorProvider.get());
      return instance;
    }

    /**
     * Gets the NavController and the activity's cached podcasts navigator.
     */
    @CanIgnoreReturnValue
    public final PodcastsDiscoveryFragment injectPodcastsDiscoveryFragmentMembers(
        PodcastsDiscoveryFragment instance) {
      PodcastsDiscoveryFragment_MembersInjector.injectNavController(instance, activityCImpl.navControllerProvider.get());
      PodcastsDiscoveryFragment_MembersInjector.injectPodcastActions(instance, activityCImpl.podcastsNavigatorProvider.get());
      return instance;
    }

    /**
     * A new ShowTaldeZoUseCase plus the shared NavController and podcasts navigator.
     */
    @CanIgnoreReturnValue
    public final PodcastsFragment injectPodcastsFragmentMembers(PodcastsFragment instance) {
      PodcastsFragment_MembersInjector.injectShowTaldeZoUseCase(instance, createShowTaldeZoUseCase());
      PodcastsFragment_MembersInjector.injectNavController(instance, activityCImpl.navControllerProvider.get());
      PodcastsFragment_MembersInjector.injectPodcastActions(instance, activityCImpl.podcastsNavigatorProvider.get());
      return instance;
    }

    /**
     * Receives only the shared navigation bus.
     */
    @CanIgnoreReturnValue
    public final PushNotificationsPopupFragment injectPushNotificationsPopupFragmentMembers(
        PushNotificationsPopupFragment instance) {
      PushNotificationsPopupFragment_MembersInjector.injectNavigator(instance, singletonCImpl.navigationEventBusProvider.get());
      return instance;
    }

    /**
     * Receives a new ShowTaldeZoUseCase.
     */
    @CanIgnoreReturnValue
    public final ScheduleFragment injectScheduleFragmentMembers(ScheduleFragment instance) {
      ScheduleFragment_MembersInjector.injectShowTaldeZoUseCase(instance, createShowTaldeZoUseCase());
      return instance;
    }

    /**
     * Gets both consent objects, the singleton SpConsentProvider and the activity's
     * MainActivityConsentProvider, plus the value of ServiceFactory.provideService() as its
     * authentication URLs.
     */
    @CanIgnoreReturnValue
    public final SettingsFragment injectSettingsFragmentMembers(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectConsentInfoProvider(instance, singletonCImpl.spConsentProvider.get());
      SettingsFragment_MembersInjector.injectShowTaldeZoUseCase(instance, createShowTaldeZoUseCase());
      SettingsFragment_MembersInjector.injectAuthenticationUrls(instance, ServiceFactory.provideService());
      SettingsFragment_MembersInjector.injectConsentProvider(instance, activityCImpl.mainActivityConsentProviderProvider.get());
      SettingsFragment_MembersInjector.injectBuildInfoProvider(instance, singletonCImpl.buildInfoProviderProvider.get());
      SettingsFragment_MembersInjector.injectSettingsActions(instance, activityCImpl.settingsNavigatorProvider.get());
      SettingsFragment_MembersInjector.injectLoginActions(instance, activityCImpl.loginNavigatorProvider.get());
      SettingsFragment_MembersInjector.injectWebActivityActions(instance, activityCImpl.webActivityNavigatorProvider.get());
      return instance;
    }

    /**
     * Receives only the shared navigation bus.
     */
    @CanIgnoreReturnValue
    public final SponsorFragment injectSponsorFragmentMembers(SponsorFragment instance) {
      SponsorFragment_MembersInjector.injectNavigator(instance, singletonCImpl.navigationEventBusProvider.get());
      return instance;
    }

    /**
     * Receives only the shared navigation bus.
     */
    @CanIgnoreReturnValue
    public final StationPickerFragment injectStationPickerFragmentMembers(StationPickerFragment instance) {
      StationPickerFragment_MembersInjector.injectNavigator(instance, singletonCImpl.navigationEventBusProvider.get());
      return instance;
    }

    /**
     * New per call for the EvvaNor, LiveGames, Login, Podcasts, Schedule and Settings fragments.
     * Each instance holds its own UserPreferencesRepositoryImpl.
     */
    public ShowTaldeZoUseCase createShowTaldeZoUseCase() {
      return new ShowTaldeZoUseCase(singletonCImpl.inAppMessagingTriggerProvider.get(), singletonCImpl.createUserPreferencesRepositoryImpl(), singletonCImpl.applicationScopeProvider.get(), IoDispatcherFactory.provideIoDispatcher());
    }

    @Override
    public void injectPushNotificationsPopupFragment(PushNotificationsPopupFragment pushNotificationsPopupFragment) {
      injectPushNotificationsPopupFragmentMembers(pushNotificationsPopupFragment);
    }

    @Override
    public void injectMinibarFragment(MinibarFragment minibarFragment) {
      injectMinibarFragmentMembers(minibarFragment);
    }

    @Override
    public void inject(SleepTimerFragment sleepTimerFragment) {
    }

    @Override
    public void injectFragment(ReelsViewerFragment reelsViewerFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragmentMembers(settingsFragment);
    }

    @Override
    public void injectFullscreenPlayerFragment(FullscreenPlayerFragment fullscreenPlayerFragment) {
      injectFullscreenPlayerFragmentMembers(fullscreenPlayerFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragmentMembers(loginFragment);
    }

    /**
     * Delegates to the activity, so fragment-level view models come from the same key set and
     * retained component as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectEvvaNorFragment(EvvaNorFragment evvaNorFragment) {
      injectEvvaNorFragmentMembers(evvaNorFragment);
    }

    @Override
    public void inject(SponsorFragment sponsorFragment) {
      injectSponsorFragmentMembers(sponsorFragment);
    }

    @Override
    public void injectLiveGamesFragment(LiveGamesFragment liveGamesFragment) {
      injectLiveGamesFragmentMembers(liveGamesFragment);
    }

    @Override
    public void inject(AccountDeletionFragment accountDeletionFragment) {
      injectAccountDeletionFragmentMembers(accountDeletionFragment);
    }

    @Override
    public void inject(StreamQualityFragment streamQualityFragment) {
    }

    @Override
    public void inject(StationPickerSettingsFragment stationPickerSettingsFragment) {
    }

    @Override
    public void inject(StationPickerFragment stationPickerFragment) {
      injectStationPickerFragmentMembers(stationPickerFragment);
    }

    @Override
    public void injectScheduleFragment(ScheduleFragment scheduleFragment) {
      injectScheduleFragmentMembers(scheduleFragment);
    }

    @Override
    public void injectFragment(ExternalAppFragment externalAppFragment) {
      injectExternalAppFragmentMembers(externalAppFragment);
    }

    @Override
    public void injectPushNotificationsFragment(PushNotificationsFragment pushNotificationsFragment) {
    }

    @Override
    public void inject(OnboardingFragment onboardingFragment) {
      injectOnboardingFragmentMembers(onboardingFragment);
    }

    @Override
    public void injectPodcastEpisodeDetailsFragment(PodcastEpisodeDetailsFragment podcastEpisodeDetailsFragment) {
      injectPodcastEpisodeDetailsFragmentMembers(podcastEpisodeDetailsFragment);
    }

    @Override
    public void injectFragment(PodcastsDiscoveryFragment podcastsDiscoveryFragment) {
      injectPodcastsDiscoveryFragmentMembers(podcastsDiscoveryFragment);
    }

    @Override
    public void injectFragment(MessageOverlayFragment messageOverlayFragment) {
      injectMessageOverlayFragmentMembers(messageOverlayFragment);
    }

    @Override
    public void injectPodcastEpisodesFragment(PodcastEpisodesFragment podcastEpisodesFragment) {
      injectPodcastEpisodesFragmentMembers(podcastEpisodesFragment);
    }

    /**
     * Each call returns a new builder tied to this fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectNowPlayingFragment(NowPlayingFragment nowPlayingFragment) {
      injectNowPlayingFragmentMembers(nowPlayingFragment);
    }

    @Override
    public void injectFragment(PodcastsFragment podcastsFragment) {
      injectPodcastsFragmentMembers(podcastsFragment);
    }

    @Override
    public void injectFragment(AlexaLinkingFragment alexaLinkingFragment) {
      injectAlexaLinkingFragmentMembers(alexaLinkingFragment);
    }

    /**
     * Only ExternalAppFragment's injection calls it.
     */
    public BranchEventUseCase createBranchEventUseCase() {
      return new BranchEventUseCase(singletonCImpl.branchServiceProvider.get(), singletonCImpl.spConsentProvider.get(), singletonCImpl.featureConfigProviderImplProvider.get());
    }
  }

  /**
   * Links a view to its fragment component. It holds no bindings, and the View argument is not
   * stored.
   */
  public static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentSubcomponent {
    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Collects the Service and makes a new ServiceCImpl on each build().
   */
  public static final class ServiceCBuilder implements HiltComponents.ServiceSubcomponent.Builder {
    public Service service;

    public final SingletonCImpl singletonCImpl;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ServiceSubcomponent build() {
      // Throws IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    /**
     * A null Service throws NullPointerException here rather than at build().
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Both the handle and the lifecycle are required.
   */
  public static final class ViewModelCBuilder implements HiltComponents.ViewModelSubcomponent.Builder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public HiltComponents.ViewModelSubcomponent build() {
      // The handle is checked first, so when both values are missing the IllegalStateException
      // names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Requires a View before build(); the resulting component does not keep it.
   */
  public static final class ViewCBuilder implements HiltComponents.ViewSubcomponent.Builder {
    public View view;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public HiltComponents.ViewSubcomponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Requires a View before build(); the resulting component does not keep it, only the fragment
   * link.
   */
  public static final class ViewWithFragmentCBuilder implements HiltComponents.ViewWithFragmentSubcomponent.Builder {
    public View view;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public HiltComponents.ViewWithFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Requires the Fragment before build(); each build() makes a new FragmentCImpl.
   */
  public static final class FragmentCBuilder implements HiltComponents.FragmentSubcomponent.Builder {
    public Fragment fragment;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public HiltComponents.FragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Requires the Activity before build(); each build() makes a new ActivityCImpl with fresh
   * navigator caches.
   */
  public static final class ActivityCBuilder implements HiltComponents.ActivitySubcomponent.Builder {
    public Activity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Requires the SavedStateHandleHolder before build(), even though the ActivityRetainedCImpl it
   * builds does not keep it.
   */
  public static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedSubcomponent.Builder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedSubcomponent build() {
      // Throws IllegalStateException when savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
