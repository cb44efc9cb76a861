/*
 * Takes a provider for ShowTaldeZoUseCase at construction. On each injectMembers call it pulls a
 * value from that provider and stores it on the fragment through the static
 * injectShowTaldeZoUseCase. That static method can also be called directly with a value already in
 * hand.
 */
package com.zensario.tsliveen.ui.evvanor;

import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the fields of EvvaNorFragment that are marked for injection. The assignment is direct,
 * so the field must not be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class EvvaNorFragment_MembersInjector implements MembersInjector<EvvaNorFragment> {
  private final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  public EvvaNorFragment_MembersInjector(Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
  }

  public static MembersInjector<EvvaNorFragment> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    return new EvvaNorFragment_MembersInjector(showTaldeZoUseCaseProvider);
  }

  @Override
  public void injectMembers(EvvaNorFragment instance) {
    // Each call asks the provider again, so whether fragments share one use case or get separate
    // ones depends on the provider's scope, not on this class.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.evvanor.EvvaNorFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(EvvaNorFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }
}
