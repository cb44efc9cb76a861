/*
 * Dagger factory that returns the key-set entry from KeyModule. The factory has no dependencies,
 * so every caller can share one instance.
 */
package com.velvatix.mobile.ui.baseactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's single instance. The nested holder class is only initialized on first
    // use, so the instance is created lazily and thread-safely by JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, so the value is whatever KeyModule defines there, currently
    // true.
    return BaseActivityViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
