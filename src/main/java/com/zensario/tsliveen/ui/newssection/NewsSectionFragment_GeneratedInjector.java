/*
 * Declares the fragment-component entry point through which Hilt injects a NewsSectionFragment;
 * its single method takes the fragment instance whose fields are to be filled.
 */
package com.zensario.tsliveen.ui.newssection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NewsSectionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewsSectionFragment_GeneratedInjector {
  void injectNewsSectionFragment(NewsSectionFragment newsSectionFragment);
}
