/*
 * Hands out EmailAgeUseCase objects that need no dependencies; get() builds a new one each time,
 * while create() returns a shared factory.
 */
package com.velvatix.mobile.core.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoArgUseCaseFactory implements Factory<EmailAgeUseCase> {
  @Override
  public EmailAgeUseCase get() {
    return newInstance();
  }

  public static NoArgUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmailAgeUseCase newInstance() {
    return new EmailAgeUseCase();
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first initialised, on first access such as
   * create().
   */
  public static final class InstanceHolder {
    public static final NoArgUseCaseFactory INSTANCE = new NoArgUseCaseFactory();
  }
}
