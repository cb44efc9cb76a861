/*
 * Supplies the initialization-vector byte array by passing the SharedPreferences bound under the
 * encrypted-preferences qualifier to EncryptionModule.provideInitialVector. The preferences are
 * fetched from their provider on each get() and handed to the static method, which rejects a null
 * result. The InitialVector qualifier on the result is the same one IvParameterSpecFactory names
 * for its byte input.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.velvatix.mobile.di.modules.InitialVector",
    "com.velvatix.mobile.core.common.network.di.EncryptedPreferences"
})
@DaggerGenerated
public final class EncryptedIvBytesFactory implements Factory<byte[]> {
  public final EncryptionModule module;

  // Resolved only inside get(), so the preferences are not requested until an IV is needed.
  public final Provider<SharedPreferences> preferencesProvider;

  public EncryptedIvBytesFactory(EncryptionModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public byte[] get() {
    return provideInitialVector(module, preferencesProvider.get());
  }

  public static EncryptedIvBytesFactory create(EncryptionModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new EncryptedIvBytesFactory(module, preferencesProvider);
  }

  public static byte[] provideInitialVector(EncryptionModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideInitialVector(preferences));
  }
}
