/*
 * Declares the entry point that Hilt's FragmentComponent implements to inject dependencies into a
 * VideoFragment instance's members.
 */
package com.zensario.tsliveen.ui.videosection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoFragment_GeneratedInjector {
  void injectVideoFragment(VideoFragment videoFragment);
}
