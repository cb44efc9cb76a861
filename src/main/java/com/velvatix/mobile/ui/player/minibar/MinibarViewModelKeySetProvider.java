/*
 * Supplies the constant true that marks MinibarViewModel in the Hilt view-model key set, by
 * delegating to MinibarViewModelModule.ViewModelKeySetModule.provideLazyKey. It holds no state, so
 * a single shared instance serves all callers.
 */
package com.velvatix.mobile.ui.player.minibar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MinibarViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideLazyKeySet();
  }

  public static MinibarViewModelKeySetProvider getInstance() {
    // Returns the same instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideLazyKeySet() {
    return MinibarViewModelModule.ViewModelKeySetModule.provideLazyKey();
  }

  // Holder class so INSTANCE is created only on the first getInstance call, with initialization
  // kept thread-safe by class loading.
  public static final class InstanceHolder {
    public static final MinibarViewModelKeySetProvider INSTANCE = new MinibarViewModelKeySetProvider();
  }
}
