/*
 * Wraps the initialisation-vector bytes in an IvParameterSpec by passing them to
 * SecurityModule.provideIvParameterSpec. Its only input is the byte[] bound under the
 * InitialVector qualifier, which the IV factory reads from encrypted preferences. get() fetches
 * those bytes on each call and delegates to the static method.
 */
package com.zensario.tsliveen.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.crypto.spec.IvParameterSpec;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.zensario.tsliveen.di.modules.InitialVector")
@DaggerGenerated
public final class SecurityModule_ProvideIvParameterSpecFactory implements Factory<IvParameterSpec> {
  private final SecurityModule module;

  /**
   * Both this array and the pass-phrase array are Provider<byte[]>, so only the qualifier keeps
   * the wrong one from being wired in.
   */
  private final Provider<byte[]> initialVectorProvider;

  public SecurityModule_ProvideIvParameterSpecFactory(SecurityModule module,
      Provider<byte[]> initialVectorProvider) {
    this.module = module;
    this.initialVectorProvider = initialVectorProvider;
  }

  @Override
  public IvParameterSpec get() {
    return provideIvParameterSpec(module, initialVectorProvider.get());
  }

  public static SecurityModule_ProvideIvParameterSpecFactory create(SecurityModule module,
      Provider<byte[]> initialVectorProvider) {
    return new SecurityModule_ProvideIvParameterSpecFactory(module, initialVectorProvider);
  }

  public static IvParameterSpec provideIvParameterSpec(SecurityModule instance, byte[] initialVector) {
    // Throws a NullPointerException if the module returns no spec.
    return Preconditions.checkNotNullFromProvides(instance.provideIvParameterSpec(initialVector));
  }
}
