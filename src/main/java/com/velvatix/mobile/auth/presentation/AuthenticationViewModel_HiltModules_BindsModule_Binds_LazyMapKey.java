/*
 * Ties the AuthenticationViewModel type to its class-name key through two static fields.
 */
package com.velvatix.mobile.auth.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Not assigned here; the field is there for its type, which KeepFieldType keeps.
   */
  @KeepFieldType
  public static AuthenticationViewModel viewModel;

  /**
   * Held as plain text, so it must equal AuthenticationViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.auth.presentation.AuthenticationViewModel";
}
