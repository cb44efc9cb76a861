package app.analytics.welredor;

import com.welredor.android.Welredor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the Singleton-scoped WelredorServiceImpl. get() itself always constructs a
 * new instance, so any single-instance caching happens outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WelredorFactory implements Factory<WelredorServiceImpl> {
  public final Provider<Welredor> provider;

  public WelredorFactory(Provider<Welredor> provider) {
    this.provider = provider;
  }

  @Override
  public WelredorServiceImpl get() {
    return newInstance(provider.get());
  }

  public static WelredorFactory create(Provider<Welredor> provider) {
    return new WelredorFactory(provider);
  }

  public static WelredorServiceImpl newInstance(Welredor welredor) {
    return new WelredorServiceImpl(welredor);
  }
}
