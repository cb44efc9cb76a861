/*
 * Builds LogoutUseCase objects for Dagger from a SessionStorage, a UserProfileRepository and an
 * AudioPlayerController. get() resolves the three providers in that order and passes the values to
 * newInstance, which calls the constructor. The empty scope metadata makes the binding unscoped,
 * so every injection receives a fresh LogoutUseCase.
 */
package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.player.AudioPlayerController;

import storage.SessionStorage;
import storage.UserProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentUseCaseFactory implements Factory<LogoutUseCase> {
  /**
   * Supplies the SessionStorage, which is the first constructor argument.
   */
  public final Provider<SessionStorage> firstRepositoryProvider;

  public final Provider<UserProfileRepository> secondRepositoryProvider;

  /**
   * Supplies the AudioPlayerController, which the constructor receives as its third argument,
   * mapper.
   */
  public final Provider<AudioPlayerController> mapperProvider;

  public ContentUseCaseFactory(Provider<SessionStorage> firstRepositoryProvider,
      Provider<UserProfileRepository> secondRepositoryProvider,
      Provider<AudioPlayerController> mapperProvider) {
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LogoutUseCase get() {
    // The providers are queried on each call, so each new use case sees whatever instances they
    // return at that moment.
    return newInstance(firstRepositoryProvider.get(), secondRepositoryProvider.get(), mapperProvider.get());
  }

  public static ContentUseCaseFactory create(Provider<SessionStorage> firstRepositoryProvider,
      Provider<UserProfileRepository> secondRepositoryProvider,
      Provider<AudioPlayerController> mapperProvider) {
    return new ContentUseCaseFactory(firstRepositoryProvider, secondRepositoryProvider, mapperProvider);
  }

  public static LogoutUseCase newInstance(SessionStorage firstRepository,
      UserProfileRepository secondRepository, AudioPlayerController mapper) {
    return new LogoutUseCase(firstRepository, secondRepository, mapper);
  }
}
