/*
 * Makes the onboarding fragment take part in dependency injection. On attach, it wraps the host
 * context in a component-aware wrapper and injects its members through the fragment component. The
 * component manager is built lazily under componentLock, so generatedComponent and injectOnce
 * share one instance. getContext, the layout inflater and the default ViewModel factory all go
 * through that wrapper or component. The contextWrapper and injected fields keep the first
 * attach's setup across later attaches.
 */
package com.velvatix.mobile.onboarding;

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
public abstract class Hilt_OnboardingFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Created once by ensureContextWrapper from the first attached context, then returned by
   * getContext; later attaches reuse it.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read once alongside the wrapper; when true, getContext still hands out the wrapper after the
   * fragment's own context has become null.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public Trace nrTrace;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_OnboardingFragment() {}

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach is only allowed to the same activity the existing wrapper was built on; a
    // different activity fails here before the old wrapper or injection could be reused.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  public Hilt_OnboardingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.nrTrace = trace;
    } catch (Exception e) {}
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports no context instead of returning the
    // wrapper of its old host.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Both values come from the first attach context and are never refreshed, because the null
      // check guards the pair together.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
      // read inside the lock stops two threads from each creating one.
      synchronized (componentLock) {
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped around this fragment, so they can
    // reach the fragment's component.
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

  // Injects the fragment's members only once, on the first attach.
  public void injectOnce() {
    // The flag is set before inject runs, so if injection throws, a later attach will not try
    // again.
    if (!injected) {
      injected = true;
      ((OnboardingFragmentEntryPoint) generatedComponent()).inject((OnboardingFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
