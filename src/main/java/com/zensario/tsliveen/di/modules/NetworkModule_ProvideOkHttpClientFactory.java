/*
 * Produces the OkHttpClient that the service factories in this package consume, by passing the
 * application Context to NetworkModule.provideOkHttpClient. get() resolves the context and
 * delegates to the static method, which also checks the result for null.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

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
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The ApplicationContext qualifier means this provider must supply the application-wide Context
   * and not some other Context binding.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context) {
    // Fails with a NullPointerException if the module returns null, so every client handed to a
    // service factory is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context));
  }
}
