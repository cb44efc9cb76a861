/*
 * Supplies the boolean key-set entry for AccountDeletionViewModel by delegating to
 * ActivityRetainedKeyModule, which always returns true. One shared factory instance is handed out
 * through a holder class.
 */
package com.velvatix.mobile.ui.accountdeletion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HiltViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideAccountDeletionViewModelKey();
  }

  // Returns the same instance on every call. The holder class is initialized on first use, so the
  // instance is created only then.
  public static HiltViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideAccountDeletionViewModelKey() {
    return AccountDeletionViewModelModule.ActivityRetainedKeyModule.provideIsAccountDeletionViewModelKey();
  }

  public static final class InstanceHolder {
    public static final HiltViewModelKeySetFactory INSTANCE = new HiltViewModelKeySetFactory();
  }
}
