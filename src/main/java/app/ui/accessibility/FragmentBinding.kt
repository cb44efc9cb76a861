/*
 * Fragment and activity helpers: reading Serializable bundle values across API levels, sending
 * back presses to the home screen, and view bindings cached per fragment view or created lazily
 * per activity.
 */
package app.ui.accessibility

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KProperty

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {

    // API 33 and up use the typed overload; older versions cast the untyped value, giving null on
    // a type mismatch.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        getSerializable(key, T::class.java)

    } else {

        getSerializable(key) as? T

    }

}

fun Fragment.registerBackToHome() {
    // Enabled at once and tied to the fragment, so it handles back presses while the fragment is
    // started and is removed when the fragment is destroyed.
    val onBackPressedCallback = object : OnBackPressedCallback(true) /* Flag is enabled */ {
        override fun handleOnBackPressed()
        {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
}

inline fun <T : ViewBinding> Fragment.viewBinding(
    crossinline bindingInflater: (View) -> T
): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver{

        var binding: T? = null

        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): T {
            return if (binding != null){
               binding as T
            } else {
                // requireView() throws before the view exists; the binding is cached and the
                // observer added unless the view lifecycle is already DESTROYED, in which case an
                // uncached binding is returned.
                bindingInflater.invoke(requireView()).also {
                    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        viewLifecycleOwner.lifecycle.addObserver(this)
                        binding = it
                    }
                }
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Runs on view destruction, so the next view gets a fresh binding instead of a stale
            // one.
            binding = null
        }
    }

public inline fun <T : ViewBinding> AppCompatActivity.activityViewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}
