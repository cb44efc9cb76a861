/*
 * Shrinks a line's font metrics to min(padding, lineHeight) pixels.
 */
package app.text.spans

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Makes the spacer line between two bullets [padding] pixels tall instead of a full [lineHeight] line, so bullets
 * stand a little apart.
 */
class PaddedLineHeightSpan(
    private val lineHeight: Int,
    private val padding: Int,
) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt,
    ) {
        val height = minOf(padding, this.lineHeight)
        // Descent follows ascent, e.g. ascent -20 with height 6 gives descent -14, a 6-pixel line.
        // The span's own lineHeight is used, not the parameter.
        fm.descent = fm.ascent + height
        fm.bottom = fm.descent
        fm.top = fm.ascent
    }
}
