/*
 * Draws a dial face onto any DrawScope: a dashed ring, a hand from the middle to the current
 * angle, and a two-layer hub on top. Because the class is a (DrawScope) -> Unit, an instance can
 * be passed wherever a draw lambda is expected. Reading angle.value inside the draw call lets
 * Compose redraw when that State changes.
 */
package app.jobs

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.DialHubColor
import kotlin.math.cos
import kotlin.math.sin

internal class DashedCircleDrawer(val trackColor: Color, val dashColor: Color, val angle: State<Float>) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Despite its name, this holds the ring's radius: half the smaller side, inset by
            // 12dp. For example, 300×400 px at density 1 gives 150 − 12 = 138 px.
            val center = drawScope.size.minDimension / 2 - 12.dp.toPx()
            val strokeWidth = 2.dp.toPx()
            val pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(8f, 8f),
                    0f
            )
            drawScope.drawCircle(
                    color = trackColor,
                    radius = center,
                    style = Stroke(
                    width = strokeWidth,
                    pathEffect = pathEffect
            )
            )

            // Hand from the middle, pointing at [angle] degrees clockwise from the top.
            val thumbRadius = 100.dp.toPx()
            // Angles run clockwise from the top. y is negated because screen y grows downward, so
            // 90° gives (r, 0), to the right, and 180° gives (0, r), straight down. The hand is
            // always 100dp long, whatever the ring's radius.
            val sweepRad = Math.toRadians(angle.value.toDouble())
            val thumbX = (thumbRadius * sin(sweepRad)).toFloat()
            val thumbY = -(thumbRadius * cos(sweepRad)).toFloat()
            val thumbCenter = drawScope.center + Offset(thumbX, thumbY)

            drawScope.drawLine(
                    color = dashColor,
                    start = drawScope.center,
                    end = thumbCenter,
                    strokeWidth = 6.dp.toPx(),
                    cap = StrokeCap.Round
            )

            // The hub is drawn last so it covers the hand's root, with the small DialHubColor dot
            // painted over the larger dash-coloured one.
            drawScope.drawCircle(
                    color = dashColor,
                    radius = 8.dp.toPx(),
            )
            drawScope.drawCircle(
                    color = DialHubColor,
                    radius = 3.dp.toPx()
            )
        }
    }
}
