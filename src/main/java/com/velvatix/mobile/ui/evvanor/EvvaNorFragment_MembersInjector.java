/*
 * Fills EvvaNorFragment's ten injected fields from Dagger providers. The constructor or create
 * only captures the providers. injectMembers then calls get() on each in a fixed order and passes
 * the value to a public static setter, which assigns the fragment field directly. No value is kept
 * between calls, so a second injectMembers overwrites every field with what the providers return
 * at that moment. The setters can also be called one by one, without any provider.
 */
package com.velvatix.mobile.ui.evvanor;

import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase;
import com.velvatix.mobile.feature.navigation.NavigationEventBus;
import com.velvatix.mobile.utils.ConsentCallbacks;

import app.brightcove.nav.BrightCoveActions;
import app.keys.BuildInfoProvider;
import app.services.AppLogger;
import app.navigation.NavigationListener;
import app.settings.nav.SettingsActions;
import app.video.navigation.VideoNavigator;
import player.nav.FullScreenActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector, so Dagger fills an EvvaNorFragment that already exists rather than
 * constructing one.
 */
@QualifierMetadata
@DaggerGenerated
public final class EvvaNorFragment_MembersInjector implements MembersInjector<EvvaNorFragment> {
  /**
   * Several field names differ from their types: monitoringService holds an AppLogger,
   * reelNavActions a NavigationListener, and watchLiveActions a VideoNavigator. Each setter
   * targets the field named in its annotation, regardless of type.
   */
  public final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  /**
   * LoginFragment_MembersInjector asks for four of the same types, ShowTaldeZoUseCase,
   * ConsentCallbacks, BuildInfoProvider and NavigationEventBus, under the same field names;
   * whether the two fragments share instances depends on how those bindings are scoped.
   */
  public final Provider<ConsentCallbacks> consentProviderProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  public final Provider<AppLogger> monitoringServiceProvider;

  public final Provider<FullScreenActions> fullScreenActionsProvider;

  public final Provider<NavigationListener> reelNavActionsProvider;

  /**
   * All provider fields are final: the providers are fixed at construction, and only the values
   * they return can differ between injections.
   */
  public final Provider<VideoNavigator> watchLiveActionsProvider;

  public final Provider<BrightCoveActions> brightCoveActionsProvider;

  public final Provider<SettingsActions> settingsActionsProvider;

  public final Provider<NavigationEventBus> navigatorProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  public EvvaNorFragment_MembersInjector(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<ConsentCallbacks> consentProviderProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<FullScreenActions> fullScreenActionsProvider,
      Provider<NavigationListener> reelNavActionsProvider,
      Provider<VideoNavigator> watchLiveActionsProvider,
      Provider<BrightCoveActions> brightCoveActionsProvider,
      Provider<SettingsActions> settingsActionsProvider,
      Provider<NavigationEventBus> navigatorProvider) {
    // There are no null checks here; a null provider is only noticed when injectMembers calls
    // get() on it and a NullPointerException is thrown.
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
    this.consentProviderProvider = consentProviderProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.fullScreenActionsProvider = fullScreenActionsProvider;
    this.reelNavActionsProvider = reelNavActionsProvider;
    this.watchLiveActionsProvider = watchLiveActionsProvider;
    this.brightCoveActionsProvider = brightCoveActionsProvider;
    this.settingsActionsProvider = settingsActionsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * The parameter types are all distinct, so a swapped argument does not compile. Keep the
   * parameter order identical to the constructor anyway so the two stay in step.
   */
  public static MembersInjector<EvvaNorFragment> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<ConsentCallbacks> consentProviderProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<AppLogger> monitoringServiceProvider,
      Provider<FullScreenActions> fullScreenActionsProvider,
      Provider<NavigationListener> reelNavActionsProvider,
      Provider<VideoNavigator> watchLiveActionsProvider,
      Provider<BrightCoveActions> brightCoveActionsProvider,
      Provider<SettingsActions> settingsActionsProvider,
      Provider<NavigationEventBus> navigatorProvider) {
    // Does nothing beyond the constructor, so create and new build the same injector; the
    // arguments keep the constructor's order.
    return new EvvaNorFragment_MembersInjector(showTaldeZoUseCaseProvider, consentProviderProvider, buildInfoProviderProvider, monitoringServiceProvider, fullScreenActionsProvider, reelNavActionsProvider, watchLiveActionsProvider, brightCoveActionsProvider, settingsActionsProvider, navigatorProvider);
  }

  /**
   * Each get() runs at injection time in this order. If one throws, the fields before it remain
   * set and the rest stay null.
   */
  @Override
  public void injectMembers(EvvaNorFragment instance) {
    // For example, if the third provider's get() throws, only showTaldeZoUseCase and
    // consentProvider have been assigned by this call.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
    injectConsentProvider(instance, consentProviderProvider.get());
    injectBuildInfoProvider(instance, buildInfoProviderProvider.get());
    injectMonitoringService(instance, monitoringServiceProvider.get());
    injectFullScreenActions(instance, fullScreenActionsProvider.get());
    injectReelNavActions(instance, reelNavActionsProvider.get());
    injectWatchLiveActions(instance, watchLiveActionsProvider.get());
    injectBrightCoveActions(instance, brightCoveActionsProvider.get());
    injectSettingsActions(instance, settingsActionsProvider.get());
    // None of the setters reads another field, so the order only decides which fields are filled
    // when a provider fails.
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * This string must name the real field in EvvaNorFragment. Rename the field, this string and
   * the assignment together.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(EvvaNorFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }

  /**
   * Public and static, so this one field can be set without building an injector or any providers.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.consentProvider")
  public static void injectConsentProvider(EvvaNorFragment instance,
      ConsentCallbacks consentProvider) {
    instance.consentProvider = consentProvider;
  }

  /**
   * The value is stored exactly as given; a null argument is assigned without a check.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.buildInfoProvider")
  public static void injectBuildInfoProvider(EvvaNorFragment instance,
      BuildInfoProvider buildInfoProvider) {
    instance.buildInfoProvider = buildInfoProvider;
  }

  /**
   * The field is named monitoringService, but the value is an AppLogger.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.monitoringService")
  public static void injectMonitoringService(EvvaNorFragment instance,
      AppLogger monitoringService) {
    instance.monitoringService = monitoringService;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.fullScreenActions")
  public static void injectFullScreenActions(EvvaNorFragment instance,
      FullScreenActions fullScreenActions) {
    // MinibarFragment_MembersInjector supplies the same FullScreenActions type, but to a field
    // named fspActions.
    instance.fullScreenActions = fullScreenActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.reelNavActions")
  public static void injectReelNavActions(EvvaNorFragment instance,
      NavigationListener reelNavActions) {
    instance.reelNavActions = reelNavActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.watchLiveActions")
  public static void injectWatchLiveActions(EvvaNorFragment instance,
      VideoNavigator watchLiveActions) {
    instance.watchLiveActions = watchLiveActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.brightCoveActions")
  public static void injectBrightCoveActions(EvvaNorFragment instance,
      BrightCoveActions brightCoveActions) {
    instance.brightCoveActions = brightCoveActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.settingsActions")
  public static void injectSettingsActions(EvvaNorFragment instance,
      SettingsActions settingsActions) {
    // settingsActions is the ninth field set, so a throw from navigatorProvider leaves it assigned
    // and navigator unassigned.
    instance.settingsActions = settingsActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.evvanor.EvvaNorFragment.navigator")
  public static void injectNavigator(EvvaNorFragment instance, NavigationEventBus navigator) {
    instance.navigator = navigator;
  }
}
