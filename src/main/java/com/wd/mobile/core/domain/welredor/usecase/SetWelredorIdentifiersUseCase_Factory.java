/*
 * Builds SetWelredorIdentifiersUseCase from three dependencies: a CoroutineDispatcher, a
 * WelredorRepository and a WelredorIdentifiersMapper. The three providers are stored at
 * construction, and each get() resolves them once in constructor order and passes the results to
 * newInstance. create builds the same factory as the constructor. No value is fetched until get()
 * runs, so a failing provider surfaces only on that call.
 */
package com.wd.mobile.core.domain.welredor.usecase;

import com.wd.mobile.core.domain.welredor.mapper.WelredorIdentifiersMapper;
import com.wd.mobile.core.domain.welredor.repository.WelredorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The binding is unscoped, so two get() calls yield two distinct use cases. A parameter of the
 * injected constructor is marked with the Dispatcher qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.wd.mobile.core.di.Dispatcher")
@DaggerGenerated
public final class SetWelredorIdentifiersUseCase_Factory implements Factory<SetWelredorIdentifiersUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<WelredorRepository> welredorRepositoryProvider;

  private final Provider<WelredorIdentifiersMapper> welredorIdentifiersMapperProvider;

  public SetWelredorIdentifiersUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<WelredorRepository> welredorRepositoryProvider,
      Provider<WelredorIdentifiersMapper> welredorIdentifiersMapperProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.welredorRepositoryProvider = welredorRepositoryProvider;
    this.welredorIdentifiersMapperProvider = welredorIdentifiersMapperProvider;
  }

  @Override
  public SetWelredorIdentifiersUseCase get() {
    // The three providers are called left to right: dispatcher, then repository, then mapper. If
    // one throws, the ones after it are never asked, and no use case is built.
    return newInstance(coroutineDispatcherProvider.get(), welredorRepositoryProvider.get(), welredorIdentifiersMapperProvider.get());
  }

  public static SetWelredorIdentifiersUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<WelredorRepository> welredorRepositoryProvider,
      Provider<WelredorIdentifiersMapper> welredorIdentifiersMapperProvider) {
    return new SetWelredorIdentifiersUseCase_Factory(coroutineDispatcherProvider, welredorRepositoryProvider, welredorIdentifiersMapperProvider);
  }

  /**
   * The parameter order must match the use case constructor. Repository and mapper have different
   * types, so the compiler rejects a swap of those two.
   */
  public static SetWelredorIdentifiersUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      WelredorRepository welredorRepository,
      WelredorIdentifiersMapper welredorIdentifiersMapper) {
    return new SetWelredorIdentifiersUseCase(coroutineDispatcher, welredorRepository, welredorIdentifiersMapper);
  }
}
