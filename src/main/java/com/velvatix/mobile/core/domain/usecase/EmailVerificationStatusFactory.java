/*
 * Builds GetEmailVerificationStatusUseCase objects for Dagger from a UserPreferences dependency.
 * The provider is stored rather than its value, so the preferences are fetched only when get()
 * runs. get() then delegates to newInstance(), which is the plain constructor route.
 */
package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import session.UserPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailVerificationStatusFactory implements Factory<GetEmailVerificationStatusUseCase> {
  public final Provider<UserPreferences> userPreferencesRepositoryProvider;

  public EmailVerificationStatusFactory(Provider<UserPreferences> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public GetEmailVerificationStatusUseCase get() {
    // Each call fetches the preferences from the provider again and wraps them in a new use case;
    // nothing is cached here.
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static EmailVerificationStatusFactory create(Provider<UserPreferences> userPreferencesRepositoryProvider) {
    return new EmailVerificationStatusFactory(userPreferencesRepositoryProvider);
  }

  public static GetEmailVerificationStatusUseCase newInstance(UserPreferences userPreferencesRepository) {
    return new GetEmailVerificationStatusUseCase(userPreferencesRepository);
  }
}
