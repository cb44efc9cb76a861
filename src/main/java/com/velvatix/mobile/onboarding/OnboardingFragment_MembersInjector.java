/*
 * Fills the two injected fields of an OnboardingFragment from providers captured at construction.
 * injectMembers takes one value from each provider per call and writes it with the static setters,
 * which can also be called alone to set a single field.
 */
package com.velvatix.mobile.onboarding;

import com.velvatix.mobile.feature.navigation.NavigationEventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.keys.BuildInfoProvider;

@QualifierMetadata
@DaggerGenerated
public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  public final Provider<BuildInfoProvider> buildInfoProvider;

  public final Provider<NavigationEventBus> navigatorProvider;

  public OnboardingFragment_MembersInjector(Provider<BuildInfoProvider> buildInfoProvider,
      Provider<NavigationEventBus> navigatorProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<BuildInfoProvider> buildInfoProvider,
      Provider<NavigationEventBus> navigatorProvider) {
    return new OnboardingFragment_MembersInjector(buildInfoProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a fresh object
    // depends on how each provider is scoped.
    injectBuildInfoProvider(instance, buildInfoProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes straight to the fragment's field, so that field must be visible from this package; no
   * null check is made on the value.
   */
  @InjectedFieldSignature("com.velvatix.mobile.onboarding.OnboardingFragment.buildInfoProvider")
  public static void injectBuildInfoProvider(OnboardingFragment instance,
      BuildInfoProvider buildInfoProvider) {
    instance.buildInfoProvider = buildInfoProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.onboarding.OnboardingFragment.navigator")
  public static void injectNavigator(OnboardingFragment instance, NavigationEventBus navigator) {
    instance.navigator = navigator;
  }
}
