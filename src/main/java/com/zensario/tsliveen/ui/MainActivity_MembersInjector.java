/*
 * Fills six injected fields on a MainActivity instance from providers held by the injector.
 * injectMembers resolves each provider once per call and hands the value to a static helper that
 * assigns the matching field directly, so those fields must be non-private and reachable from this
 * package. The static helpers can also be called alone to set a single field. Since assignment
 * happens after construction, the activity cannot rely on these fields until injectMembers has
 * run.
 */
package com.zensario.tsliveen.ui;

import com.sourcepoint.cmplibrary.model.exposed.SpConfig;
import com.zensario.tsliveen.service.sdkprovider.SdkProvider;
import com.zensario.tsliveen.utils.ConsentClient;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import z4.a_2;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SpConfig> spConfigProvider;

  private final Provider<SdkProvider> sdkProvider;

  private final Provider<ConsentClient> consentClientProvider;

  private final Provider<a_2> accountProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<ConsentInfoProvider> consentInfoProvider;

  /**
   * Each provider is held, not resolved, so one injector can serve many activity instances, asking
   * the providers again on each call.
   */
  public MainActivity_MembersInjector(Provider<SpConfig> spConfigProvider,
      Provider<SdkProvider> sdkProvider, Provider<ConsentClient> consentClientProvider,
      Provider<a_2> accountProvider, Provider<FeatureConfig> featureConfigProvider,
      Provider<ConsentInfoProvider> consentInfoProvider) {
    this.spConfigProvider = spConfigProvider;
    this.sdkProvider = sdkProvider;
    this.consentClientProvider = consentClientProvider;
    this.accountProvider = accountProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.consentInfoProvider = consentInfoProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<MainActivity> create(Provider<SpConfig> spConfigProvider,
      Provider<SdkProvider> sdkProvider, Provider<ConsentClient> consentClientProvider,
      Provider<a_2> accountProvider, Provider<FeatureConfig> featureConfigProvider,
      Provider<ConsentInfoProvider> consentInfoProvider) {
    return new MainActivity_MembersInjector(spConfigProvider, sdkProvider, consentClientProvider, accountProvider, featureConfigProvider, consentInfoProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in declaration order, spConfig first and consentInfoProvider last. If one
    // provider throws, the fields before it are already assigned and the rest stay unset.
    injectSpConfig(instance, spConfigProvider.get());
    injectSdkProvider(instance, sdkProvider.get());
    injectConsentClient(instance, consentClientProvider.get());
    injectAccount(instance, accountProvider.get());
    injectFeatureConfig(instance, featureConfigProvider.get());
    injectConsentInfoProvider(instance, consentInfoProvider.get());
  }

  /**
   * The annotation records the fully qualified field this helper writes, linking field and helper.
   * Renaming the field in MainActivity means this string and the assignment below must change
   * together.
   */
  @InjectedFieldSignature("com.zensario.tsliveen.ui.MainActivity.spConfig")
  public static void injectSpConfig(MainActivity instance, SpConfig spConfig) {
    instance.spConfig = spConfig;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.MainActivity.sdkProvider")
  public static void injectSdkProvider(MainActivity instance, SdkProvider sdkProvider) {
    instance.sdkProvider = sdkProvider;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.MainActivity.consentClient")
  public static void injectConsentClient(MainActivity instance, ConsentClient consentClient) {
    instance.consentClient = consentClient;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.MainActivity.account")
  public static void injectAccount(MainActivity instance, a_2 account) {
    instance.account = account;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.MainActivity.featureConfig")
  public static void injectFeatureConfig(MainActivity instance, FeatureConfig featureConfig) {
    instance.featureConfig = featureConfig;
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.MainActivity.consentInfoProvider")
  public static void injectConsentInfoProvider(MainActivity instance,
      ConsentInfoProvider consentInfoProvider) {
    instance.consentInfoProvider = consentInfoProvider;
  }
}
