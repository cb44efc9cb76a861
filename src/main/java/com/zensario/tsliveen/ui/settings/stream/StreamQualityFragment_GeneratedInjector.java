/*
 * Hilt's FragmentComponent implements this entry point, and calling injectStreamQualityFragment
 * fills the fragment's injected members from that component's bindings.
 */
package com.zensario.tsliveen.ui.settings.stream;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StreamQualityFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StreamQualityFragment_GeneratedInjector {
  void injectStreamQualityFragment(StreamQualityFragment streamQualityFragment);
}
