/*
 * Base class that connects a Brightcove player activity to Hilt. It creates its activity component
 * manager lazily under a lock, and injects the activity once, when its context becomes available.
 * It routes default view model creation through Hilt's activity factory. After onCreate it hands
 * creation extras to the saved state handle holder, and on destroy it clears that holder.
 */
package com.velvatix.mobile.ui.brightcove;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.brightcove.player.appcompat.BrightcovePlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PlayerBrightcoveHiltActivity extends BrightcovePlayerActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, together with lock, gives double-checked creation in componentManager(), so every
   * caller sees the same single manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set by injectActivity so that members are injected at most once, even if the context callback
   * fires again.
   */
  public boolean injected = false;

  public PlayerBrightcoveHiltActivity() {
    super();
    _initHiltInternal();
  }

  public final void _initHiltInternal() {
    // Registered from the constructor, so the listener is in place before onCreate. It fires when
    // the context becomes available during super.onCreate, so a subclass's fields are injected
    // before its own code after super.onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  public final void initSavedStateHandle() {
    // When the application hosts the Hilt components, hand the default view model
    // creation extras to the saved state handle holder.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, because
    // initSavedStateHandle then skips it, so this check avoids a null dereference.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check, made without the lock, keeps the common path cheap. The second check,
    // inside the lock, stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from the superclass: Hilt's factory builds view models registered
    // with it and falls back to the wrapped factory for all others.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public void injectActivity() {
    // The flag is set before inject runs, so a re-entrant call during injection does nothing. The
    // unchecked cast assumes the runtime object is a PlayerBrightcoveActivity.
    if (!injected) {
      injected = true;
      ((PlayerBrightcoveEntryPoint) generatedComponent()).inject(UnsafeCasts.<PlayerBrightcoveActivity>unsafeCast(this));
    }
  }
}
