/*
 * Base media library service that lazily builds its Hilt service component manager and injects the
 * concrete MediaService once. componentManager uses double-checked locking on the volatile field
 * so only one manager is created. onCreate injects before calling super.onCreate, so dependencies
 * exist when platform setup runs.
 */
package com.velvatix.mobile.core.audio.session;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MediaService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          // The second check inside the lock stops a thread that was waiting from replacing a
          // manager another thread just built.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the {@link ServiceComponentManager}. Override this method to return a custom component manager.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Setting the flag before injecting makes later calls skip injection.
      injected = true;
      // Unsafe cast; MediaService is the only subclass of this class
      ((MediaServiceInjector) generatedComponent()).inject((MediaService) UnsafeCasts.<MediaService>unsafeCast(this));
    }
  }
}
