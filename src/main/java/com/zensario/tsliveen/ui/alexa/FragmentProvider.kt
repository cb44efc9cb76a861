/*
 * Wraps a fixed fragment as a function that always returns it.
 */
package com.zensario.tsliveen.ui.alexa

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
