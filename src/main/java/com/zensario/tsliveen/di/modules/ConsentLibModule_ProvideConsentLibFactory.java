/*
 * Exposes ConsentLibModule.provideConsentLib as the SpConfig binding, despite the method's name.
 * The factory holds the module and an application Context provider. get() resolves the Context and
 * passes it with the module to the static provideConsentLib, which calls the module method and
 * rejects a null result.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.sourcepoint.cmplibrary.model.exposed.SpConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConsentLibModule_ProvideConsentLibFactory implements Factory<SpConfig> {
  private final ConsentLibModule module;

  private final Provider<Context> contextProvider;

  public ConsentLibModule_ProvideConsentLibFactory(ConsentLibModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SpConfig get() {
    // A new SpConfig is requested from the module on each call. This factory caches nothing, even
    // though singleton scope is recorded in the annotations.
    return provideConsentLib(module, contextProvider.get());
  }

  public static ConsentLibModule_ProvideConsentLibFactory create(ConsentLibModule module,
      Provider<Context> contextProvider) {
    return new ConsentLibModule_ProvideConsentLibFactory(module, contextProvider);
  }

  public static SpConfig provideConsentLib(ConsentLibModule instance, Context context) {
    // checkNotNullFromProvides turns a null SpConfig from the module into a NullPointerException
    // at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentLib(context));
  }
}
