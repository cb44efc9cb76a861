/*
 * Base for MediaService that connects it to a Hilt service component. componentManager lazily
 * makes one ServiceComponentManager, guarded by double-checked locking on a lock object.
 * generatedComponent reads the component through that manager. onCreate injects fields before
 * MediaLibraryService's own onCreate runs, and a flag stops injection from happening twice.
 */
package com.wd.mobile.player.media;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MediaService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  /**
   * This lock is used only by componentManager to guard creating the manager. It is never used for
   * injection.
   */
  public final Object componentManagerLock = new Object();

  /**
   * The field is volatile so that a thread seeing it non-null also sees a fully built manager,
   * which the unlocked first check in componentManager depends on.
   */
  public volatile ServiceComponentManager cachedComponentManager;

  /**
   * This flag is not guarded by the lock. injectOnce is called from onCreate and relies on the
   * service lifecycle, not this flag, to avoid concurrent calls.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * componentManager calls this while the cached field is null. A subclass can override it to
   * supply another manager.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set during the base
    // service's startup. A subclass overriding onCreate must call super because of @CallSuper.
    injectOnce();
    super.onCreate();
  }

  // Injects the service's dependencies on first call only.
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((MediaServiceComponent) generatedComponent())
          .injectMediaService(UnsafeCasts.<MediaService>unsafeCast(this));
    }
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The outer check skips the lock once the manager exists. The inner check, taken under the
    // lock, stops two threads that both saw null from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }
}
