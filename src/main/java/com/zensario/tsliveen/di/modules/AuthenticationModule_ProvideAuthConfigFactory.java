/*
 * Exposes AuthenticationModule.provideAuthConfig as the AuthConfig binding. The factory keeps the
 * module and a Context provider. Each get() fetches the application Context and runs the module
 * method through the static provideAuthConfig, which adds a null check.
 */
package com.zensario.tsliveen.di.modules;

import android.content.Context;

import com.wd.mobile.core.domain.authentication.models.AuthConfig;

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
public final class AuthenticationModule_ProvideAuthConfigFactory implements Factory<AuthConfig> {
  private final AuthenticationModule module;

  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideAuthConfigFactory(AuthenticationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthConfig get() {
    // No AuthConfig is stored here; each call resolves the Context and invokes the module method
    // again.
    return provideAuthConfig(module, contextProvider.get());
  }

  public static AuthenticationModule_ProvideAuthConfigFactory create(AuthenticationModule module,
      Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideAuthConfigFactory(module, contextProvider);
  }

  public static AuthConfig provideAuthConfig(AuthenticationModule instance, Context context) {
    // A null AuthConfig from the module raises NullPointerException at this point rather than
    // reaching the injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthConfig(context));
  }
}
