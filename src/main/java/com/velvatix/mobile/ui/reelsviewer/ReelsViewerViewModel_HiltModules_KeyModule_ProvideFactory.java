/*
 * Factory for ReelsViewerViewModel's key-set flag. get() and the static provide() both delegate to
 * KeyModule.provide(), so the value is always true. create() returns one shared instance, which
 * has no state.
 */
package com.velvatix.mobile.ui.reelsviewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ReelsViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive returned by provide() into a Boolean to satisfy Factory<Boolean>.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReelsViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReelsViewerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE lazily on first create(). JVM class initialisation
   * guarantees a single, thread-safe construction.
   */
  public static final class InstanceHolder {
    private static final ReelsViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReelsViewerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
