/*
 * Injects the showTaldeZoUseCase field of ScheduleFragment. create() wraps the provider in a new
 * injector, injectMembers resolves it once per call, and the static setter writes the field.
 */
package com.velvatix.mobile.ui.schedule;

import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Fills ScheduleFragment's injected field. The provider is asked on every injection, so the
 * provider alone decides whether the instance is shared.
 */
@QualifierMetadata
@DaggerGenerated
public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
  /**
   * Kept as a provider so that resolution waits until injectMembers runs.
   */
  public final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  public ScheduleFragment_MembersInjector(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
  }

  public static MembersInjector<ScheduleFragment> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    return new ScheduleFragment_MembersInjector(showTaldeZoUseCaseProvider);
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {
    // If get() throws, the field keeps its earlier value, because the setter is never reached.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
  }

  /**
   * The annotation must name this exact field. The setter is static, so a caller with a ready use
   * case can set the field without an injector.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.schedule.ScheduleFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(ScheduleFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    // The field is assigned directly, so it must not be private in ScheduleFragment.
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }
}
