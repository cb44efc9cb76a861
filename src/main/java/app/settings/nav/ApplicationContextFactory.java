/*
 * Dagger factory that builds a SettingsNavGraph around a Context taken from its provider. The
 * static create and newInstance methods let generated component code make either the factory or
 * the graph directly.
 */
package app.settings.nav;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class ApplicationContextFactory implements Factory<SettingsNavGraph> {
  /**
   * Read once per get call, so each graph gets whatever Context the provider returns at that
   * moment.
   */
  public final Provider<Context> contextProvider;

  public ApplicationContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsNavGraph get() {
    return newInstance(contextProvider.get());
  }

  public static ApplicationContextFactory create(Provider<Context> contextProvider) {
    return new ApplicationContextFactory(contextProvider);
  }

  public static SettingsNavGraph newInstance(Context context) {
    return new SettingsNavGraph(context);
  }
}
