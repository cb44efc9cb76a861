/*
 * Expansion works only through maxLines: the collapsed state uses collapsedLines, the expanded
 * state uses Int.MAX_VALUE, and the end ellipsis stays set in both.
 */
package com.velvatix.mobile.core.designsystem.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first [collapsedLines] lines, ended with an ellipsis, until it is tapped; a tap shows the whole
 * text and a second tap collapses it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedLines: Int = 3
        set(value) {
            field = value
            // While the view is expanded, the new count is only stored and takes effect at the
            // next collapse.
            if (!isExpanded) maxLines = value
        }

    var isExpanded: Boolean = false
        private set

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = collapsedLines
        // Setting the listener also makes the view clickable.
        setOnClickListener { toggle() }
    }

    /** Shows [text] collapsed. */
    fun setOriginalText(text: CharSequence?) {
        isExpanded = false
        // A new text always starts collapsed; for example, with 3 lines a 10-line text shows 3
        // lines until it is tapped.
        maxLines = collapsedLines
        setText(text)
    }

    fun toggle() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines
    }
}
