/*
 * Sets the twenty injected fields of MediaService. The component builds the injector through
 * create, with the providers in one fixed order, and they stay in final fields. When the service
 * is injected, injectMembers calls each provider's get() in turn and passes the value to a public
 * static setter that writes one MediaService field. Only serviceScope is bound under a qualifier,
 * ServiceScope, which appears both on the class and on injectServiceScope. The setters can also be
 * called on their own to set a single field.
 */
package com.velvatix.mobile.core.audio.session;

import androidx.media3.common.Player;

import app.audio.media.PackageValidator;
import app.services.AppLogger;
import app.services.SessionController;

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
import com.velvatix.mobile.core.datastore.SyncPreferencesDataSource;
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineScope;

import scopes.ServiceScope;

/**
 * Fills the fields of MediaService from twenty providers. Nothing is resolved when this object is
 * built. Each provider's get() is called once per injectMembers call, so an unscoped binding gives
 * every injected service instance its own object.
 */
@QualifierMetadata("com.velvatix.mobile.core.common.network.di.ServiceScope")
@DaggerGenerated
public final class MediaService_MembersInjector implements MembersInjector<MediaService> {
  /**
   * Must resolve to the CoroutineScope bound under ServiceScope, not an unqualified one; its get()
   * is the first call in injectMembers.
   */
  public final Provider<CoroutineScope> serviceScopeProvider;

  /**
   * Supplies the PackageValidator stored in packageValidator; it is fetched second, so only
   * serviceScope is set if this provider throws.
   */
  public final Provider<PackageValidator> packageValidatorProvider;

  /**
   * Supplies the OblenoInitializer object; nothing on it is called here, it is only stored.
   */
  public final Provider<OblenoInitializer> oblenoInitializerProvider;

  /**
   * The provider name does not follow its type: it supplies a SessionController, which is stored
   * in MediaService.syncManager.
   */
  public final Provider<SessionController> syncManagerProvider;

  /**
   * Supplies the CustomBitmapLoader stored in customBitmapLoader, the fifth of the twenty gets.
   */
  public final Provider<CustomBitmapLoader> customBitmapLoaderProvider;

  /**
   * Supplies the LibrarySessionCallback stored in librarySessionCallback, sixth in injectMembers.
   */
  public final Provider<LibrarySessionCallback> librarySessionCallbackProvider;

  /**
   * Supplies the analytics listener; its type name, AudioAnalyticsListener, differs from the field
   * name analyticsPlayerListener.
   */
  public final Provider<AudioAnalyticsListener> analyticsPlayerListenerProvider;

  /**
   * Supplies the PlayerErrorListener stored in playerErrorListener.
   */
  public final Provider<PlayerErrorListener> playerErrorListenerProvider;

  /**
   * Supplies a MediaTrackingListener, which is stored under the name marketingPlayerListener.
   */
  public final Provider<MediaTrackingListener> marketingPlayerListenerProvider;

  public final Provider<SessionCommandsUpdater> sessionCommandsUpdaterProvider;

  /**
   * Supplies the SubscriptionUpdater stored in subscriptionUpdater.
   */
  public final Provider<SubscriptionUpdater> subscriptionUpdaterProvider;

  /**
   * Supplies the MediaItemTransitionListener stored in mediaItemTransitionListener.
   */
  public final Provider<MediaItemTransitionListener> mediaItemTransitionListenerProvider;

  /**
   * Supplies the DurationInconsistenciesUpdater stored in durationInconsistenciesUpdater.
   */
  public final Provider<DurationInconsistenciesUpdater> durationInconsistenciesUpdaterProvider;

  /**
   * Supplies the PositionUpdater stored in positionUpdater.
   */
  public final Provider<PositionUpdater> positionUpdaterProvider;

  /**
   * Supplies the PlaybackStateListener stored in playbackStateListener.
   */
  public final Provider<PlaybackStateListener> playbackStateListenerProvider;

  /**
   * Supplies the HeartBeatAnalyticsPlayerListener stored in heartBeatAnalyticsPlayerListener.
   */
  public final Provider<HeartBeatAnalyticsPlayerListener> heartBeatAnalyticsPlayerListenerProvider;

  /**
   * Its get() is the seventeenth call, so sixteen fields are already set before the Player is
   * requested.
   */
  public final Provider<Player> playerProvider;

  /**
   * Supplies the SyncPreferencesDataSource; its get() comes right after the Player's, eighteenth
   * of twenty.
   */
  public final Provider<SyncPreferencesDataSource> syncPreferencesDataSourceProvider;

  /**
   * Supplies an AppLogger, which is stored under the name monitoringService.
   */
  public final Provider<AppLogger> monitoringServiceProvider;

  /**
   * Supplies the ObleNoEnabledUseCase; its get() is the last call, so this field stays unset if
   * any earlier provider fails.
   */
  public final Provider<ObleNoEnabledUseCase> obleNoEnabledProvider;

