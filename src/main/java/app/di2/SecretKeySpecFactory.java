/*
 * Turns the SecretKey from keyProvider into a SecretKeySpec via
 * EncryptionModule.provideSecretKeySpec, the last link after SecretKeyFactory. Each get() asks
 * keyProvider first, so any key creation or lookup it triggers happens before the spec is built; a
 * null spec fails with NullPointerException.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecretKeySpecFactory implements Factory<SecretKeySpec> {
  public final EncryptionModule module;

  /**
   * Unqualified dependency, matching the plain SecretKey binding.
   */
  public final Provider<SecretKey> keyProvider;

  public SecretKeySpecFactory(EncryptionModule module, Provider<SecretKey> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  @Override
  public SecretKeySpec get() {
    return provideSecretKeySpec(module, keyProvider.get());
  }

  public static SecretKeySpecFactory create(EncryptionModule module,
      Provider<SecretKey> keyProvider) {
    return new SecretKeySpecFactory(module, keyProvider);
  }

  public static SecretKeySpec provideSecretKeySpec(EncryptionModule instance, SecretKey key) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKeySpec(key));
  }
}
