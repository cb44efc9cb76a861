/*
 * Inflates the main activity's view binding on demand through the activity's own layout inflater,
 * exposed as a no-argument function.
 */
package com.zensario.tsliveen.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zensario.tsliveen.databinding.ActivityMainBinding

class ActivityMainBindingFactory(private val activity: AppCompatActivity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        return ActivityMainBinding.inflate(activity.layoutInflater)
    }
}