  /**
   * The constructor only stores the providers. All twenty parameter types differ, so passing the
   * providers in the wrong order fails to compile rather than injecting the wrong object.
   */
  public MediaService_MembersInjector(Provider<CoroutineScope> serviceScopeProvider,
      Provider<PackageValidator> packageValidatorProvider,
      Provider<OblenoInitializer> oblenoInitializerProvider,
      Provider<SessionController> syncManagerProvider,
      Provider<CustomBitmapLoader> customBitmapLoaderProvider,
      Provider<LibrarySessionCallback> librarySessionCallbackProvider,
      Provider<AudioAnalyticsListener> analyticsPlayerListenerProvider,
      Provider<PlayerErrorListener> playerErrorListenerProvider,
      Provider<MediaTrackingListener> marketingPlayerListenerProvider,
      Provider<SessionCommandsUpdater> sessionCommandsUpdaterProvider,
      Provider<SubscriptionUpdater> subscriptionUpdaterProvider,
      Provider<MediaItemTransitionListener> mediaItemTransitionListenerProvider,
      Provider<DurationInconsistenciesUpdater> durationInconsistenciesUpdaterProvider,
      Provider<PositionUpdater> positionUpdaterProvider,
      Provider<PlaybackStateListener> playbackStateListenerProvider,
      Provider<HeartBeatAnalyticsPlayerListener> heartBeatAnalyticsPlayerListenerProvider,
      Provider<Player> playerProvider,
      Provider<SyncPreferencesDataSource> syncPreferencesDataSourceProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<ObleNoEnabledUseCase> obleNoEnabledProvider) {
    // The fields are final, so an injector keeps the providers it was built with; a different set
    // needs a new injector from create.
    this.serviceScopeProvider = serviceScopeProvider;
    this.packageValidatorProvider = packageValidatorProvider;
    this.oblenoInitializerProvider = oblenoInitializerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.customBitmapLoaderProvider = customBitmapLoaderProvider;
    this.librarySessionCallbackProvider = librarySessionCallbackProvider;
    this.analyticsPlayerListenerProvider = analyticsPlayerListenerProvider;
    this.playerErrorListenerProvider = playerErrorListenerProvider;
    this.marketingPlayerListenerProvider = marketingPlayerListenerProvider;
    this.sessionCommandsUpdaterProvider = sessionCommandsUpdaterProvider;
    this.subscriptionUpdaterProvider = subscriptionUpdaterProvider;
    this.mediaItemTransitionListenerProvider = mediaItemTransitionListenerProvider;
    this.durationInconsistenciesUpdaterProvider = durationInconsistenciesUpdaterProvider;
    this.positionUpdaterProvider = positionUpdaterProvider;
    this.playbackStateListenerProvider = playbackStateListenerProvider;
    this.heartBeatAnalyticsPlayerListenerProvider = heartBeatAnalyticsPlayerListenerProvider;
    this.playerProvider = playerProvider;
    this.syncPreferencesDataSourceProvider = syncPreferencesDataSourceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.obleNoEnabledProvider = obleNoEnabledProvider;
  }

  /**
   * Takes the same twenty providers in the same order as the constructor, and returns a new
   * injector on every call.
   */
  public static MembersInjector<MediaService> create(
      Provider<CoroutineScope> serviceScopeProvider,
      Provider<PackageValidator> packageValidatorProvider,
      Provider<OblenoInitializer> oblenoInitializerProvider,
      Provider<SessionController> syncManagerProvider,
      Provider<CustomBitmapLoader> customBitmapLoaderProvider,
      Provider<LibrarySessionCallback> librarySessionCallbackProvider,
      Provider<AudioAnalyticsListener> analyticsPlayerListenerProvider,
      Provider<PlayerErrorListener> playerErrorListenerProvider,
      Provider<MediaTrackingListener> marketingPlayerListenerProvider,
      Provider<SessionCommandsUpdater> sessionCommandsUpdaterProvider,
      Provider<SubscriptionUpdater> subscriptionUpdaterProvider,
      Provider<MediaItemTransitionListener> mediaItemTransitionListenerProvider,
      Provider<DurationInconsistenciesUpdater> durationInconsistenciesUpdaterProvider,
      Provider<PositionUpdater> positionUpdaterProvider,
      Provider<PlaybackStateListener> playbackStateListenerProvider,
      Provider<HeartBeatAnalyticsPlayerListener> heartBeatAnalyticsPlayerListenerProvider,
      Provider<Player> playerProvider,
      Provider<SyncPreferencesDataSource> syncPreferencesDataSourceProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<ObleNoEnabledUseCase> obleNoEnabledProvider) {
    // Arguments go into the constructor by position, so this list must follow the parameter order
    // exactly.
    return new MediaService_MembersInjector(serviceScopeProvider, packageValidatorProvider, oblenoInitializerProvider, syncManagerProvider, customBitmapLoaderProvider, librarySessionCallbackProvider, analyticsPlayerListenerProvider, playerErrorListenerProvider, marketingPlayerListenerProvider, sessionCommandsUpdaterProvider, subscriptionUpdaterProvider, mediaItemTransitionListenerProvider, durationInconsistenciesUpdaterProvider, positionUpdaterProvider, playbackStateListenerProvider, heartBeatAnalyticsPlayerListenerProvider, playerProvider, syncPreferencesDataSourceProvider, monitoringServiceProvider, obleNoEnabledProvider);
  }

