/*
 * Dagger factory that hands out a new OnboardingPreferencesSerializer on each request, while the
 * factory itself is one shared instance kept in a nested holder class.
 */
package com.velvatix.mobile.core.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<OnboardingPreferencesSerializer> {
  /**
   * Delegates to newInstance, so every call returns a separate serializer object.
   */
  @Override
  public OnboardingPreferencesSerializer get() {
    return newInstance();
  }

  public static RepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingPreferencesSerializer newInstance() {
    return new OnboardingPreferencesSerializer();
  }

  public static final class InstanceHolder {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();
  }
}
