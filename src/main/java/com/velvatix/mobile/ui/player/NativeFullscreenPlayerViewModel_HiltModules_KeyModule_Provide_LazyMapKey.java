/*
 * Mirrors the BindsModule class beside it with the same string and kept field; moving
 * NativeFullscreenPlayerViewModel means updating both strings.
 */
package com.velvatix.mobile.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the class name of {@link NativeFullscreenPlayerViewModel}.
 */
@DaggerGenerated
@IdentifierNameString
public final class NativeFullscreenPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal NativeFullscreenPlayerViewModel's fully qualified name. Moving or renaming the
   * class requires updating this string.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModel";

  /**
   * Not assigned in this class; only its declared type is needed.
   */
  @KeepFieldType
  public static NativeFullscreenPlayerViewModel nativeViewModelRef;
}
