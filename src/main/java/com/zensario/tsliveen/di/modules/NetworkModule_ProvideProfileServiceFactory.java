/*
 * Provides a ProfileService by passing the application Context and an OkHttpClient to
 * NetworkModule.provideProfileService. Its constructor, create() and static method take the
 * context first and the client second, the reverse of the other network factories, so arguments
 * must follow this order. get() fetches both values and delegates to the static method, which
 * checks the result for null.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.zensario.tsliveen.user.ProfileService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final NetworkModule module;

  /**
   * Comes before the client provider here, so the context is resolved first in get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideProfileServiceFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProfileService get() {
    // The context is obtained before the client, matching the parameter order of the module
    // method.
    return provideProfileService(module, contextProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideProfileServiceFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideProfileServiceFactory(module, contextProvider, clientProvider);
  }

  public static ProfileService provideProfileService(NetworkModule instance, Context context,
      OkHttpClient client) {
    // Turns a null from the module into a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileService(context, client));
  }
}
