/*
 * Builds the application's Dagger component and injects the application into it once, at startup.
 * The anonymous ComponentSupplier creates DaggerAppComponent with an ApplicationContextModule that
 * wraps this application. ApplicationComponentManager asks the supplier for the component when
 * generatedComponent is called. onCreate runs injectIfNeeded before the framework's onCreate.
 */
package com.velvatix.mobile.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base Application class for Hilt
 */
public abstract class BaseHiltApplication extends Application implements GeneratedComponentManagerHolder {

    public final ApplicationComponentManager appComponentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(BaseHiltApplication.this))
                            .create();
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return appComponentManager;
    }

    /**
     * Set to true before injecting, so any later call skips injection.
     */
    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AppComponentInjector) generatedComponent())
                    .injectWDApp(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so subclasses that call super first find their
        // injected fields already filled.
        injectIfNeeded();
        super.onCreate();
    }
}
