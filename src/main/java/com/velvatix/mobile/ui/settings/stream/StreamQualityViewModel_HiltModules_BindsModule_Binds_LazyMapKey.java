/*
 * Supplies the string key under which StreamQualityViewModel is looked up in a lazy class-keyed
 * map, and keeps that class referenced.
 */
package com.velvatix.mobile.ui.settings.stream;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class StreamQualityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal StreamQualityViewModel's fully qualified name, since class-key lookups match on
   * this string.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.settings.stream.StreamQualityViewModel";

  /**
   * Only the declared type matters here; the annotation keeps it from being stripped along with
   * the key.
   */
  @KeepFieldType
  public static StreamQualityViewModel viewModel;
}
