/*
 * Builds UserProfileRepositoryImpl from SharedPreferences and a Gson instance. The class
 * annotations record singleton scope and the EncryptedPreferences qualifier among this binding's
 * dependencies. get() resolves both providers and passes the results through newInstance() to the
 * constructor.
 */
package com.zensario.tsliveen.data.user;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.wd.mobile.core.di.EncryptedPreferences")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserProfileRepositoryImpl_Factory implements Factory<UserProfileRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public UserProfileRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserProfileRepositoryImpl get() {
    // SharedPreferences is resolved before Gson, matching the constructor's parameter order. Each
    // call returns a new repository, since nothing is cached in this factory.
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static UserProfileRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new UserProfileRepositoryImpl_Factory(sharedPreferencesProvider, gsonProvider);
  }

  // Direct construction path that needs no providers; it takes the preferences and Gson in the
  // same order as the constructor.
  public static UserProfileRepositoryImpl newInstance(SharedPreferences sharedPreferences,
      Gson gson) {
    return new UserProfileRepositoryImpl(sharedPreferences, gson);
  }
}
