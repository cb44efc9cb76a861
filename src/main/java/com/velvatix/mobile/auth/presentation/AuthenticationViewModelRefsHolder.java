package com.velvatix.mobile.auth.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AuthenticationViewModelRefsHolder {
  @KeepFieldType
  public static AuthenticationViewModel viewModel;

  public static String className = "com.velvatix.mobile.auth.presentation.AuthenticationViewModel";
}
