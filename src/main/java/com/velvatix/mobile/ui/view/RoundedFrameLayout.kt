/*
 * Frame layout that fills itself with the theme's background colour and clips its own drawing and
 * its children to a rectangle with rounded top corners. The clip path is rebuilt whenever the view
 * size changes. Both draw and dispatchDraw apply the clip inside a saved canvas state.
 */
package com.velvatix.mobile.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.buildconfig2.AppResources

class RoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var rectF: RectF
    private val path = Path()

    private val cornerRadiusPx: Float =
        ResourcesCompat.getFloat(context.resources, AppResources.Dimens.CORNER_RADIUS)

    // Only the top corners are rounded
    private val cornerRadii = floatArrayOf(
        cornerRadiusPx, cornerRadiusPx,
        cornerRadiusPx, cornerRadiusPx,
        0f, 0f,
        0f, 0f
    )

    init {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        // Falls back to 0 if the theme does not resolve the attribute. The TypedArray is recycled
        // right after the read.
        val bgColor = typedArray.getColor(0, 0)
        typedArray.recycle()
        setBackgroundColor(bgColor)
    }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
        path.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val checkpoint = canvas.save()
        canvas.clipPath(path)
        try {
            super.dispatchDraw(canvas)
        } finally {
            // Restoring in finally drops the clip even if drawing throws, so it cannot affect
            // later drawing on this canvas.
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun draw(canvas: Canvas) {
        val checkpoint = canvas.save()
        canvas.clipPath(path)
        try {
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // rectF is first assigned here, so updatePath must not run before the first size change.
        rectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }
}
