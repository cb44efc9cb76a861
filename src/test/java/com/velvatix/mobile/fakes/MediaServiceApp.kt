/*
 * An Application that implements Hilt's GeneratedComponentManager by hand, so a MediaService
 * created under Robolectric gets its component from here. The returned object serves both as the
 * service-component-builder entry point and as the FragmentGetContextFix entry point. Its builder
 * ignores the service it is given and builds a component whose inject calls this app's inject
 * property.
 */
package com.velvatix.mobile.fakes

import android.app.Application
import android.app.Service
import com.velvatix.mobile.core.audio.session.MediaService
import com.velvatix.mobile.core.audio.session.MediaServiceInjector
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A Hilt application standing in for the generated app component: its service component injects MediaService
 * through [inject] (the tests hand it the program's classes), and it answers the Hilt fragments' context-fix flag.
 */
class MediaServiceApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Set before the service is created; the default does nothing, so nothing is injected.
     */
    var inject: (MediaService) -> Unit = {}

    /**
     * A new, stateless object is built on every call.
     */
    override fun generatedComponent(): Any = object : ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
        // Returns no values for the FragmentGetContextFix setting.
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            // The service is not kept; inject receives it later as its argument.
            override fun service(service: Service): ServiceComponentBuilder = this
            override fun build(): ServiceComponent = object : ServiceComponent, MediaServiceInjector, GeneratedComponent {
                // Reads the inject property at call time, so a test may replace it after the app
                // is created.
                override fun inject(mediaService: MediaService) = this@MediaServiceApp.inject(mediaService)
            }
        }
    }
}
