package com.velvatix.mobile.ui.errorscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MessageOverlayViewModelRef {
  @KeepFieldType
  public static ErrorScreenViewModel viewModelClass;

  /**
   * Must equal the fully qualified name of class ErrorScreenViewModel, because the key refers to it by this string.
   */
  public static String viewModelClassName = "com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel";
}
