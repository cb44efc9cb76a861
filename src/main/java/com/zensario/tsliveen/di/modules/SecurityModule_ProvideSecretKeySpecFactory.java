/*
 * Converts the SecretKey into a SecretKeySpec through SecurityModule.provideSecretKeySpec, ending
 * the chain that starts with the KeyGenerator and encrypted preferences. get() fetches the key on
 * each call and delegates to the static method.
 */
package com.zensario.tsliveen.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityModule_ProvideSecretKeySpecFactory implements Factory<SecretKeySpec> {
  private final SecurityModule module;

  /**
   * Resolving this pulls in the preferences and KeyGenerator bindings behind the key.
   */
  private final Provider<SecretKey> secretKeyProvider;

  public SecurityModule_ProvideSecretKeySpecFactory(SecurityModule module,
      Provider<SecretKey> secretKeyProvider) {
    this.module = module;
    this.secretKeyProvider = secretKeyProvider;
  }

  @Override
  public SecretKeySpec get() {
    return provideSecretKeySpec(module, secretKeyProvider.get());
  }

  public static SecurityModule_ProvideSecretKeySpecFactory create(SecurityModule module,
      Provider<SecretKey> secretKeyProvider) {
    return new SecurityModule_ProvideSecretKeySpecFactory(module, secretKeyProvider);
  }

  public static SecretKeySpec provideSecretKeySpec(SecurityModule instance, SecretKey secretKey) {
    // A null spec from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKeySpec(secretKey));
  }
}
