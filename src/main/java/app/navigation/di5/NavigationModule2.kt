/*
 * Finds the activity's NavController from a Context by way of the NavHostFragment in
 * R.id.main_container.
 */
package app.navigation.di5

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.R

/**
 * Gives the activity's NavController: the one of the NavHostFragment that the main container of the activity layout
 * (bottom_nav) holds. The host is created with the layout, so this works from the activity's onCreate on, after
 * setContentView.
 */
object NavigationModule2 {
    fun provideNavController(context: Context): NavController {
        // Any context that is not itself a FragmentActivity, such as a wrapped one, fails here
        // with ClassCastException.
        val activity = context as FragmentActivity
        // If no fragment sits in that container, this cast throws.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        return host.navController
    }
}
