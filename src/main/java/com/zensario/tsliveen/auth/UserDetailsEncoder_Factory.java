/*
 * Builds a UserDetailsEncoder from a Gson instance: create stores the Gson provider, and get
 * fetches one value and passes it to newInstance, which calls the constructor, so each get yields
 * a new encoder.
 */
package com.zensario.tsliveen.auth;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserDetailsEncoder_Factory implements Factory<UserDetailsEncoder> {
  private final Provider<Gson> gsonProvider;

  public UserDetailsEncoder_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserDetailsEncoder get() {
    return newInstance(gsonProvider.get());
  }

  public static UserDetailsEncoder_Factory create(Provider<Gson> gsonProvider) {
    return new UserDetailsEncoder_Factory(gsonProvider);
  }

  public static UserDetailsEncoder newInstance(Gson gson) {
    return new UserDetailsEncoder(gson);
  }
}
