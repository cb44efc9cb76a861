/*
 * Builds UserPreferencesRepositoryImpl objects for Dagger from a provider of the UserPreferences
 * DataStore. create wraps that provider in a factory, and get() resolves the DataStore from it and
 * passes it to newInstance, which calls the repository constructor.
 */
package com.wd.mobile.core.data.sharepreferences;

import androidx.datastore.core.DataStore;

import com.wd.mobile.core.datastore.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserPreferencesRepositoryImpl_Factory implements Factory<UserPreferencesRepositoryImpl> {
  private final Provider<DataStore<UserPreferences>> userPreferencesProvider;

  public UserPreferencesRepositoryImpl_Factory(
      Provider<DataStore<UserPreferences>> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UserPreferencesRepositoryImpl get() {
    // The provider is asked again on each call, and a new repository is built each time; this
    // class keeps no instance of its own.
    return newInstance(userPreferencesProvider.get());
  }

  public static UserPreferencesRepositoryImpl_Factory create(
      Provider<DataStore<UserPreferences>> userPreferencesProvider) {
    return new UserPreferencesRepositoryImpl_Factory(userPreferencesProvider);
  }

  public static UserPreferencesRepositoryImpl newInstance(
      DataStore<UserPreferences> userPreferences) {
    return new UserPreferencesRepositoryImpl(userPreferences);
  }
}
