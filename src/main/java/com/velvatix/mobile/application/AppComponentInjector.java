/*
 * Declares the one method the singleton component uses to fill WDApp's injected fields; InstallIn
 * puts it on SingletonComponent, so that component implements it.
 */
package com.velvatix.mobile.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * BaseHiltApplication casts its generated component to this interface to inject WDApp.
 */
@OriginatingElement(
    topLevelClass = WDApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppComponentInjector {
  void injectWDApp(WDApp wdApp);
}
