/*
 * Builds ProfileRepositoryImpl from a VelvaTixService, an IsoDateTimeParser and a
 * CoroutineDispatcher. create() stores the three providers, and get() fetches one value from each
 * per call and forwards them through newInstance() to the constructor. The singleton scope is not
 * enforced here, since get() builds a new repository every time.
 */
package com.velvatix.mobile.core.auth;

import com.velvatix.mobile.core.network.VelvaTixService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.velvatix.mobile.core.common.network.Dispatcher")
@DaggerGenerated
public final class ProfileRepositoryImplFactory implements Factory<ProfileRepositoryImpl> {
  public final Provider<VelvaTixService> networkServiceProvider;

  /**
   * Supplies the IsoDateTimeParser given to the repository as its second constructor argument.
   */
  public final Provider<IsoDateTimeParser> emailVerificationMapperProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ProfileRepositoryImplFactory(Provider<VelvaTixService> networkServiceProvider,
      Provider<IsoDateTimeParser> emailVerificationMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.emailVerificationMapperProvider = emailVerificationMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Java evaluates the provider calls left to right, matching the constructor's parameter order,
    // and since all three types differ, a misordered argument fails to compile.
    return newInstance(networkServiceProvider.get(), emailVerificationMapperProvider.get(), dispatcherProvider.get());
  }

  public static ProfileRepositoryImplFactory create(
      Provider<VelvaTixService> networkServiceProvider,
      Provider<IsoDateTimeParser> emailVerificationMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ProfileRepositoryImplFactory(networkServiceProvider, emailVerificationMapperProvider, dispatcherProvider);
  }

  public static ProfileRepositoryImpl newInstance(VelvaTixService networkService,
      IsoDateTimeParser emailVerificationMapper, CoroutineDispatcher dispatcher) {
    return new ProfileRepositoryImpl(networkService, emailVerificationMapper, dispatcher);
  }
}
