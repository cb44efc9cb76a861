/*
 * Builds the OblenoSDKConfig for injection by taking the Context from the stored provider and
 * passing it to the module's provideOblenoSdkConfig. The annotations record a singleton scope and
 * an application-context qualifier on the injected Context. The static create and provideConfig
 * methods let callers build the factory or the config without going through get.
 */
package obleno;

import android.content.Context;

import com.obleno.sdk.OblenoSDKConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class OblenoConfigFactory implements Factory<OblenoSDKConfig> {
  public final OblenoModule module;

  public final Provider<Context> contextProvider;

  public OblenoConfigFactory(OblenoModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OblenoSDKConfig get() {
    return provideConfig(module, contextProvider.get());
  }

  public static OblenoConfigFactory create(OblenoModule module,
      Provider<Context> contextProvider) {
    return new OblenoConfigFactory(module, contextProvider);
  }

  public static OblenoSDKConfig provideConfig(OblenoModule instance, Context context) {
    // A null returned by the module fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOblenoSdkConfig(context));
  }
}