  /**
   * Sets the fields one by one in this order. If a provider throws, the fields before it are
   * already set and the ones after it stay unset. Calling this again overwrites every field with
   * whatever the providers return at that time; references taken earlier are not updated.
   */
  @Override
  public void injectMembers(MediaService instance) {
    // Reads the ServiceScope-qualified scope; if this first get() throws, no field is set at all.
    injectServiceScope(instance, serviceScopeProvider.get());
    injectPackageValidator(instance, packageValidatorProvider.get());
    injectOblenoInitializer(instance, oblenoInitializerProvider.get());
    // The SessionController fetched here becomes syncManager, fourth of the twenty.
    injectSyncManager(instance, syncManagerProvider.get());
    injectCustomBitmapLoader(instance, customBitmapLoaderProvider.get());
    injectLibrarySessionCallback(instance, librarySessionCallbackProvider.get());
    injectAnalyticsPlayerListener(instance, analyticsPlayerListenerProvider.get());
    injectPlayerErrorListener(instance, playerErrorListenerProvider.get());
    injectMarketingPlayerListener(instance, marketingPlayerListenerProvider.get());
    // If the SessionCommandsUpdater provider throws, the nine fields above are set and the ten
    // below are not.
    injectSessionCommandsUpdater(instance, sessionCommandsUpdaterProvider.get());
    injectSubscriptionUpdater(instance, subscriptionUpdaterProvider.get());
    injectMediaItemTransitionListener(instance, mediaItemTransitionListenerProvider.get());
    injectDurationInconsistenciesUpdater(instance, durationInconsistenciesUpdaterProvider.get());
    injectPositionUpdater(instance, positionUpdaterProvider.get());
    injectPlaybackStateListener(instance, playbackStateListenerProvider.get());
    // Once this sixteenth call is done, only the Player and the last three fields are still unset.
    injectHeartBeatAnalyticsPlayerListener(instance, heartBeatAnalyticsPlayerListenerProvider.get());
    // The Player from playerProvider lands in replaceableForwardingPlayer. Only the Player type is
    // required here, not any forwarding subtype.
    injectReplaceableForwardingPlayer(instance, playerProvider.get());
    // Reached only after the Player's get() has returned; two fields remain after this one.
    injectSyncPreferencesDataSource(instance, syncPreferencesDataSourceProvider.get());
    // The AppLogger for monitoringService is nineteenth, so only obleNoEnabled follows.
    injectMonitoringService(instance, monitoringServiceProvider.get());
    injectObleNoEnabled(instance, obleNoEnabledProvider.get());
  }

  /**
   * The ServiceScope qualifier marks which CoroutineScope binding belongs in serviceScope. It
   * matches the qualifier recorded on the class.
   */
  @ServiceScope
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.serviceScope")
  public static void injectServiceScope(MediaService instance, CoroutineScope serviceScope) {
    instance.serviceScope = serviceScope;
  }

