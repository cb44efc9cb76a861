/*
 * Supplies the marker value that KeyModule.provide() returns, so Dagger can fill the Hilt view
 * model key-set map; get() and the static provide() both forward to that module method, and
 * create() hands out one shared factory.
 */
package com.velvatix.mobile.ui.brightcove;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlayerBrightcoveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlayerBrightcoveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayerBrightcoveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only on the first create() call, which makes INSTANCE lazy and
   * thread-safe without locking.
   */
  public static final class InstanceHolder {
    /**
     * One stateless instance serves every create() caller, since the factory keeps no fields and
     * only forwards the call.
     */
    private static final PlayerBrightcoveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayerBrightcoveViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
