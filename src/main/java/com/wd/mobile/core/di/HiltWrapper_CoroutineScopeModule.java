/*
 * Hilt wrapper that installs CoroutineScopeModule's bindings into the singleton component, so one
 * scope is shared across the application.
 */
package com.wd.mobile.core.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
        includes = {CoroutineScopeModule.class}
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
        topLevelClass = CoroutineScopeModule.class
)
public final class HiltWrapper_CoroutineScopeModule {
}
