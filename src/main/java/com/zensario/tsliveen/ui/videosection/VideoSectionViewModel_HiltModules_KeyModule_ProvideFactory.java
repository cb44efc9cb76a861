/*
 * Supplies the key-set marker for VideoSectionViewModel: get() and the static provide() return
 * KeyModule.provide(), which is always true, and create() returns one shared instance.
 */
package com.zensario.tsliveen.ui.videosection;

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
public final class VideoSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the same object on every call; sharing is possible because the factory has no fields.
  public static VideoSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoSectionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized.
     */
    private static final VideoSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoSectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
