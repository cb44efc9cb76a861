/*
 * Hilt entry point installed in the service component. Its inject method fills MediaService's
 * injected members, and Hilt_MediaService calls it during onCreate.
 */
package com.velvatix.mobile.core.audio.session;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MediaService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface MediaServiceInjector {
  void inject(MediaService mediaService);
}
