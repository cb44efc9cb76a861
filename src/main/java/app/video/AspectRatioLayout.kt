/*
 * A FrameLayout that reshapes its measured size to a target width-to-height ratio, using the
 * VideoResizeMode to choose which side changes. Setting either property to a new value requests a
 * layout. onMeasure first measures normally, then measures again with exact specs when the ratio
 * is off by more than the tolerance.
 */
package app.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ad.core.video.VideoResizeMode
import kotlin.math.abs

internal class AspectRatioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Relative tolerance: a ratio within 1% of the target keeps the normal measurement.
     */
    private val tolerance = 0.01f

    var aspectRatio = 0f
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }
    var resizeMode = VideoResizeMode.FIT
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero or negative ratio turns the reshaping off.
        if (aspectRatio <= 0) return

        var width = measuredWidth
        var height = measuredHeight
        val widthRatio = width.toFloat() / height
        // A positive diff means the view is narrower than the target; for example, a 1000x1000
        // view with a 16/9 target gives diff ≈ 0.778.
        val diff = aspectRatio / widthRatio - 1

        if (abs(diff) <= tolerance) return

        when (resizeMode) {
            VideoResizeMode.FIXED_WIDTH -> height = (width / aspectRatio).toInt()
            VideoResizeMode.FIXED_HEIGHT -> width = (height * aspectRatio).toInt()
            VideoResizeMode.ZOOM -> {
                when {
                    diff > 0 -> width = (height * aspectRatio).toInt()
                    else -> height = (width / aspectRatio).toInt()
                }
            }
            VideoResizeMode.FIT -> {
                when {
                    // In that example FIT sets the height to 562, giving 1000x562 inside the
                    // original box, while ZOOM would widen it to 1777x1000.
                    diff > 0 -> height = (width / aspectRatio).toInt()
                    else -> width = (height * aspectRatio).toInt()
                }
            }
            else -> Unit
        }
        // Children are measured again at the exact adjusted size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
