/*
 * Dagger factory for a Singleton-scoped OkHttpClient built from an ApplicationContext-qualified
 * Context. get reads the context provider and passes it to the static provideApiService. That
 * method delegates to NetworkModule.INSTANCE.provideOkHttpClient and throws a NullPointerException
 * if the result is null.
 */
package app.network.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RetrofitFactory implements Factory<OkHttpClient> {
  /**
   * Read again on every get, since the factory keeps no built client of its own.
   */
  public final Provider<Context> contextProvider;

  public RetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Returns the OkHttpClient built by provideOkHttpClient with the current context.
    return provideApiService(contextProvider.get());
  }

  public static RetrofitFactory create(Provider<Context> contextProvider) {
    return new RetrofitFactory(contextProvider);
  }

  public static OkHttpClient provideApiService(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context));
  }
}
