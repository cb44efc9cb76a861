/*
 * Supplies a KeyGenerator from SecurityModule.provideKeyGenerator with no inputs; the secret-key
 * factory consumes it. get() calls the static method, which checks the result for null.
 */
package com.zensario.tsliveen.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.KeyGenerator;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityModule_ProvideKeyGeneratorFactory implements Factory<KeyGenerator> {
  private final SecurityModule module;

  public SecurityModule_ProvideKeyGeneratorFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public KeyGenerator get() {
    return provideKeyGenerator(module);
  }

  public static SecurityModule_ProvideKeyGeneratorFactory create(SecurityModule module) {
    return new SecurityModule_ProvideKeyGeneratorFactory(module);
  }

  public static KeyGenerator provideKeyGenerator(SecurityModule instance) {
    // Every call asks the module for a generator; a null fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyGenerator());
  }
}
