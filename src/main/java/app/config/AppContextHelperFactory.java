/*
 * Dagger factory that builds a PlaceholderManagerImpl from the application Context. get() takes a
 * Context from the stored provider and passes it to newInstance, which calls the constructor, so
 * each get() returns a new object. The Singleton scope in the annotations is not applied by this
 * class.
 */
package app.config;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppContextHelperFactory implements Factory<PlaceholderManagerImpl> {
  public final Provider<Context> contextProvider;

  public AppContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaceholderManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppContextHelperFactory create(Provider<Context> contextProvider) {
    return new AppContextHelperFactory(contextProvider);
  }

  /**
   * Builds directly from a Context the caller already holds, without a provider.
   */
  public static PlaceholderManagerImpl newInstance(Context context) {
    return new PlaceholderManagerImpl(context);
  }
}
