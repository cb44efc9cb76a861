/*
 * Fills the injectable fields of a WDApp instance from nine providers supplied at construction.
 * injectMembers pulls one value from each provider and writes it straight into the matching field
 * through a static inject method. Each static method can also be called alone to set a single
 * field. The injector keeps no state beyond its providers, so one injector can fill any number of
 * WDApp instances, and the fields must be visible to this package because they are assigned
 * directly.
 */
package com.zensario.tsliveen.application;

import com.zensario.tsliveen.di.sdk.BranchInitializer;
import com.zensario.tsliveen.di.sdk.IpsosInitializer;
import com.zensario.tsliveen.di.sdk.NewRelicInitializer;
import com.zensario.tsliveen.di.sdk.OneSignalInitializer;
import com.zensario.tsliveen.di.sdk.SerendipityInitializer;
import com.wd.mobile.core.di.ApplicationScope;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.common.ConfigRepository;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Records that one dependency, the coroutine scope, is bound under the ApplicationScope qualifier,
 * so it resolves to that binding rather than to any unqualified CoroutineScope.
 */
@QualifierMetadata("com.wd.mobile.core.di.ApplicationScope")
@DaggerGenerated
public final class WDApp_MembersInjector implements MembersInjector<WDApp> {
  private final Provider<BranchInitializer> branchInitializerProvider;

  private final Provider<OneSignalInitializer> oneSignalInitializerProvider;

  private final Provider<SerendipityInitializer> serendipityInitializerProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  /**
   * Despite its name, this provider yields a FeatureConfig, and the WDApp field it fills,
   * optimizelyInitializer, holds that same type.
   */
  private final Provider<FeatureConfig> optimizelyInitializerProvider;

  private final Provider<IpsosInitializer> ipsosInitializerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NewRelicInitializer> newRelicInitializerProvider;

  /**
   * Supplies WDApp.scope, and the qualifier on injectScope ties it to the ApplicationScope
   * binding.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs, and a provider that fails surfaces its error there.
   */
  public WDApp_MembersInjector(Provider<BranchInitializer> branchInitializerProvider,
      Provider<OneSignalInitializer> oneSignalInitializerProvider,
      Provider<SerendipityInitializer> serendipityInitializerProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<FeatureConfig> optimizelyInitializerProvider,
      Provider<IpsosInitializer> ipsosInitializerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NewRelicInitializer> newRelicInitializerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.branchInitializerProvider = branchInitializerProvider;
    this.oneSignalInitializerProvider = oneSignalInitializerProvider;
    this.serendipityInitializerProvider = serendipityInitializerProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.optimizelyInitializerProvider = optimizelyInitializerProvider;
    this.ipsosInitializerProvider = ipsosInitializerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.newRelicInitializerProvider = newRelicInitializerProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Takes the same parameters, in the same order, as the constructor, and returns the injector
   * typed as MembersInjector<WDApp>, so callers depend only on the interface.
   */
  public static MembersInjector<WDApp> create(
      Provider<BranchInitializer> branchInitializerProvider,
      Provider<OneSignalInitializer> oneSignalInitializerProvider,
      Provider<SerendipityInitializer> serendipityInitializerProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<FeatureConfig> optimizelyInitializerProvider,
      Provider<IpsosInitializer> ipsosInitializerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NewRelicInitializer> newRelicInitializerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new WDApp_MembersInjector(branchInitializerProvider, oneSignalInitializerProvider, serendipityInitializerProvider, userPreferencesRepositoryProvider, optimizelyInitializerProvider, ipsosInitializerProvider, configRepositoryProvider, newRelicInitializerProvider, scopeProvider);
  }

  /**
   * Each static inject method assigns one field directly, with no null check, so a null argument
   * leaves that field null.
   */
  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.branchInitializer")
  public static void injectBranchInitializer(WDApp instance, BranchInitializer branchInitializer) {
    instance.branchInitializer = branchInitializer;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.configRepository")
  public static void injectConfigRepository(WDApp instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.ipsosInitializer")
  public static void injectIpsosInitializer(WDApp instance, IpsosInitializer ipsosInitializer) {
    instance.ipsosInitializer = ipsosInitializer;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.newRelicInitializer")
  public static void injectNewRelicInitializer(WDApp instance,
      NewRelicInitializer newRelicInitializer) {
    instance.newRelicInitializer = newRelicInitializer;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.oneSignalInitializer")
  public static void injectOneSignalInitializer(WDApp instance,
      OneSignalInitializer oneSignalInitializer) {
    instance.oneSignalInitializer = oneSignalInitializer;
  }

  /**
   * The field name and type recorded in the signature annotation must stay in step with the
   * optimizelyInitializer field on WDApp.
   */
  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.optimizelyInitializer")
  public static void injectOptimizelyInitializer(WDApp instance,
      FeatureConfig optimizelyInitializer) {
    instance.optimizelyInitializer = optimizelyInitializer;
  }

  /**
   * The qualifier here marks which qualified CoroutineScope this field expects.
   */
  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.scope")
  @ApplicationScope
  public static void injectScope(WDApp instance, CoroutineScope scope) {
    instance.scope = scope;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.serendipityInitializer")
  public static void injectSerendipityInitializer(WDApp instance,
      SerendipityInitializer serendipityInitializer) {
    instance.serendipityInitializer = serendipityInitializer;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.application.WDApp.userPreferencesRepository")
  public static void injectUserPreferencesRepository(WDApp instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  /**
   * Calls each provider exactly once per instance, in the fixed order below, and assigns each
   * result at once. If a provider throws, fields set earlier stay set and later ones stay
   * untouched.
   */
  @Override
  public void injectMembers(WDApp instance) {
    injectBranchInitializer(instance, branchInitializerProvider.get());
    injectOneSignalInitializer(instance, oneSignalInitializerProvider.get());
    injectSerendipityInitializer(instance, serendipityInitializerProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectOptimizelyInitializer(instance, optimizelyInitializerProvider.get());
    injectIpsosInitializer(instance, ipsosInitializerProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectNewRelicInitializer(instance, newRelicInitializerProvider.get());
    // Whether each get returns a fresh or a shared object depends on how that provider is bound,
    // which this class does not decide.
    injectScope(instance, scopeProvider.get());
  }
}
