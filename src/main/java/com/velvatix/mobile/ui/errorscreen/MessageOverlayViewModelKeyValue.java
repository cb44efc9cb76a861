/*
 * Supplies the boolean that marks ErrorScreenViewModel in Hilt's ViewModel key set. It delegates
 * to the key module's provider method, which always returns true.
 */
package com.velvatix.mobile.ui.errorscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MessageOverlayViewModelKeyValue implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideViewModelKeyEnabled();
  }

  public static MessageOverlayViewModelKeyValue create() {
    // Returns one shared instance. The holder class creates it on first access, which is enough
    // because this factory has no state.
    return MessageOverlayViewModelKeyValue_Holder.INSTANCE;
  }

  public static boolean provideViewModelKeyEnabled() {
    return MessageOverlayViewModelModule.ViewModelKeyModule.provideViewModelKeyEnabled();
  }

  public static final class MessageOverlayViewModelKeyValue_Holder {
    public static final MessageOverlayViewModelKeyValue INSTANCE = new MessageOverlayViewModelKeyValue();
  }
}
