/*
 * Declares a View extension that accepts an id resource and does nothing with it.
 */
package com.velvatix.mobile.utils

import android.view.View
import androidx.annotation.IdRes

fun View.setIdResource(@IdRes id: Int) {
  // No-op.
}
