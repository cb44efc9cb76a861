/*
 * Sets the ten injected fields of WDApp. The component builds the injector through create or the
 * constructor, with the providers in one fixed order, and the providers stay in final fields.
 * injectMembers later calls each provider's get() and hands the value to a public static setter
 * that writes a single WDApp field. Only scope is bound under a qualifier,
 * CoroutineScopeQualifier, which is named both on the class and on injectScope.
 */
package com.velvatix.mobile.application;

import scopes.CoroutineScopeQualifier;
import com.velvatix.mobile.core.domain.usecase.IpsosInitUseCase;
import com.velvatix.mobile.core.notifications.NotificationManager2;
import app.analytics.api.PlayerController;
import app.analytics.api.SessionManager;
import session.UserPreferences;
import app.services.FeatureFlags;
import session.FavoriteStationRepository;
import app.services.AppLogger;
import app.services.SessionController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fills ten fields of WDApp from providers held since construction.
 */
@QualifierMetadata("scopes.CoroutineScopeQualifier")
@DaggerGenerated
public final class WDApp_MembersInjector implements MembersInjector<WDApp> {
  /**
   * Source of the PlayerController stored in branchService; its get() is the first call in
   * injectMembers.
   */
  public final Provider<PlayerController> branchServiceProvider;

  /**
   * Supplies the NotificationManager2 that ends up in the field named notificationProvider.
   */
  public final Provider<NotificationManager2> notificationProviderProvider;

  /**
   * Supplies a SessionManager, stored under the name norrilorService.
   */
  public final Provider<SessionManager> norrilorServiceProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Supplies FeatureFlags, stored under the name optimizelyInitializer.
   */
  public final Provider<FeatureFlags> optimizelyInitializerProvider;

  /**
   * Supplies the IpsosInitUseCase object itself; nothing is run on it here.
   */
  public final Provider<IpsosInitUseCase> ipsosInitializerProvider;

  /**
   * Supplies a FavoriteStationRepository, stored under the name configRepository.
   */
  public final Provider<FavoriteStationRepository> configRepositoryProvider;

  /**
   * Supplies an AppLogger, stored under the name monitoringService.
   */
  public final Provider<AppLogger> monitoringServiceProvider;

  /**
   * Must be the CoroutineScope bound under CoroutineScopeQualifier, matching the annotation on
   * injectScope.
   */
  public final Provider<CoroutineScope> scopeProvider;

  /**
   * Supplies a SessionController, stored under the name syncManager; its get() is the tenth and
   * last call in injectMembers.
   */
  public final Provider<SessionController> syncManagerProvider;

  public WDApp_MembersInjector(Provider<PlayerController> branchServiceProvider,
      Provider<NotificationManager2> notificationProviderProvider,
      Provider<SessionManager> norrilorServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FeatureFlags> optimizelyInitializerProvider,
      Provider<IpsosInitUseCase> ipsosInitializerProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<SessionController> syncManagerProvider) {
    // Only stores the providers and calls no get(), so no dependency is built until injectMembers
    // runs.
    this.branchServiceProvider = branchServiceProvider;
    this.notificationProviderProvider = notificationProviderProvider;
    this.norrilorServiceProvider = norrilorServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.optimizelyInitializerProvider = optimizelyInitializerProvider;
    this.ipsosInitializerProvider = ipsosInitializerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.scopeProvider = scopeProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * Builds the same injector as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<WDApp> create(
      Provider<PlayerController> branchServiceProvider,
      Provider<NotificationManager2> notificationProviderProvider,
      Provider<SessionManager> norrilorServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FeatureFlags> optimizelyInitializerProvider,
      Provider<IpsosInitUseCase> ipsosInitializerProvider,
      Provider<FavoriteStationRepository> configRepositoryProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<SessionController> syncManagerProvider) {
    // Arguments are passed by position, and all ten provider types differ, so a call with the
    // providers out of order does not compile.
    return new WDApp_MembersInjector(branchServiceProvider, notificationProviderProvider, norrilorServiceProvider, userPreferencesProvider, optimizelyInitializerProvider, ipsosInitializerProvider, configRepositoryProvider, monitoringServiceProvider, scopeProvider, syncManagerProvider);
  }

  /**
   * Fields are assigned in this fixed order, and each provider's get() runs only at that point. If
   * any provider throws, the fields after it stay unset. Whether get() hands back a shared
   * instance or a new one depends on how that binding is scoped in the component.
   */
  @Override
  public void injectMembers(WDApp instance) {
    injectBranchService(instance, branchServiceProvider.get());
    injectNotificationProvider(instance, notificationProviderProvider.get());
    injectNorrilorService(instance, norrilorServiceProvider.get());
    // If the UserPreferences provider throws, the three fields above are already set and the six
    // below are not.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectOptimizelyInitializer(instance, optimizelyInitializerProvider.get());
    injectIpsosInitializer(instance, ipsosInitializerProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectMonitoringService(instance, monitoringServiceProvider.get());
    // Reads the qualified CoroutineScope binding, not an unqualified one.
    injectScope(instance, scopeProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
  }

  /**
   * Each static setter writes the WDApp field directly, so these fields cannot be private. Field
   * names do not follow their types; for example, branchService holds a PlayerController. Trace a
   * field by its type, not its name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.branchService")
  public static void injectBranchService(WDApp instance, PlayerController branchService) {
    instance.branchService = branchService;
  }

  /**
   * Each InjectedFieldSignature string names its target field by full path, so renaming a WDApp
   * field means changing both that string and the assignment.
   */
  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.notificationProvider")
  public static void injectNotificationProvider(WDApp instance,
      NotificationManager2 notificationProvider) {
    instance.notificationProvider = notificationProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.norrilorService")
  public static void injectNorrilorService(WDApp instance, SessionManager norrilorService) {
    // Writes whatever it is given, including null, since no check stands before the assignment.
    instance.norrilorService = norrilorService;
  }

  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.userPreferences")
  public static void injectUserPreferences(WDApp instance, UserPreferences userPreferences) {
    // UserPreferences goes into a field of the same name.
    instance.userPreferences = userPreferences;
  }

  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.optimizelyInitializer")
  public static void injectOptimizelyInitializer(WDApp instance,
      FeatureFlags optimizelyInitializer) {
    // Stores a FeatureFlags object; the setter can also be called alone to replace just this
    // field.
    instance.optimizelyInitializer = optimizelyInitializer;
  }

  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.ipsosInitializer")
  public static void injectIpsosInitializer(WDApp instance, IpsosInitUseCase ipsosInitializer) {
    // Stores the use case object, not the result of running it.
    instance.ipsosInitializer = ipsosInitializer;
  }

  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.configRepository")
  public static void injectConfigRepository(WDApp instance,
      FavoriteStationRepository configRepository) {
    // A FavoriteStationRepository goes into the field named configRepository.
    instance.configRepository = configRepository;
  }

  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.monitoringService")
  public static void injectMonitoringService(WDApp instance, AppLogger monitoringService) {
    // Replaces only monitoringService; every other field keeps what it holds.
    instance.monitoringService = monitoringService;
  }

  /**
   * The qualifier here selects which CoroutineScope binding the component passes in for scope.
   */
  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.scope")
  @CoroutineScopeQualifier
  public static void injectScope(WDApp instance, CoroutineScope scope) {
    instance.scope = scope;
  }

  @InjectedFieldSignature("com.velvatix.mobile.application.WDApp.syncManager")
  public static void injectSyncManager(WDApp instance, SessionController syncManager) {
    // A SessionController goes into the field named syncManager.
    instance.syncManager = syncManager;
  }
}
