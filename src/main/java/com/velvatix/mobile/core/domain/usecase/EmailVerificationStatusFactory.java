package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import session.UserPreferences;

/**
 * Unscoped: each get() makes a new use case around whatever UserPreferences the provider returns
 * at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailVerificationStatusFactory implements Factory<GetEmailVerificationStatusUseCase> {
  public final Provider<UserPreferences> repositoryProvider;

  public EmailVerificationStatusFactory(Provider<UserPreferences> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEmailVerificationStatusUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the given provider without calling it; resolution waits until get().
   */
  public static EmailVerificationStatusFactory create(Provider<UserPreferences> repositoryProvider) {
    return new EmailVerificationStatusFactory(repositoryProvider);
  }

  public static GetEmailVerificationStatusUseCase newInstance(UserPreferences repository) {
    return new GetEmailVerificationStatusUseCase(repository);
  }
}
