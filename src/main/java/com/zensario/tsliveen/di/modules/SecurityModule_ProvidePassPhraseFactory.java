/*
 * Provides the database pass-phrase bytes by passing encrypted SharedPreferences to
 * SecurityModule.providePassPhrase. It shares its input binding with the IV and secret-key
 * factories. get() resolves the preferences on each call and delegates to the static method, which
 * rejects a null array.
 */
package com.zensario.tsliveen.di.modules;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * DatabaseEncryptionPassPhrase qualifies the returned byte[] so it cannot be mixed up with the
 * InitialVector array, and EncryptedPreferences qualifies the input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.zensario.tsliveen.di.modules.DatabaseEncryptionPassPhrase",
    "com.wd.mobile.core.di.EncryptedPreferences"
})
@DaggerGenerated
public final class SecurityModule_ProvidePassPhraseFactory implements Factory<byte[]> {
  private final SecurityModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SecurityModule_ProvidePassPhraseFactory(SecurityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public byte[] get() {
    return providePassPhrase(module, sharedPreferencesProvider.get());
  }

  public static SecurityModule_ProvidePassPhraseFactory create(SecurityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SecurityModule_ProvidePassPhraseFactory(module, sharedPreferencesProvider);
  }

  public static byte[] providePassPhrase(SecurityModule instance,
      SharedPreferences sharedPreferences) {
    // A null from the module becomes a NullPointerException rather than an empty value.
    return Preconditions.checkNotNullFromProvides(instance.providePassPhrase(sharedPreferences));
  }
}
