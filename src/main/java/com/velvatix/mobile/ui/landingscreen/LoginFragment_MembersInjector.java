/*
 * Supplies LoginFragment with its login, consent, navigation and overlay dependencies from Dagger
 * providers. Construction or create only captures the providers. injectMembers resolves each one
 * with get() and passes the result to a public static setter that assigns the field.
 * ShowTaldeZoUseCase, ConsentCallbacks, BuildInfoProvider and NavigationEventBus are also injected
 * into EvvaNorFragment by its injector, under the same field names.
 */
package com.velvatix.mobile.ui.landingscreen;

import androidx.navigation.NavController;

import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase;
import com.velvatix.mobile.feature.navigation.NavigationEventBus;
import com.velvatix.mobile.utils.ConsentCallbacks;

import app.keys.BuildInfoProvider;
import app.overlay.MessageOverlayActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import com.auth0.android.Auth0;

/**
 * Fills LoginFragment's injected fields, one provider per field. The fields must stay non-private
 * because the setters below assign them directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  public final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  public final Provider<ConsentCallbacks> consentProviderProvider;

  /**
   * The Auth0 provider is named accountProvider and feeds the field account, not a field named
   * after its type.
   */
  public final Provider<Auth0> accountProvider;

  public final Provider<BuildInfoProvider> buildInfoProviderProvider;

  public final Provider<NavigationEventBus> navigatorProvider;

  public final Provider<MessageOverlayActions> messageOverlayActionsProvider;

  /**
   * The NavController arrives as an ordinary binding; NowPlayingFragment_MembersInjector and
   * PodcastsFragment receive one the same way.
   */
  public final Provider<NavController> navControllerProvider;

  /**
   * Providers are kept unresolved. Values are obtained only when injectMembers runs, so each
   * injection can receive new instances from unscoped bindings.
   */
  public LoginFragment_MembersInjector(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<ConsentCallbacks> consentProviderProvider, Provider<Auth0> accountProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<NavigationEventBus> navigatorProvider,
      Provider<MessageOverlayActions> messageOverlayActionsProvider,
      Provider<NavController> navControllerProvider) {
    // The providers are not checked for null; a null one surfaces as a NullPointerException when
    // injectMembers calls get() on it.
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
    this.consentProviderProvider = consentProviderProvider;
    this.accountProvider = accountProvider;
    this.buildInfoProviderProvider = buildInfoProviderProvider;
    this.navigatorProvider = navigatorProvider;
    this.messageOverlayActionsProvider = messageOverlayActionsProvider;
    this.navControllerProvider = navControllerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<ConsentCallbacks> consentProviderProvider, Provider<Auth0> accountProvider,
      Provider<BuildInfoProvider> buildInfoProviderProvider,
      Provider<NavigationEventBus> navigatorProvider,
      Provider<MessageOverlayActions> messageOverlayActionsProvider,
      Provider<NavController> navControllerProvider) {
    // Passes the arguments straight through, in constructor order.
    return new LoginFragment_MembersInjector(showTaldeZoUseCaseProvider, consentProviderProvider, accountProvider, buildInfoProviderProvider, navigatorProvider, messageOverlayActionsProvider, navControllerProvider);
  }

  /**
   * Fields are set one at a time in this order. If a provider throws, the earlier fields stay
   * assigned and the later ones stay unset.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
    injectConsentProvider(instance, consentProviderProvider.get());
    // account is set third. If the Auth0 provider throws, showTaldeZoUseCase and consentProvider
    // are already assigned, while account and the four fields after it are not.
    injectAccount(instance, accountProvider.get());
    injectBuildInfoProvider(instance, buildInfoProviderProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMessageOverlayActions(instance, messageOverlayActionsProvider.get());
    // navController is resolved last, so if only its provider throws, every other field has
    // already been assigned.
    injectNavController(instance, navControllerProvider.get());
  }

  /**
   * The annotation string names the target field. Renaming a field in LoginFragment means changing
   * both this string and the assignment together.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.landingscreen.LoginFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(LoginFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.landingscreen.LoginFragment.consentProvider")
  public static void injectConsentProvider(LoginFragment instance,
      ConsentCallbacks consentProvider) {
    instance.consentProvider = consentProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.landingscreen.LoginFragment.account")
  public static void injectAccount(LoginFragment instance, Auth0 account) {
    // Public and static, so other code such as a test can set the account without going through
    // the providers.
    instance.account = account;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.landingscreen.LoginFragment.buildInfoProvider")
  public static void injectBuildInfoProvider(LoginFragment instance,
      BuildInfoProvider buildInfoProvider) {
    instance.buildInfoProvider = buildInfoProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.landingscreen.LoginFragment.navigator")
  public static void injectNavigator(LoginFragment instance, NavigationEventBus navigator) {
    // Has the same field name and NavigationEventBus type as EvvaNorFragment's navigator.
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.landingscreen.LoginFragment.messageOverlayActions")
  public static void injectMessageOverlayActions(LoginFragment instance,
      MessageOverlayActions messageOverlayActions) {
    instance.messageOverlayActions = messageOverlayActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.landingscreen.LoginFragment.navController")
  public static void injectNavController(LoginFragment instance, NavController navController) {
    // Stores the NavController as given; a null value is assigned without a check.
    instance.navController = navController;
  }
}
