/*
 * Base class that wires MinibarFragment into dependency injection: when the fragment attaches, it
 * wraps the host context, lazily builds one FragmentComponentManager and injects the fragment's
 * members once through MinibarFragmentInjector. Both onAttach overloads call ensureContext before
 * injectFragment, so componentContext exists by the time the component is first requested.
 * getContext, the layout inflater and the default ViewModel factory are all routed through the
 * wrapped context or the component, so objects created from them can reach the fragment's
 * bindings.
 */
package com.velvatix.mobile.ui.player.minibar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Abstract because injectFragment casts this to MinibarFragment, so only that subclass should ever
 * be instantiated.
 */
@Instrumented
public abstract class Hilt_MinibarFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Null until the first ensureContext call and never cleared here, so every later attach reuses
   * the same wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Read once, at the same moment as componentContext; it stays false before that.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so the unlocked first check in componentManager sees a fully built manager published
   * by another thread.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Guards injectFragment so that running both onAttach overloads during a single attach injects
   * only once.
   */
  public boolean injected = false;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach (wrapper still null) or when reattaching to the same activity;
    // attaching to a different activity fails here, because the old wrapper would still point at
    // the previous host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContext();
    this.injectFragment();
  }

  public Hilt_MinibarFragment() {
  }

  public Hilt_MinibarFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContext();
    this.injectFragment();
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Uses super.getContext() rather than this class's getContext override, which itself calls
      // ensureContext.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch(Exception e) {  }
  }

  public Trace trace;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Before attach, null is returned unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // Example: once attached, super.getContext() is non-null, so this returns the same wrapper
    // built on the first call.
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models requested without an explicit factory can be created
    // from the injection graph, with the base factory passed along as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists yet, and the second
    // check stops two racing threads from both creating one.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context that carries the fragment, so views that need
    // injection can find its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  public void injectFragment() {
    if (!injected) {
      // Set before the injection call, so a re-entrant call during injection does not inject
      // twice.
      injected = true;
      ((MinibarFragmentInjector) this.generatedComponent()).injectMinibarFragment(UnsafeCasts.<MinibarFragment>unsafeCast(this));
    }
  }
}
