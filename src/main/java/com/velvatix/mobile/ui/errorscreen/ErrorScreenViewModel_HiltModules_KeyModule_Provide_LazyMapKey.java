/*
 * Pairs ErrorScreenViewModel's class name, held as a string a code shrinker treats as a class
 * identifier, with a static field of that type so the class itself is also kept.
 */
package com.velvatix.mobile.ui.errorscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ErrorScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static ErrorScreenViewModel viewModelClass;

  /**
   * Must equal the fully qualified name of ErrorScreenViewModel, because the key refers to it by this string.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel";
}
