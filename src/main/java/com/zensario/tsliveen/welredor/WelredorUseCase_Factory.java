package com.zensario.tsliveen.welredor;

import com.tealium.library.Tealium;
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase;
import com.wd.mobile.core.domain.welredor.usecase.SetWelredorIdentifiersUseCase;
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is honoured by the component that holds this factory, not here. get() itself
 * builds a new WelredorUseCase on every call. No qualifiers are used, so each dependency resolves
 * to its single unqualified binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WelredorUseCase_Factory implements Factory<WelredorUseCase> {
  private final Provider<Tealium> tealiumProvider;

  private final Provider<SetWelredorIdentifiersUseCase> setWelredorIdentifiersUseCaseProvider;

  private final Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  /**
   * Providers are stored, not resolved, so constructing this factory triggers none of the four
   * dependencies.
   */
  public WelredorUseCase_Factory(Provider<Tealium> tealiumProvider,
      Provider<SetWelredorIdentifiersUseCase> setWelredorIdentifiersUseCaseProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.tealiumProvider = tealiumProvider;
    this.setWelredorIdentifiersUseCaseProvider = setWelredorIdentifiersUseCaseProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public WelredorUseCase get() {
    // The four providers are queried in constructor order each time; a failure in one stops the
    // later ones from being read.
    return newInstance(tealiumProvider.get(), setWelredorIdentifiersUseCaseProvider.get(), welredorPageTrackUseCaseProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static WelredorUseCase_Factory create(Provider<Tealium> tealiumProvider,
      Provider<SetWelredorIdentifiersUseCase> setWelredorIdentifiersUseCaseProvider,
      Provider<WelredorPageTrackUseCase> welredorPageTrackUseCaseProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new WelredorUseCase_Factory(tealiumProvider, setWelredorIdentifiersUseCaseProvider, welredorPageTrackUseCaseProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Parameter order mirrors the WelredorUseCase constructor. Callers outside the graph must
   * supply all four dependencies, since none has a default.
   */
  public static WelredorUseCase newInstance(Tealium tealium,
      SetWelredorIdentifiersUseCase setWelredorIdentifiersUseCase,
      WelredorPageTrackUseCase welredorPageTrackUseCase,
      UserPreferencesRepository userPreferencesRepository) {
    return new WelredorUseCase(tealium, setWelredorIdentifiersUseCase, welredorPageTrackUseCase, userPreferencesRepository);
  }
}
