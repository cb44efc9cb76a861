/*
 * Base class the settings fragment extends so its fields are injected from a fragment-scoped
 * component on attach. Either onAttach overload first builds a single wrapper around the host
 * context, then injects once. getContext and onGetLayoutInflater give out wrappers, so lookups
 * from the fragment or its inflated views can reach the component. The component manager is
 * created lazily under a lock and provides the component that injectOnce casts to the entry point.
 */
package com.velvatix.mobile.ui.settings;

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

@Instrumented
public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public Trace _nr_trace;

  /**
   * Created once, from the first attach's host context, and kept for the rest of the instance's
   * life. onAttach(Activity) refuses a later attach to a different activity.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Volatile so that a manager set under the lock by one thread is seen by another thread's
   * unlocked read.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Never cleared, so injection happens at most once per instance, even across detach and
   * reattach.
   */
  public boolean injected = false;

  public Hilt_SettingsFragment() {
    super();
  }

  public Hilt_SettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // True only when an earlier attach left a wrapper whose activity differs from the one passed
    // now. The very first attach has no wrapper and passes.
    boolean _nrillegalContextWrapperState = contextWrapper != null
        && FragmentComponentManager.findActivity(contextWrapper) != activity;
    Preconditions.checkState(!_nrillegalContextWrapperState,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // One attach may call both overloads; the injected flag stops the second one from injecting
    // again.
    injectOnce();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the same host context as the wrapper, and only once. It controls what
      // getContext returns after the host goes away.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {this._nr_trace = trace;} catch (Exception e) {}
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Until the first attach the flag is false, so a null host context returns null. With the flag
    // set, the stored wrapper is still returned after the host context is gone.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-registered view models are built from the component. Any other view model is left to
    // the default factory wrapped here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer null test avoids locking once a manager exists. The inner test, under the lock,
    // keeps two racing threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater so it uses the fragment's Hilt context wrapper.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a new wrapper around the inflater's context; the contextWrapper field is not
    // reused.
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

  public void injectOnce() {
    if (!injected) {
      // Flag set first, so re-entry during injection is a no-op. The cast of this assumes the
      // runtime object is a SettingsFragment.
      injected = true;
      ((SettingsFragmentEntryPoint) generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
    }
  }
}
