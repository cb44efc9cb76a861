/*
 * Supplies the constant true key-set value for ReelsViewerViewModel by delegating to
 * ViewModelKeySetModule.
 */
package com.velvatix.mobile.ui.reelsviewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  public static ViewModelKeySetFactory create() {
    // Returns one shared factory; the holder class is initialized on first access, so that
    // instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetValue() {
    return ReelsViewerViewModelModule.ViewModelKeySetModule.provideViewModelKeyValue();
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
