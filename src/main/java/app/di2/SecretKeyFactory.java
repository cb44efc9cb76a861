/*
 * Supplies the SecretKey by combining two inputs: the encrypted-preferences SharedPreferences and
 * a KeyGenerator. get() resolves both from their providers in that order and passes them to
 * EncryptionModule.provideSecretKey. It sits in the middle of the key chain, taking the type
 * KeyGeneratorFactory provides and producing the SecretKey type that SecretKeySpecFactory
 * consumes.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.velvatix.mobile.core.common.network.di.EncryptedPreferences")
@DaggerGenerated
public final class SecretKeyFactory implements Factory<SecretKey> {
  public final EncryptionModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * The qualifier metadata names only encrypted preferences, so this dependency matches the
   * unqualified KeyGenerator binding.
   */
  public final Provider<KeyGenerator> generatorProvider;

  public SecretKeyFactory(EncryptionModule module, Provider<SharedPreferences> preferencesProvider,
      Provider<KeyGenerator> generatorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public SecretKey get() {
    return provideSecretKey(module, preferencesProvider.get(), generatorProvider.get());
  }

  public static SecretKeyFactory create(EncryptionModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<KeyGenerator> generatorProvider) {
    return new SecretKeyFactory(module, preferencesProvider, generatorProvider);
  }

  public static SecretKey provideSecretKey(EncryptionModule instance, SharedPreferences preferences,
      KeyGenerator generator) {
    // Null from the module is turned into NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKey(preferences, generator));
  }
}
