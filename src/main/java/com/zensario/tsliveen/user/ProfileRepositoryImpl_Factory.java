/*
 * Supplies ProfileRepositoryImpl instances to Dagger from three inputs: a ProfileService, an
 * EmailVerificationMapper and a CoroutineDispatcher that carries the Dispatcher qualifier. The
 * providers are kept from construction and are resolved only when get() runs, in that same order.
 * newInstance then forwards the three values by position to the repository constructor.
 */
package com.zensario.tsliveen.user;

import com.wd.mobile.core.data.user.mapper.EmailVerificationMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Only the dispatcher carries a qualifier; the service and the mapper are looked up by type alone.
 * The Singleton scope is recorded, but this class caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.wd.mobile.core.di.Dispatcher")
@DaggerGenerated
public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<EmailVerificationMapper> emailVerificationMapperProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ProfileRepositoryImpl_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<EmailVerificationMapper> emailVerificationMapperProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.emailVerificationMapperProvider = emailVerificationMapperProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Each get() resolves all three providers anew and constructs a separate repository.
    return newInstance(profileServiceProvider.get(), emailVerificationMapperProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(
      Provider<ProfileService> profileServiceProvider,
      Provider<EmailVerificationMapper> emailVerificationMapperProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ProfileRepositoryImpl_Factory(profileServiceProvider, emailVerificationMapperProvider, coroutineDispatcherProvider);
  }

  /**
   * This method takes values that are already resolved, in the order service, mapper, dispatcher,
   * which matches the repository constructor, so it can be used without any providers.
   */
  public static ProfileRepositoryImpl newInstance(ProfileService profileService,
      EmailVerificationMapper emailVerificationMapper, CoroutineDispatcher coroutineDispatcher) {
    return new ProfileRepositoryImpl(profileService, emailVerificationMapper, coroutineDispatcher);
  }
}
