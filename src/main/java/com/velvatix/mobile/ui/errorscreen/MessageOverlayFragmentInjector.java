/*
 * Declares the fragment-component entry point that Hilt_MessageOverlayFragment casts its component
 * to, so that it can inject a MessageOverlayFragment's fields.
 */
package com.velvatix.mobile.ui.errorscreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MessageOverlayFragment.class
)
public interface MessageOverlayFragmentInjector {
  void injectFragment(MessageOverlayFragment fragment);
}
