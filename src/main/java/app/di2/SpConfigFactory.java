/*
 * Builds the consent library's SpConfig from the application Context, obtained through the
 * ApplicationContext-qualified provider and passed to ConsentConfigModule.provideSpConfig. get()
 * resolves the context on each call, then the static method rejects a null config with
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.sourcepoint.cmplibrary.model.exposed.SpConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SpConfigFactory implements Factory<SpConfig> {
  public final ConsentConfigModule module;

  /**
   * Qualified as ApplicationContext per the metadata, so an activity Context binding cannot
   * satisfy it.
   */
  public final Provider<Context> contextProvider;

  public SpConfigFactory(ConsentConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SpConfig get() {
    return provideSpConfig(module, contextProvider.get());
  }

  public static SpConfigFactory create(ConsentConfigModule module,
      Provider<Context> contextProvider) {
    return new SpConfigFactory(module, contextProvider);
  }

  public static SpConfig provideSpConfig(ConsentConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpConfig(context));
  }
}
