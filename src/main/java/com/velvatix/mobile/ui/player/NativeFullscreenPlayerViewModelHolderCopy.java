package com.velvatix.mobile.ui.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the class name of {@link NativeFullscreenPlayerViewModel}.
 */
@DaggerGenerated
@IdentifierNameString
public final class NativeFullscreenPlayerViewModelHolderCopy {
  /**
   * Must equal NativeFullscreenPlayerViewModel's fully qualified name. Moving or renaming the
   * class requires updating this string.
   */
  public static String className = "com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModel";

  @KeepFieldType
  public static NativeFullscreenPlayerViewModel nativeViewModelRef;
}
