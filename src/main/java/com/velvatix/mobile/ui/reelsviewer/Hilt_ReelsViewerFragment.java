/*
 * Base class for ReelsViewerFragment that runs Hilt injection when the fragment attaches. Both
 * onAttach overloads build a component-aware ContextWrapper once and then inject once, so
 * getContext and the layout inflater hand out that wrapper rather than the raw host context. The
 * fragment component manager is created lazily on first use and shared across threads, and default
 * view models come from Hilt's factory wrapped around the fragment's own.
 */
package com.velvatix.mobile.ui.reelsviewer;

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
public abstract class Hilt_ReelsViewerFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Built on first attach and never cleared, so later calls reuse the same wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper even after the fragment has lost its host
   * context.
   */
  public boolean contextFixDisabled;

  /**
   * volatile so the double-checked lock in componentManager publishes a fully built manager to
   * other threads.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so a second onAttach call does not inject a second time.
   */
  public boolean injected = false;

  public Trace trace;

  public Hilt_ReelsViewerFragment(int layoutId) {
    super(layoutId);
  }

  public Hilt_ReelsViewerFragment() {
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes only on the first attach or when reattaching to the same activity; a wrapper bound to
    // an earlier activity would otherwise be reused.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      // Any exception while storing the trace is ignored.
      this.trace = trace;
    } catch (Exception e) {
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment whose host context is null reports null rather
    // than the earlier wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the component manager for this Fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
     {
      // The unlocked check skips synchronizing once the manager exists; the inner check stops two
      // racing threads from both creating one.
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

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component wrapper lets views inflated for this fragment reach
    // its Hilt component.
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
      // The cast assumes this object is the concrete ReelsViewerFragment subclass.
      injected = true;
      ((ReelsViewerFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<ReelsViewerFragment>unsafeCast(this));
    }
  }
}
