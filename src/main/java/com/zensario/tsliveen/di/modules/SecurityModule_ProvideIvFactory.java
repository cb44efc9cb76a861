/*
 * Provides the initialisation-vector bytes by reading them through NetworkModule's sibling
 * SecurityModule.provideIv from a SharedPreferences instance. The result feeds the IvParameterSpec
 * factory, so this binding must exist before any cipher parameter can be built. get() resolves the
 * preferences on each call and delegates to the static method, which rejects null.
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
 * The InitialVector qualifier marks the returned byte[] and EncryptedPreferences marks the
 * preferences input; without the first, this binding could not be told apart from the other byte[]
 * provided in this package.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.zensario.tsliveen.di.modules.InitialVector",
    "com.wd.mobile.core.di.EncryptedPreferences"
})
@DaggerGenerated
public final class SecurityModule_ProvideIvFactory implements Factory<byte[]> {
  private final SecurityModule module;

  // Must be the EncryptedPreferences binding, not plain preferences.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SecurityModule_ProvideIvFactory(SecurityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public byte[] get() {
    return provideIv(module, sharedPreferencesProvider.get());
  }

  public static SecurityModule_ProvideIvFactory create(SecurityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SecurityModule_ProvideIvFactory(module, sharedPreferencesProvider);
  }

  public static byte[] provideIv(SecurityModule instance, SharedPreferences sharedPreferences) {
    // A null array from the module raises a NullPointerException, so the spec factory always gets
    // an array.
    return Preconditions.checkNotNullFromProvides(instance.provideIv(sharedPreferences));
  }
}
