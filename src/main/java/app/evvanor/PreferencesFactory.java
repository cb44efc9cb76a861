/*
 * Dagger factory that builds a DurationFormatter from a Context. get reads the context provider on
 * each call and passes it to the static providePreferences, which constructs a new instance. The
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
public final class PreferencesFactory implements Factory<DurationFormatter> {
  public final Provider<Context> contextProvider;

  public PreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DurationFormatter get() {
    return providePreferences(contextProvider.get());
  }

  public static PreferencesFactory create(Provider<Context> contextProvider) {
    return new PreferencesFactory(contextProvider);
  }

  /**
   * Static, so code that already holds a Context can build the formatter without going through a
   * provider.
   */
  public static DurationFormatter providePreferences(Context context) {
    return new DurationFormatter(context);
  }
}
