/*
 * Dagger factory for a Singleton-scoped AlexaService. get reads an OkHttpClient and a
 * Converter.Factory from its two providers and passes both to the static provideAlexaService. That
 * method delegates construction to NetworkModule.INSTANCE.
 */
package app.network.di;

import com.velvatix.mobile.core.network.alexa.AlexaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlexaServiceFactory implements Factory<AlexaService> {
  public final Provider<OkHttpClient> apiProvider;

  public final Provider<Converter.Factory> converterFactoryProvider;

  public AlexaServiceFactory(Provider<OkHttpClient> apiProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.apiProvider = apiProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public AlexaService get() {
    // The client is obtained before the converter factory, and both are read on every call because
    // get stores no result.
    return provideAlexaService(apiProvider.get(), converterFactoryProvider.get());
  }

  public static AlexaServiceFactory create(Provider<OkHttpClient> apiProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new AlexaServiceFactory(apiProvider, converterFactoryProvider);
  }

  public static AlexaService provideAlexaService(OkHttpClient api,
      Converter.Factory converterFactory) {
    // A null result from the module becomes a NullPointerException at provision time instead of a
    // null service handed to callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAlexaService(api, converterFactory));
  }
}
