/*
 * Paints the bullet with the line's own Paint, switching it to fill and the span colour and then
 * restoring both.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A round bullet of the given radius and colour before the first line of its paragraph, then the gap; the form of
 * BulletSpan that takes a radius on versions before P.
 */
class CircleBulletSpan(
    private val gapWidth: Int,
    private val radius: Int,
    private val color: Int,
) : LeadingMarginSpan {

    /**
     * Every line, not just the first, gets the diameter plus the gap, e.g. radius 4 and gap 8 give
     * 16 pixels.
     */
    override fun getLeadingMargin(first: Boolean): Int = 2 * radius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?,
    ) {
        // Only the paragraph's first line carries the bullet.
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val style = paint.style
        val oldColor = paint.color
        paint.style = Paint.Style.FILL
        paint.color = color
        val centerY = (top + bottom) / 2f
        // The centre sits one radius from x along dir, so with dir -1 for right-to-left text it
        // lies left of x.
        canvas.drawCircle(x + dir * radius.toFloat(), centerY, radius.toFloat(), paint)
        paint.style = style
        paint.color = oldColor
    }
}
