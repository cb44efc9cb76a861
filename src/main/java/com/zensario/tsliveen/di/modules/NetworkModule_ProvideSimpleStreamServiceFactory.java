/*
 * Supplies the service bound to SimpleStreamService by giving the application Context to
 * NetworkModule.provideSimpleStreamService. Like the OkHttpClient factory, it depends only on the
 * context and takes no client. get() fetches the context on each call and passes it to the static
 * method, which rejects a null result.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.simplestream.SimpleStreamService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideSimpleStreamServiceFactory implements Factory<SimpleStreamService> {
  private final NetworkModule module;

  /**
   * Its qualifier restricts it to the application Context binding.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSimpleStreamServiceFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleStreamService get() {
    return provideSimpleStreamService(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSimpleStreamServiceFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSimpleStreamServiceFactory(module, contextProvider);
  }

  public static SimpleStreamService provideSimpleStreamService(NetworkModule instance,
      Context context) {
    // A null returned by the module causes a NullPointerException here, so injected services are
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleStreamService(context));
  }
}
