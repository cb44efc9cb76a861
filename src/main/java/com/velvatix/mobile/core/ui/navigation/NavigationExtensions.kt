/*
 * Connects a BottomNavigationView to a NavController. The hasAnyDestination pair tests whether a
 * destination, or any graph containing it, has one of the given route types. The menu listener
 * turns a tap into navigation to the matching tab graph.
 */
package com.velvatix.mobile.core.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import app.navigation2.BottomNavGraph
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation2.NavigationDestination

/** True when this destination, or a graph it sits in, has the route type of one of [destinations]. */
infix fun NavDestination.hasAnyDestination(destinations: List<Any>): Boolean =
    hierarchy.any { node -> destinations.any { node.hasRoute(it::class) } }

/** True when this destination, or a graph it sits in, has the route type of [destination]. */
infix fun NavDestination.hasAnyDestination(destination: Any): Boolean = hasAnyDestination(listOf(destination))

/**
 * Selecting a menu item opens the tab graph of [tabs] that stands for it, as a single top entry over the start
 * destination (keeping and restoring the tabs' states when [saveState] is set), and reports the tab to
 * [onTabSelected] (null for an item no tab stands for).
 */
fun BottomNavigationView.setupWithNavController(
    navController: NavController,
    saveState: Boolean,
    onTabSelected: (BottomNavGraph<out NavigationDestination>?) -> Unit,
    tabs: List<BottomNavGraph<out NavigationDestination>> = emptyList(),
) {
    // Replaces any earlier item listener, and returning false leaves the tapped item unselected.
    setOnItemSelectedListener { item ->
        val tab = tabs.firstOrNull { it.menuItemId == item.itemId }
        // This runs before the null check, so the callback also fires, with null, for an item that
        // no tab matches.
        onTabSelected(tab)
        if (tab == null) return@setOnItemSelectedListener false
        navController.navigate(
            tab.route,
            navOptions {
                // Pops back to the start destination so that switching tabs does not pile up
                // entries. With saveState set, the popped entries' state is kept so the tab can be
                // reopened as it was left.
                popUpTo(navController.graph.findStartDestination().id) { this.saveState = saveState }
                launchSingleTop = true
                restoreState = saveState
            },
        )
        true
    }
}
