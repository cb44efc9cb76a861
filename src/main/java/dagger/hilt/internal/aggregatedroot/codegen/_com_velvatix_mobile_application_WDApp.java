package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * Produced from: {root=com.velvatix.mobile.application.WDApp, rootPackage=com.velvatix.mobile.application, rootSimpleNames=[WDApp], rootAnnotation=dagger.hilt.android.HiltAndroidApp, originatingRoot=com.velvatix.mobile.application.WDApp, originatingRootPackage=com.velvatix.mobile.application, originatingRootSimpleNames=[WDApp], rootComponentPackage=dagger.hilt.components, rootComponentSimpleNames=[SingletonComponent]}
 */
@AggregatedRoot(
    root = "com.velvatix.mobile.application.WDApp",
    rootAnnotation = HiltAndroidApp.class,
    rootPackage = "com.velvatix.mobile.application",
    rootSimpleNames = {"WDApp"},
    originatingRoot = "com.velvatix.mobile.application.WDApp",
    originatingRootPackage = "com.velvatix.mobile.application",
    originatingRootSimpleNames = {"WDApp"},
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = {"SingletonComponent"}
)
public class _com_velvatix_mobile_application_WDApp {
}
