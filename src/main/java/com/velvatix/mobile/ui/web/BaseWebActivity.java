/*
 * Injection is registered in the constructor but runs when a context becomes available during
 * onCreate. Fields are therefore set before any subclass code that follows super.onCreate. One
 * component manager, created on first use, backs both injection and generatedComponent. onCreate
 * then links the saved-state holder to the view-model creation extras, and onDestroy clears it.
 */
package com.velvatix.mobile.ui.web;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of WDWebActivity (it sets its own content view): injects the activity through
 * WebActivityInjector and serves its Hilt view models.
 */
public abstract class BaseWebActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager() hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject() write the fields at most once, even if both the context callback and a direct
   * call reach it.
   */
  private boolean injected = false;

  public BaseWebActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Deferred to the context-available callback because the activity has no application yet while
    // it is being constructed, and the component is reached through it.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = ((ActivityComponentManager) this.componentManager()).getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Public and non-final so a subclass can supply another manager; componentManager() calls it at
   * most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked: the unlocked read is the fast path, and the locked re-check stops two
    // threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so view models that Hilt does not provide still come from the
    // framework's factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Only a WDWebActivity can use this base: the cast at the injector call is checked at run time
   * and throws ClassCastException for any other subclass.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((WebActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<WDWebActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate, by which time injection has already happened through the context
    // callback and the component manager exists.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application holds no generated component, because initSavedStateHandleHolder
    // then sets nothing.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
