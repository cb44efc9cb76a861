/*
 * Dagger factory for a Singleton-scoped Converter.Factory with no dependencies, so create returns
 * one shared factory object. get delegates to provideConverterFactory, which asks
 * NetworkModule.INSTANCE for its Gson converter factory and rejects a null result.
 */
package app.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConverterFactoryProvider implements Factory<Converter.Factory> {
  @Override
  public Converter.Factory get() {
    return provideConverterFactory();
  }

  public static ConverterFactoryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static Converter.Factory provideConverterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGsonConverterFactory());
  }

  /**
   * The holder class is initialized only when INSTANCE is first read, which makes the shared
   * factory lazily created.
   */
  public static final class InstanceHolder {
    public static final ConverterFactoryProvider INSTANCE = new ConverterFactoryProvider();
  }
}
