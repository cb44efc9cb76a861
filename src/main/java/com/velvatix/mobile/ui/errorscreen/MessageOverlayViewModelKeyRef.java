package com.velvatix.mobile.ui.errorscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MessageOverlayViewModelKeyRef {
  @KeepFieldType
  public static ErrorScreenViewModel viewModelClassRef;

  /**
   * Must stay equal to class ErrorScreenViewModel's fully qualified name, the same as the class key above.
   */
  public static String viewModelKeyClassName = "com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel";
}
