/*
 * Factory for the PlayerBrightcoveViewModel key-set marker. get() boxes the boolean from
 * PlayerViewModelKeySetModule.provideKeySet, which always returns true. create() returns one
 * shared instance from InstanceHolder, built the first time that holder class is initialized.
 */
package com.velvatix.mobile.ui.brightcove;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlayerViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySet();
  }

  public static PlayerViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySet() {
    return PlayerBrightcoveViewModelModule.PlayerViewModelKeySetModule.provideKeySet();
  }

  public static final class InstanceHolder {
    public static final PlayerViewModelKeySetFactory INSTANCE = new PlayerViewModelKeySetFactory();
  }
}
