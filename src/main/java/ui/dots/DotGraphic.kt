/*
 * Describes one dot's size, fill colour, shape and optional border, defaulting to a transparent 16
 * dp circle with a null border width.
 */
package ui.dots

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DotGraphic(
    val size: Dp = 16.dp,
    val color: Color = Color.Transparent,
    val shape: Shape = CircleShape,
    val borderWidth: Dp? = null,
    val borderColor: Color = Color.Transparent
)