  /**
   * Each InjectedFieldSignature string names its target field by full path. Renaming a field in
   * MediaService means changing both that string and the assignment.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.packageValidator")
  public static void injectPackageValidator(MediaService instance,
      PackageValidator packageValidator) {
    instance.packageValidator = packageValidator;
  }

  /**
   * Stores the OblenoInitializer as given; no null check stands before the assignment, so a null
   * argument is stored too.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.oblenoInitializer")
  public static void injectOblenoInitializer(MediaService instance,
      OblenoInitializer oblenoInitializer) {
    instance.oblenoInitializer = oblenoInitializer;
  }

  /**
   * A SessionController goes into the field named syncManager.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.syncManager")
  public static void injectSyncManager(MediaService instance, SessionController syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * Can be called alone to swap only customBitmapLoader; the other nineteen fields keep their
   * values.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.customBitmapLoader")
  public static void injectCustomBitmapLoader(MediaService instance,
      CustomBitmapLoader customBitmapLoader) {
    instance.customBitmapLoader = customBitmapLoader;
  }

  /**
   * LibrarySessionCallback needs no import here, as it lives in this same package.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.librarySessionCallback")
  public static void injectLibrarySessionCallback(MediaService instance,
      LibrarySessionCallback librarySessionCallback) {
    instance.librarySessionCallback = librarySessionCallback;
  }

  /**
   * An AudioAnalyticsListener goes into the field named analyticsPlayerListener.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.analyticsPlayerListener")
  public static void injectAnalyticsPlayerListener(MediaService instance,
      AudioAnalyticsListener analyticsPlayerListener) {
    instance.analyticsPlayerListener = analyticsPlayerListener;
  }

  /**
   * Stores the PlayerErrorListener in the field of the same name and does nothing else with it.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.playerErrorListener")
  public static void injectPlayerErrorListener(MediaService instance,
      PlayerErrorListener playerErrorListener) {
    instance.playerErrorListener = playerErrorListener;
  }

  /**
   * A MediaTrackingListener goes into the field named marketingPlayerListener.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.marketingPlayerListener")
  public static void injectMarketingPlayerListener(MediaService instance,
      MediaTrackingListener marketingPlayerListener) {
    instance.marketingPlayerListener = marketingPlayerListener;
  }

  /**
   * Stores the SessionCommandsUpdater in the field of the same name; injectMembers calls this
   * tenth.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.sessionCommandsUpdater")
  public static void injectSessionCommandsUpdater(MediaService instance,
      SessionCommandsUpdater sessionCommandsUpdater) {
    instance.sessionCommandsUpdater = sessionCommandsUpdater;
  }

  /**
   * Stores the SubscriptionUpdater in the field of the same name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.subscriptionUpdater")
  public static void injectSubscriptionUpdater(MediaService instance,
      SubscriptionUpdater subscriptionUpdater) {
    instance.subscriptionUpdater = subscriptionUpdater;
  }

  /**
   * Stores the MediaItemTransitionListener in the field of the same name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.mediaItemTransitionListener")
  public static void injectMediaItemTransitionListener(MediaService instance,
      MediaItemTransitionListener mediaItemTransitionListener) {
    instance.mediaItemTransitionListener = mediaItemTransitionListener;
  }

  /**
   * Stores the DurationInconsistenciesUpdater in the field of the same name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.durationInconsistenciesUpdater")
  public static void injectDurationInconsistenciesUpdater(MediaService instance,
      DurationInconsistenciesUpdater durationInconsistenciesUpdater) {
    instance.durationInconsistenciesUpdater = durationInconsistenciesUpdater;
  }

  /**
   * Stores the PositionUpdater in the field of the same name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.positionUpdater")
  public static void injectPositionUpdater(MediaService instance, PositionUpdater positionUpdater) {
    instance.positionUpdater = positionUpdater;
  }

  /**
   * Stores the PlaybackStateListener in the field of the same name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.playbackStateListener")
  public static void injectPlaybackStateListener(MediaService instance,
      PlaybackStateListener playbackStateListener) {
    instance.playbackStateListener = playbackStateListener;
  }

  /**
   * Stores the HeartBeatAnalyticsPlayerListener; injectMembers calls this sixteenth, just before
   * the Player setter.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.heartBeatAnalyticsPlayerListener")
  public static void injectHeartBeatAnalyticsPlayerListener(MediaService instance,
      HeartBeatAnalyticsPlayerListener heartBeatAnalyticsPlayerListener) {
    instance.heartBeatAnalyticsPlayerListener = heartBeatAnalyticsPlayerListener;
  }

  /**
   * The field name says forwarding player, but any Player the graph binds is accepted.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.replaceableForwardingPlayer")
  public static void injectReplaceableForwardingPlayer(MediaService instance, Player player) {
    // The parameter is named player though the field is replaceableForwardingPlayer, so search by
    // the field name, not the parameter.
    instance.replaceableForwardingPlayer = player;
  }

  /**
   * Stores the SyncPreferencesDataSource in the field of the same name, eighteenth in
   * injectMembers.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.syncPreferencesDataSource")
  public static void injectSyncPreferencesDataSource(MediaService instance,
      SyncPreferencesDataSource syncPreferencesDataSource) {
    instance.syncPreferencesDataSource = syncPreferencesDataSource;
  }

  /**
   * An AppLogger goes into the field named monitoringService.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.monitoringService")
  public static void injectMonitoringService(MediaService instance,
      AppLogger monitoringService) {
    instance.monitoringService = monitoringService;
  }

  /**
   * The field holds the use case object, not a boolean. Whether the feature is on is decided by
   * that object when it is used.
   */
  @InjectedFieldSignature("com.velvatix.mobile.core.audio.session.MediaService.obleNoEnabled")
  public static void injectObleNoEnabled(MediaService instance,
      ObleNoEnabledUseCase obleNoEnabled) {
    // Set last by injectMembers, so a failure in any provider leaves this field unset.
    instance.obleNoEnabled = obleNoEnabled;
  }
}
