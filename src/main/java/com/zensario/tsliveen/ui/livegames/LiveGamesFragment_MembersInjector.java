/*
 * Fills the one field LiveGamesFragment takes from the graph, showTaldeZoUseCase. injectMembers
 * draws a value from the stored provider and hands it to the static setter, which writes the field
 * directly, so that field must stay reachable from this package.
 */
package com.zensario.tsliveen.ui.livegames;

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
    "KotlinInternalInJava"
})
public final class LiveGamesFragment_MembersInjector implements MembersInjector<LiveGamesFragment> {
  private final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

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
    // Calls get on the provider once for each fragment injected, so each fragment receives
    // whatever instance the provider yields at that moment.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.livegames.LiveGamesFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(LiveGamesFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    // Assigns the value exactly as passed, with no check on it.
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }
}
