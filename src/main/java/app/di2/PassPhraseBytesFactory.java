/*
 * Supplies the database pass-phrase byte array by passing the encrypted-preferences
 * SharedPreferences to EncryptionModule.provideDatabaseKey. It shares the byte[] type with
 * EncryptedIvBytesFactory, and only the DatabaseEncryptionPassPhrase qualifier keeps the two
 * bindings apart. Preferences are taken from their provider on each get() before the static method
 * rejects a null result.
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
    "com.velvatix.mobile.di.modules.DatabaseEncryptionPassPhrase",
    "com.velvatix.mobile.core.common.network.di.EncryptedPreferences"
})
@DaggerGenerated
public final class PassPhraseBytesFactory implements Factory<byte[]> {
  public final EncryptionModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public PassPhraseBytesFactory(EncryptionModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public byte[] get() {
    return provideDatabasePassPhrase(module, preferencesProvider.get());
  }

  public static PassPhraseBytesFactory create(EncryptionModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PassPhraseBytesFactory(module, preferencesProvider);
  }

  // Callable directly with a module and preferences, without the provider wiring that get() uses.
  public static byte[] provideDatabasePassPhrase(EncryptionModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseKey(preferences));
  }
}
