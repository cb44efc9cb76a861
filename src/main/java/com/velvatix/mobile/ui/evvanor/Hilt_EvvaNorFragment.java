/*
 * Keeps three pieces of per-instance state: the lazily made component manager, the wrapped
 * componentContext and the injected flag. Both onAttach overloads set up the context first and
 * then call inject, which reaches the component through generatedComponent. After that, getContext
 * and onGetLayoutInflater serve wrapped contexts in place of the raw host context. _nr_trace is
 * stored for New Relic tracing and is not read in this class.
 */
package com.velvatix.mobile.ui.evvanor;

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
 * Base for EvvaNorFragment, with the same lifecycle rules as the login base. It builds the
 * component on attach, injects once, and wraps contexts and inflaters.
 */
@Instrumented
public abstract class Hilt_EvvaNorFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Volatile so that the unlocked first check in componentManager() sees a manager fully published
   * by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set together with componentContext; when true, getContext keeps returning the wrapper even
   * while the host context is null.
   */
  public boolean fragmentGetContextFix;

  /**
   * Both onAttach overloads call inject, and the androidx Fragment can run both during one attach,
   * so this flag keeps injection to a single pass per instance.
   */
  public boolean injected = false;

  public ContextWrapper componentContext;

  public Trace _nr_trace;

  public Hilt_EvvaNorFragment() {
    super();
  }

  public Hilt_EvvaNorFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is never reset, so a fragment attached again to a different activity would
    // keep a wrapper for the old one; this check fails fast in that case.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built only on the first call, when componentContext is still null; later calls keep this
      // first wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      _nr_trace = nr_trace;
    } catch (Exception e) {
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach the host context is null; unless the flag is set, null is returned instead of
    // building a wrapper around a null base.
    if (super.getContext() == null && !fragmentGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply view models for this fragment, with the Fragment's default factory as the
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check inside stops two threads from each creating one.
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper context so views inflated for this fragment see the
    // component-backed context.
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

  /**
   * Injects the fragment's members through the generated entry point, only once.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the entry point runs, so a nested inject() call during injection
      // does nothing.
      injected = true;
      ((EvvaNorFragmentEntryPoint) generatedComponent()).injectEvvaNorFragment(UnsafeCasts.<EvvaNorFragment>unsafeCast(this));
    }
  }
}
