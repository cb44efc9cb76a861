/*
 * Produces the SecretKey by giving SecurityModule.provideSecretKey both encrypted
 * SharedPreferences and a KeyGenerator. It sits in the middle of a chain: the KeyGenerator factory
 * feeds it, and the SecretKeySpec factory consumes its result. get() resolves both dependencies on
 * each call and delegates to the static method, which rejects null.
 */
package com.zensario.tsliveen.di.modules;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.wd.mobile.core.di.EncryptedPreferences")
@DaggerGenerated
public final class SecurityModule_ProvideSecretKeyFactory implements Factory<SecretKey> {
  private final SecurityModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Filled by the KeyGenerator binding; this class never uses it except to hand it to the module.
   */
  private final Provider<KeyGenerator> keyGeneratorProvider;

  public SecurityModule_ProvideSecretKeyFactory(SecurityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<KeyGenerator> keyGeneratorProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
  }

  @Override
  public SecretKey get() {
    // Preferences are resolved before the generator, following Java's left-to-right argument
    // evaluation.
    return provideSecretKey(module, sharedPreferencesProvider.get(), keyGeneratorProvider.get());
  }

  public static SecurityModule_ProvideSecretKeyFactory create(SecurityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<KeyGenerator> keyGeneratorProvider) {
    return new SecurityModule_ProvideSecretKeyFactory(module, sharedPreferencesProvider, keyGeneratorProvider);
  }

  public static SecretKey provideSecretKey(SecurityModule instance,
      SharedPreferences sharedPreferences, KeyGenerator keyGenerator) {
    // The module must return a key; null is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKey(sharedPreferences, keyGenerator));
  }
}
