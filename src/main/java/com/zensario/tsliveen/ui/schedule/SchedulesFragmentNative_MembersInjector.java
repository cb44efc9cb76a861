/*
 * Fills the showTaldeZoUseCase field of an existing SchedulesFragmentNative. injectMembers takes a
 * value from the provider on each call, and the static injectShowTaldeZoUseCase does the
 * assignment for callers that already hold a use case.
 */
package com.zensario.tsliveen.ui.schedule;

import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesFragmentNative_MembersInjector implements MembersInjector<SchedulesFragmentNative> {
  private final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  public SchedulesFragmentNative_MembersInjector(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers see only injectMembers.
   */
  public static MembersInjector<SchedulesFragmentNative> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    return new SchedulesFragmentNative_MembersInjector(showTaldeZoUseCaseProvider);
  }

  @Override
  public void injectMembers(SchedulesFragmentNative instance) {
    // The provider is read at injection time, not at construction, so calling injectMembers again
    // assigns a newly obtained value.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.schedule.SchedulesFragmentNative.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(SchedulesFragmentNative instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    // The field is assigned directly, so showTaldeZoUseCase must stay non-private and keep
    // exactly the name recorded in the signature annotation.
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }
}
