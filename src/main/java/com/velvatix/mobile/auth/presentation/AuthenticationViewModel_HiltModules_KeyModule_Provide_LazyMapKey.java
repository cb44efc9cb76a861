/*
 * Holds the same pair as the BindsModule counterpart: a typed field and the class name as text.
 */
package com.velvatix.mobile.auth.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AuthenticationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static AuthenticationViewModel viewModel;

  /**
   * Must stay identical to the counterpart's lazyClassKeyName.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.auth.presentation.AuthenticationViewModel";
}
