/*
 * Builds an IvParameterSpec from InitialVector-qualified bytes: get() pulls the byte array from
 * bytesProvider, then EncryptionModule.provideIvParameterSpec wraps it. EncryptedIvBytesFactory
 * provides bytes under that same qualifier, giving a two-step path from stored IV to cipher
 * parameter.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.spec.IvParameterSpec;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.velvatix.mobile.di.modules.InitialVector")
@DaggerGenerated
public final class IvParameterSpecFactory implements Factory<IvParameterSpec> {
  public final EncryptionModule module;

  /**
   * Qualified as InitialVector per the metadata, so a differently qualified byte array such as the
   * pass phrase cannot satisfy it.
   */
  public final Provider<byte[]> bytesProvider;

  public IvParameterSpecFactory(EncryptionModule module, Provider<byte[]> bytesProvider) {
    this.module = module;
    this.bytesProvider = bytesProvider;
  }

  @Override
  public IvParameterSpec get() {
    return provideIvParameterSpec(module, bytesProvider.get());
  }

  public static IvParameterSpecFactory create(EncryptionModule module,
      Provider<byte[]> bytesProvider) {
    return new IvParameterSpecFactory(module, bytesProvider);
  }

  public static IvParameterSpec provideIvParameterSpec(EncryptionModule instance, byte[] bytes) {
    return Preconditions.checkNotNullFromProvides(instance.provideIvParameterSpec(bytes));
  }
}
