/*
 * Base fragment that connects a Hilt component to the fragment lifecycle. On attach it wraps the
 * host context once, then injects the fragment's members through SleepTimerFragmentEntryPoint. The
 * component manager is created lazily and serves both generatedComponent and injection, so members
 * are only usable after onAttach. getContext and onGetLayoutInflater return wrapped contexts so
 * lookups and inflated views reach the same component, and the default view model factory is
 * wrapped so injected view models can be built.
 */
package com.velvatix.mobile.ui.sleepTimer;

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
public abstract class Hilt_SleepTimerFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager; it is
     * written only while componentManagerLock is held.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    /**
     * Created on the first attach or getContext call and reused after that; onAttach(Activity)
     * compares later attaches against the activity behind it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured together with contextWrapper; when true, getContext keeps returning the wrapper
     * after the fragment is detached.
     */
    public boolean contextFixDisabled;
    public boolean injected;
    public final Object componentManagerLock;
    public Trace trace;

    public Hilt_SleepTimerFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Passes the layout resource id to Fragment(int), which inflates it as the default content
     * view.
     */
    public Hilt_SleepTimerFragment(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with this message when an earlier attach built a wrapper around a different
        // activity, because the cached wrapper would still point at that old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Fragment.onAttach(Context) also calls the Activity overload when the host is an
        // activity, so injectIfNeeded can run twice; the injected flag turns the second call into
        // a no-op.
        injectIfNeeded();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // com.newrelic.agent.android.api.v2.TraceFieldInterface
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception unused) {
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Detached fragments report no context unless the get-context fix is disabled
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        // Reached while attached, or while detached with the fix disabled; in the detached case
        // the wrapper cached during attach is returned.
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the standard factory so view model classes listed in Hilt's key set are created
        // from this fragment's component, and other classes fall back to the standard factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context so views inflated for this fragment can reach
        // its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Injects the fragment's members only once
    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before inject runs, so a reentrant call during injection does not
            // start a second one.
            this.injected = true;
            ((SleepTimerFragmentEntryPoint) generatedComponent()).inject((SleepTimerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
    }
}
