/*
 * Supplies the key-set entry for LiveGamesViewModel through one shared, stateless factory; get()
 * and the static provide() both delegate to KeyModule.provide(), which returns true.
 */
package com.velvatix.mobile.ui.livegames;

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
public final class LiveGamesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to a Boolean to fit the Factory interface.
    return provide();
  }

  public static LiveGamesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  // Being static, this lets callers obtain the value without going through a factory instance.
  public static boolean provide() {
    return LiveGamesViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class delays building that instance until create() first runs. Class initialization
  // makes this thread-safe.
  public static final class InstanceHolder {
    private static final LiveGamesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveGamesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
