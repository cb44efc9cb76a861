/*
 * Name record for ErrorScreenViewModel's lazy class key; @IdentifierNameString lets a shrinker
 * rewrite lazyClassKeyName along with the class.
 */
package com.velvatix.mobile.ui.errorscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ErrorScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the field's declared type is used; the value goes unread.
   */
  @KeepFieldType
  public static ErrorScreenViewModel viewModelClassRef;

  /**
   * Must stay equal to ErrorScreenViewModel's fully qualified name, the same as the class key above.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.errorscreen.ErrorScreenViewModel";
}
