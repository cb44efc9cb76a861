/*
 * Injects eight fields of SettingsFragment. The constructor, or create(), stores one provider per
 * field. injectMembers then resolves each provider once, in declaration order, and passes each
 * value to a matching static setter that writes the field directly. The static setters take ready
 * values, so a caller can set any single field without an injector or provider.
 */
package com.velvatix.mobile.ui.settings;

import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase;
import com.velvatix.mobile.utils.ConsentCallbacks;

import app.auth.AuthenticationUrls;
import app.keys.BuildInfoProvider;
import app.services.ConsentState;
import app.settings.nav.SettingsActions;
import login.navigation.LoginActions;
import feature.web.WebActivityActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The empty qualifier list means every field is injected by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * These are providers, not values, so each injectMembers call asks for an instance again and
   * each binding's own scope decides whether it is shared.
   */
  public final Provider<ConsentState> consentInfoProvider;

  /**
   * Named like the field it fills, but it is still a provider, resolved in injectMembers.
   */
  public final Provider<ShowTaldeZoUseCase> showTaldeZoUseCase;

  public final Provider<AuthenticationUrls> authenticationUrls;

  /**
   * Fills the consentProvider field with a ConsentCallbacks value; the field's name and its type
   * differ, so go by the type.
   */
  public final Provider<ConsentCallbacks> consentProvider;

  public final Provider<BuildInfoProvider> buildInfoProvider;

  /**
   * This provider and the two after it are resolved last, after the consent and build data.
   */
  public final Provider<SettingsActions> settingsActions;

  public final Provider<LoginActions> loginActions;

  public final Provider<WebActivityActions> webActivityActions;

  /**
   * Only stores the providers. Nothing is resolved here.
   */
  public SettingsFragment_MembersInjector(Provider<ConsentState> consentInfoProvider,
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCase,
      Provider<AuthenticationUrls> authenticationUrls,
      Provider<ConsentCallbacks> consentProvider, Provider<BuildInfoProvider> buildInfoProvider,
      Provider<SettingsActions> settingsActions, Provider<LoginActions> loginActions,
      Provider<WebActivityActions> webActivityActions) {
    // These are plain assignments: a null provider is stored as it is and fails only when
    // injectMembers calls get() on it.
    this.consentInfoProvider = consentInfoProvider;
    this.showTaldeZoUseCase = showTaldeZoUseCase;
    this.authenticationUrls = authenticationUrls;
    this.consentProvider = consentProvider;
    this.buildInfoProvider = buildInfoProvider;
    // Every provider field is final, so none can be swapped after construction.
    this.settingsActions = settingsActions;
    this.loginActions = loginActions;
    this.webActivityActions = webActivityActions;
  }

  /**
   * Every parameter has a distinct type, so a reordered call fails to compile rather than swapping
   * two dependencies.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ConsentState> consentInfoProvider,
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCase,
      Provider<AuthenticationUrls> authenticationUrls,
      Provider<ConsentCallbacks> consentProvider, Provider<BuildInfoProvider> buildInfoProvider,
      Provider<SettingsActions> settingsActions, Provider<LoginActions> loginActions,
      Provider<WebActivityActions> webActivityActions) {
    // Arguments pass through in constructor order, and each lands in the field of the same name.
    return new SettingsFragment_MembersInjector(consentInfoProvider, showTaldeZoUseCase, authenticationUrls, consentProvider, buildInfoProvider, settingsActions, loginActions, webActivityActions);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each get() runs once per call, in this order. If a provider throws, the fields before it are
    // already set and the ones after it are not.
    injectConsentInfoProvider(instance, consentInfoProvider.get());
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCase.get());
    injectAuthenticationUrls(instance, authenticationUrls.get());
    injectConsentProvider(instance, consentProvider.get());
    injectBuildInfoProvider(instance, buildInfoProvider.get());
    injectSettingsActions(instance, settingsActions.get());
    injectLoginActions(instance, loginActions.get());
    injectWebActivityActions(instance, webActivityActions.get());
  }

  /**
   * The annotation must name this exact field of SettingsFragment. The field is assigned directly,
   * so it cannot be private.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.consentInfoProvider")
  public static void injectConsentInfoProvider(SettingsFragment instance,
      ConsentState consentInfoProvider) {
    // The SettingsFragment field named consentInfoProvider holds a ConsentState value, not a
    // provider.
    instance.consentInfoProvider = consentInfoProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(SettingsFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    // The same direct-write rule applies: the field name must match the annotation string.
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.authenticationUrls")
  public static void injectAuthenticationUrls(SettingsFragment instance,
      AuthenticationUrls authenticationUrls) {
    instance.authenticationUrls = authenticationUrls;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.consentProvider")
  public static void injectConsentProvider(SettingsFragment instance,
      ConsentCallbacks consentProvider) {
    instance.consentProvider = consentProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.buildInfoProvider")
  public static void injectBuildInfoProvider(SettingsFragment instance,
      BuildInfoProvider buildInfoProvider) {
    // A null value is written as it is; this setter does no checking of its own.
    instance.buildInfoProvider = buildInfoProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.settingsActions")
  public static void injectSettingsActions(SettingsFragment instance,
      SettingsActions settingsActions) {
    // SettingsActions is written as given; the setter neither reads nor checks the old value.
    instance.settingsActions = settingsActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.loginActions")
  public static void injectLoginActions(SettingsFragment instance, LoginActions loginActions) {
    // Public and static, so loginActions can also be replaced directly after injection.
    instance.loginActions = loginActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.settings.SettingsFragment.webActivityActions")
  public static void injectWebActivityActions(SettingsFragment instance,
      WebActivityActions webActivityActions) {
    // This is the final write of injectMembers; once it returns, all eight fields hold the values
    // from this pass.
    instance.webActivityActions = webActivityActions;
  }
}
