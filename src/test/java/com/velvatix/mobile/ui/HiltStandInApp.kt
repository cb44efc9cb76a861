/*
 * Application whose generatedComponent hands Hilt's activity bases a chain of
 * java.lang.reflect.Proxy components. The app component gives a retained component builder, and
 * the retained component gives an activity component builder. The activity component gives a view
 * model factory whose builder yields the view model component. Each proxy implements its component
 * interface plus the entry points Hilt casts it to, and answers methods by name. Tests fill the
 * companion's viewModels and injectActivity before launching an activity; both are read when Hilt
 * makes a call, not when the proxies are built.
 */
package com.velvatix.mobile.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveEntryPoint
import com.velvatix.mobile.ui.player.PlayerActivityEntryPoint
import com.velvatix.mobile.ui.web.WebActivityInjector
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Test application standing in for the generated app component (DaggerAppComponent): it hands the
 * player activities' Hilt bases an activity component whose view model map holds the view models
 * the test puts in [viewModels]; activities with injected fields get them from [injectActivity].
 */
class HiltStandInApp : Application(), GeneratedComponentManager<Any> {
    /**
     * injectActivity and the Object methods are answered here so every component can be hashed and
     * printed; any other method name goes to answer.
     */
    private fun component(vararg types: Class<*>, answer: (String) -> Any?): Any =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeneratedComponent::class.java, *types)) { proxy, method, args ->
            when (method.name) {
                "injectActivity" -> injectActivity(args!![0])
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> false
                "toString" -> types.first().simpleName
                else -> answer(method.name)
            }
        }

    /** The nested entry points of Hilt's package-private ActivityRetainedComponentManager. */
    private fun retained(name: String): Class<*> =
        Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$$name")

    /**
     * build() returns built(), and every other builder method returns the proxy itself, so chained
     * setter calls keep working.
     */
    private fun <T> builder(type: Class<T>, built: () -> Any): T = type.cast(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, method, _ ->
            if (method.name == "build") built() else proxy
        },
    )

    private val viewModelComponent = component(ViewModelComponent::class.java, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java) {
        // Each Provider calls the registered lambda anew; any other map request, such as the
        // assisted map, gets an empty map.
        when (it) {
            "getHiltViewModelMap" -> viewModels.mapValues { (_, create) -> Provider { create() } }
            else -> emptyMap<Class<*>, Any>()
        }
    }

    private val activityComponent = component(
        ActivityComponent::class.java, DefaultViewModelFactories.ActivityEntryPoint::class.java,
        PlayerBrightcoveEntryPoint::class.java, PlayerActivityEntryPoint::class.java, WebActivityInjector::class.java,
    ) {
        // Hilt's InternalFactoryFactory is made through its only declared constructor, made
        // accessible first. It receives every registered view model key mapped to true and a
        // builder whose build gives the view model component. All other entry-point methods return
        // null.
        when (it) {
            "getHiltInternalFactoryFactory" ->
                DefaultViewModelFactories.InternalFactoryFactory::class.java.declaredConstructors.single()
                    .apply { isAccessible = true }
                    .newInstance(viewModels.mapValues { true }, builder(ViewModelComponentBuilder::class.java) { viewModelComponent })
            else -> null
        }
    }

    private val retainedComponent = component(
        ActivityRetainedComponent::class.java, ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
        retained("ActivityRetainedLifecycleEntryPoint"),
    ) {
        // Every call except activityComponentBuilder, such as the retained lifecycle getter, gets
        // a new RetainedLifecycleImpl.
        when (it) {
            "activityComponentBuilder" -> builder(ActivityComponentBuilder::class.java) { activityComponent }
            else -> RetainedLifecycleImpl()
        }
    }

    private val appComponent = component(retained("ActivityRetainedComponentBuilderEntryPoint")) {
        // The app component answers every call with a builder of the retained component.
        builder(ActivityRetainedComponentBuilder::class.java) { retainedComponent }
    }

    override fun generatedComponent(): Any = appComponent

    companion object {
        /**
         * Shared by every test in the process; fill it before the activity asks for its view
         * models.
         */
        val viewModels = mutableMapOf<Class<*>, () -> ViewModel>()

        /** Sets an activity's injected fields, as its generated MembersInjector would. */
        var injectActivity: (Any) -> Unit = {}
    }
}
