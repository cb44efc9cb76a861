/*
 * Dagger factory that hands out a new UserPreferencesSerializer on each request, while the factory
 * itself is one shared instance kept in a nested holder class.
 */
package com.velvatix.mobile.core.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataSourceFactory implements Factory<UserPreferencesSerializer> {
  /**
   * Delegates to newInstance, so every call builds a fresh serializer instead of reusing one.
   */
  @Override
  public UserPreferencesSerializer get() {
    return newInstance();
  }

  /**
   * The holder class creates its instance on first access.
   */
  public static DataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserPreferencesSerializer newInstance() {
    return new UserPreferencesSerializer();
  }

  public static final class InstanceHolder {
    public static final DataSourceFactory INSTANCE = new DataSourceFactory();
  }
}
