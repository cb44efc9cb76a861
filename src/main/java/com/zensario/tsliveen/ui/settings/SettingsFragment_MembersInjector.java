/*
 * Fills three fields of an existing SettingsFragment from providers: a consent-info provider, a
 * use case and the authentication URLs. injectMembers gets one value from each provider and passes
 * it to a static setter for that field, which writes the field directly. Each setter can also be
 * called on its own. The fields must be visible from this package, because the setters assign them
 * without reflection.
 */
package com.zensario.tsliveen.ui.settings;

import com.wd.mobile.core.domain.authUrls.AuthenticationUrls;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;
import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ConsentInfoProvider> consentInfoProvider;

  private final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  private final Provider<AuthenticationUrls> authenticationUrlsProvider;

  public SettingsFragment_MembersInjector(Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider) {
    this.consentInfoProvider = consentInfoProvider;
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
    this.authenticationUrlsProvider = authenticationUrlsProvider;
  }

  // Returns a new injector on each call. The providers are only stored here and are not resolved
  // until injectMembers runs.
  public static MembersInjector<SettingsFragment> create(
      Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<AuthenticationUrls> authenticationUrlsProvider) {
    return new SettingsFragment_MembersInjector(consentInfoProvider, showTaldeZoUseCaseProvider, authenticationUrlsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The fields are filled in this order: consent info, use case, then URLs. Each get runs at
    // injection time, so a second call to injectMembers stores whatever the providers return at
    // that moment.
    injectConsentInfoProvider(instance, consentInfoProvider.get());
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
    injectAuthenticationUrls(instance, authenticationUrlsProvider.get());
  }

  // The annotation records which field this setter writes, using the field's fully qualified name.
  @InjectedFieldSignature("com.zensario.tsliveen.ui.settings.SettingsFragment.consentInfoProvider")
  public static void injectConsentInfoProvider(SettingsFragment instance,
      ConsentInfoProvider consentInfoProvider) {
    // Overwrites any value already in the field, and a null argument is stored as given.
    instance.consentInfoProvider = consentInfoProvider;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.settings.SettingsFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(SettingsFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.settings.SettingsFragment.authenticationUrls")
  public static void injectAuthenticationUrls(SettingsFragment instance,
      AuthenticationUrls authenticationUrls) {
    instance.authenticationUrls = authenticationUrls;
  }
}
