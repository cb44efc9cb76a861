/*
 * Declares the single method through which the fragment component injects an AlexaLinkingFragment.
 * Hilt_AlexaLinkingFragment casts its component to this interface and calls injectFragment on the
 * first attach.
 */
package com.velvatix.mobile.ui.alexa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AlexaLinkingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AlexaLinkingFragmentInjector {
  void injectFragment(AlexaLinkingFragment alexaLinkingFragment);
}
