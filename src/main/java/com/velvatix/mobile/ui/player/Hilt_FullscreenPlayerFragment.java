/*
 * Connects a fragment to Hilt dependency injection. When the fragment attaches, it wraps the host
 * context, builds the component manager on first use, and injects the FullscreenPlayerFragment
 * subclass once through FullscreenPlayerFragmentEntryPoint. getContext and both onAttach overloads
 * share the stored wrapper. Layout inflaters and the default view model factory also go through
 * Hilt, so views and view models created here see the fragment's component. The Trace handed in
 * through the tracing agent's trace-field interface is kept in a field.
 */
package com.velvatix.mobile.ui.player;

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
public abstract class Hilt_FullscreenPlayerFragment extends Fragment implements GeneratedComponentManagerHolder,
    TraceFieldInterface {
  /**
   * Set on the first attach and never cleared; onAttach(Activity) uses it to detect an attach to a
   * different activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured with the wrapper; when true, getContext still returns the wrapper after the base
   * context has gone null.
   */
  public boolean contextFixDisabled;

  /**
   * Built on first use by componentManager; volatile, so a thread that reads it outside the lock
   * sees a complete object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stops a second injection, because each onAttach overload calls injectIfNeeded.
   */
  public boolean injected = false;

  public Hilt_FullscreenPlayerFragment() {
    super();
  }
  public Trace trace;

  public Hilt_FullscreenPlayerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper exists before injection runs, so anything calling getContext during injection
    // gets the wrapped context.
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes when there is no wrapper yet or the wrapper resolves to the same activity; otherwise
    // it throws, because the stored wrapper and component belong to the earlier activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Calls super.getContext, because this class's getContext calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment=*/ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      this.trace = nr_trace;
    } catch (Exception e) {

    }
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach the base context is null; null is returned then, unless contextFixDisabled
    // keeps the wrapper in use.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models known to Hilt are created from the component; any other view model falls through
    // to the wrapped default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Example: two threads read null, one builds the manager under the lock, and the other
    // re-checks inside the lock and returns the same object.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManager invokes it no more than once per fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapper that carries this fragment, so inflated views can
    // resolve the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment=*/ this));
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag flips before the injection call, so a nested call returns at once; the cast
      // relies on this object really being a FullscreenPlayerFragment.
      injected = true;
      ((FullscreenPlayerFragmentEntryPoint) generatedComponent()).injectFullscreenPlayerFragment(UnsafeCasts.<FullscreenPlayerFragment>unsafeCast(this));
    }
  }
}
