package app.navigation2

import androidx.annotation.IdRes
import navigation2.NavigationDestination

/** A bottom navigation tab: the graph it opens and the menu item that stands for it. */
data class BottomNavGraph<T : NavigationDestination>(
    val route: T,
    @param:IdRes val menuItemId: Int,
)
