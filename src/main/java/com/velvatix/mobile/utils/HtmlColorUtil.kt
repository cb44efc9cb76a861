package com.velvatix.mobile.utils

import android.text.Html
import android.text.Spanned
import androidx.annotation.ColorInt

/**
 * Generates a [Spanned] HTML string with the given text styled in the specified [color].
 */
fun colorText(text: String, @ColorInt color: Int): Spanned {
  // The color is written as the Int's decimal form. Markup inside text is parsed as HTML too.
  val str = "<font color='$color'>$text</font>"

  return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
}
