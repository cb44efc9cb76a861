/*
 * Declares the single injection method that Hilt_LoginFragment reaches by casting its fragment
 * component to this interface.
 */
package com.velvatix.mobile.ui.landingscreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LoginFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentEntryPoint {
  void injectLoginFragment(LoginFragment arg0);
}
