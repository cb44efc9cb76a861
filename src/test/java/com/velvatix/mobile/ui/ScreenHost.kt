/*
 * Opens a fragment in HostActivity and answers Hilt's component lookups with one Components
 * instance held in a lateinit field. open builds that Components from an entry point, one view
 * model factory and an inject callback, and only then launches the activity, so the field is set
 * before HostApp or HostActivity is asked for it. openGraph opens a NavHostFragment the same way
 * and sets a graph under a "start" page. Components returns a fragment component proxy whose
 * factory creates view models from the map, and which runs inject when the fragment's entry-point
 * method is called. Only one screen's components are held at a time; a later open replaces them.
 */
package com.velvatix.mobile.ui

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.velvatix.mobile.R
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.robolectric.Robolectric

/**
 * Opens a screen of the program in a plain activity. The application and activity stand in for
 * Hilt's generated components (DaggerAppComponent is not in the build): the screen's Hilt base gets
 * its view model from [open]'s factory and its members from [open]'s injector, as the generated
 * MembersInjector would set them.
 */
object ScreenHost {
    /**
     * Read by HostApp and HostActivity; reading it before the first open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var components: Components

    fun <F : Fragment> open(
        fragment: F,
        entryPoint: Class<*>,
        viewModelClass: Class<out ViewModel>,
        viewModel: (SavedStateHandle) -> ViewModel,
        inject: (Fragment) -> Unit,
    ): F {
        // Set before the activity is built, since the screen's Hilt base reaches this field
        // through the activity when the fragment attaches.
        components = Components(entryPoint, mapOf(viewModelClass to viewModel), inject)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // commitNow takes the fragment through creation before returning, so callers can read
        // requireView at once.
        activity.supportFragmentManager.beginTransaction().add(HostActivity.CONTAINER, fragment).commitNow()
        return fragment
    }

    /** Opens the program's nav graph pieces under a start page in a NavHostFragment; screens read their routes from it. */
    fun openGraph(
        entryPoint: Class<*>,
        viewModelClass: Class<out ViewModel>,
        viewModel: (SavedStateHandle) -> ViewModel,
        inject: (Fragment) -> Unit,
        graph: NavGraphBuilder.() -> Unit,
    ): NavHostFragment {
        val host = open(NavHostFragment(), entryPoint, viewModelClass, viewModel, inject)
        // The graph is set after the host is attached; the caller's graph block adds the
        // destinations next to the bare start page.
        host.navController.graph = host.navController.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            graph()
        }
        return host
    }

    class Components(
        private val entryPoint: Class<*>,
        private val viewModels: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel>,
        private val inject: (Fragment) -> Unit,
    ) : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * An empty set: no value is bound for this flag.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            // The fragment is not stored; each build makes a new component proxy.
            override fun fragment(fragment: Fragment) = this

            // The screen's own entry point (inject) and the view model factory's, on one component.
            override fun build(): FragmentComponent = Proxy.newProxyInstance(
                javaClass.classLoader,
                arrayOf(FragmentComponent::class.java, GeneratedComponent::class.java, DefaultViewModelFactories.FragmentEntryPoint::class.java, entryPoint),
            ) { proxy, method, args ->
                when {
                    // Hilt's factory gets the view model keys mapped to true and a ViewModels
                    // builder, which it uses to make a ViewModelComponent for each view model.
                    method.name == "getHiltInternalFactoryFactory" ->
                        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.mapValues { true }, ViewModels())
                    // Any method that the screen's entry point declares is treated as its inject
                    // method, with the fragment as args[0].
                    method.declaringClass == entryPoint -> inject(args[0] as Fragment)
                    method.name == "hashCode" -> System.identityHashCode(proxy)
                    // Equality is identity, matching the identity hashCode above.
                    method.name == "equals" -> proxy === args[0]
                    else -> "FragmentComponent"
                }
            } as FragmentComponent
        }

        /**
         * getValue throws NoSuchElementException for a class not given to open, for example a view
         * model the screen requests that the test did not register.
         */
        fun create(modelClass: Class<out ViewModel>, handle: SavedStateHandle): ViewModel = viewModels.getValue(modelClass)(handle)

        inner class ViewModels : ViewModelComponentBuilder {
            // Replaced by the handle passed to savedStateHandle before build; this empty default
            // is used only if none is passed.
            private var handle = SavedStateHandle()
            override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
            override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
            override fun build(): ViewModelComponent = ViewModelComponents(handle)
        }

        inner class ViewModelComponents(private val handle: SavedStateHandle) :
            ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            /**
             * Each Provider calls the registered lambda with this component's handle, so every
             * view model made here gets the handle given to its builder.
             */
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                viewModels.mapValues { (_, create) -> Provider { create(handle) } }

            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }

    class HostApp : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = components
    }

    class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = components

        // Screens that share their view model with the activity (activityViewModels) get it from the same map.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                // A new factory is made on each read. create throws for classes not in the map,
                // and the cast fails if the lambda built another type.
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    modelClass.cast(components.create(modelClass, extras.createSavedStateHandle()))!!
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate so the screens' layouts resolve the app theme's
            // attributes.
            setTheme(R.style.Theme_App)
            super.onCreate(savedInstanceState)
            setContentView(FragmentContainerView(this).apply { id = CONTAINER })
        }

        companion object {
            /**
             * Id of the container view made in onCreate; open adds its fragment there.
             */
            const val CONTAINER = 0x7f0a7777
        }
    }
}
