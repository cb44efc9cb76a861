/*
 * Hilt wrapper that installs ServiceScopeModule into the service component, so its bindings live
 * and die with each service.
 */
package com.wd.mobile.core.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module(
        includes = {ServiceScopeModule.class}
)
@InstallIn({ServiceComponent.class})
@OriginatingElement(
        topLevelClass = ServiceScopeModule.class
)
public final class HiltWrapper_ServiceScopeModule {
}
