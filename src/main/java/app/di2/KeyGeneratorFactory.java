/*
 * Supplies a KeyGenerator, the type SecretKeyFactory's generatorProvider expects, obtained from
 * EncryptionModule.provideAesKeyGenerator; get() calls the module each time, and a null result
 * fails with NullPointerException.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.KeyGenerator;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KeyGeneratorFactory implements Factory<KeyGenerator> {
  public final EncryptionModule module;

  public KeyGeneratorFactory(EncryptionModule module) {
    this.module = module;
  }

  @Override
  public KeyGenerator get() {
    return provideKeyGenerator(module);
  }

  public static KeyGeneratorFactory create(EncryptionModule module) {
    return new KeyGeneratorFactory(module);
  }

  public static KeyGenerator provideKeyGenerator(EncryptionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAesKeyGenerator());
  }
}
