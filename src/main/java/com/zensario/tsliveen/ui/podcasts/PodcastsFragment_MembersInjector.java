/*
 * Fills the showTaldeZoUseCase field of an already-built PodcastsFragment. injectMembers fetches a
 * value from the stored provider and writes it through the static injectShowTaldeZoUseCase. The
 * field is assigned directly from this class, so it must stay accessible within the package, and
 * it holds nothing until injectMembers runs.
 */
package com.zensario.tsliveen.ui.podcasts;

import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PodcastsFragment_MembersInjector implements MembersInjector<PodcastsFragment> {
  private final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  public PodcastsFragment_MembersInjector(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
  }

  public static MembersInjector<PodcastsFragment> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider) {
    return new PodcastsFragment_MembersInjector(showTaldeZoUseCaseProvider);
  }

  @Override
  public void injectMembers(PodcastsFragment instance) {
    // Each call fetches anew and overwrites any value the field already holds.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.podcasts.PodcastsFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(PodcastsFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }
}
