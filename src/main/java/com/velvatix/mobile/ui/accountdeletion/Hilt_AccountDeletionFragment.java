/*
 * Base fragment that connects AccountDeletionFragment to Hilt. On attach it wraps the host
 * context, then injects the fragment's fields through AccountDeletionFragmentEntryPoint. The
 * component manager is created lazily under double-checked locking. The context wrapper is created
 * once and reused by getContext(). View models obtained through the default factory go through
 * Hilt's fragment factory. The fragment also implements a trace-setter interface and stores the
 * trace it receives.
 */
package com.velvatix.mobile.ui.accountdeletion;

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
public abstract class Hilt_AccountDeletionFragment extends Fragment implements GeneratedComponentManagerHolder,
    TraceFieldInterface {
  /**
   * Volatile so that the unsynchronized null check in componentManager() sees a fully published
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Read once, from the first context seen. It decides whether getContext() hides the wrapper
   * after the base context is gone.
   */
  public boolean contextWrapperFixDisabled;

  public Trace trace;

  /**
   * Set once the members of this fragment have been injected.
   */
  public boolean injected = false;

  public Hilt_AccountDeletionFragment() {
  }

  @SuppressWarnings("ValidFragment")
  public Hilt_AccountDeletionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check fails if the fragment already has a wrapper and is attached again to a different
    // activity from the one that wrapper was built on.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // Only the first attach creates the wrapper and reads the fix flag; later attaches keep both
    // unchanged.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace nr) {
    try {
      this.trace = nr;
    } catch (Exception e) {
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips locking once the manager exists. The second check, inside the lock,
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public Context getContext() {
    // With no base context the method returns null, unless the fix is disabled. In that case it
    // returns the existing wrapper.
    if (super.getContext() == null && !contextWrapperFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both attach paths call inject(). Because the flag is set before injecting, only the first
    // call performs the injection.
    if (!injected) {
      injected = true;
      ((AccountDeletionFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt context wrapper, so views inflated by this fragment see
    // the wrapped context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Pass straight through to Fragment, so start and stop behave as in the base class.
   */
  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
