/*
 * Dagger factory that builds an OrdinalDayFormatter from a Context. get reads the context provider
 * on each call and passes it to the static provideSettings, which constructs a new instance. The
 * empty ScopeMetadata marks the binding as unscoped, and the qualifier is ApplicationContext.
 */
package app.evvanor;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SettingsFactory implements Factory<OrdinalDayFormatter> {
  public final Provider<Context> contextProvider;

  public SettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrdinalDayFormatter get() {
    return provideSettings(contextProvider.get());
  }

  public static SettingsFactory create(Provider<Context> contextProvider) {
    return new SettingsFactory(contextProvider);
  }

  /**
   * Static, so code that already holds a Context can build the formatter without a provider.
   */
  public static OrdinalDayFormatter provideSettings(Context context) {
    return new OrdinalDayFormatter(context);
  }
}
