/*
 * Hands out the key-set entry for NativeFullscreenPlayerViewModel as a Dagger factory, and
 * delegates to KeyModule.provide, so the value is always true. One shared factory instance is kept
 * in InstanceHolder because the factory holds no state.
 */
package com.velvatix.mobile.ui.player;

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
public final class NativeFullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NativeFullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NativeFullscreenPlayerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded; JVM class initialisation makes that
     * thread-safe, so create() always returns this same object.
     */
    private static final NativeFullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NativeFullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
