/*
 * Holds the lazy class key for ReelsViewerViewModel's binds-module map entry. The typed field
 * keeps the view model class from being removed during shrinking.
 */
package com.velvatix.mobile.ui.reelsviewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ReelsViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Because of the class annotation, shrinking rewrites this string together with the ViewModel's
   * class name.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.reelsviewer.ReelsViewerViewModel";

  /**
   * Only the field's type is relied on.
   */
  @KeepFieldType
  public static ReelsViewerViewModel viewModelInstance;
}
