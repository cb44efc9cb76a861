/*
 * Fills the showTaldeZoUseCase field of a LiveGamesFragment. injectMembers takes one
 * ShowTaldeZoUseCase from the stored provider and assigns it through the static helper.
 */
package com.velvatix.mobile.ui.livegames;

import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LiveGamesFragment_MembersInjector implements MembersInjector<LiveGamesFragment> {
  public final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  public LiveGamesFragment_MembersInjector(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
  }

  public static MembersInjector<LiveGamesFragment> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    return new LiveGamesFragment_MembersInjector(showTaldeZoUseCaseProvider);
  }

  @Override
  public void injectMembers(LiveGamesFragment instance) {
    // Calls get on every injection, so whether fragments share an instance depends on how the
    // provider is scoped.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.livegames.LiveGamesFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(LiveGamesFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    // Assigns the field directly, so the field must not be private in LiveGamesFragment.
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }
}
