/*
 * Serves as a four-argument function object whose behaviour is fixed by kind. Kind 0 shows the
 * contact screen and ignores its arguments. Kind 1 resolves a typeface for paragraph text. Any
 * other kind starts a text selection at a touch point. The meaning and type of value and of each
 * argument depend on kind, and every branch casts them.
 */
package app.home

import android.graphics.Typeface
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList
import app.contact.showContactScreen

/**
 * value must match kind: a () -> Unit for 0, AndroidParagraphIntrinsics for 1, and
 * SelectionManager otherwise. A mismatch fails with ClassCastException at the cast.
 */
internal class MultiRouteLambda(
    private val kind: Int,
    private val value: Any
) : (Any?, Any?, Any?, Any?) -> Any {
    public override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
        when (this.kind) {
            0 -> {
                val ctaClick = this.value as () -> Unit
                showContactScreen(ctaClick)
                return Unit
            }
            1 -> {
                var intrinsics = this.value as AndroidParagraphIntrinsics
                // Only the font family may be null. A null weight, style or synthesis fails its
                // non-null cast.
                var fontFamily = first as FontFamily?
                var fontWeight = second as FontWeight
                var fontStyle = third as FontStyle
                var fontSynthesis = fourth as FontSynthesis
                var result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl).resolve(
                    fontFamily,
                    fontWeight,
                    fontStyle,
                    fontSynthesis
                )
                // Results that may still change are tracked so the paragraph can notice updates.
                var typeface = if (result !is TypefaceResult.Immutable) {
                    // The tracker is built from the result and the current list head, then stored
                    // as the new head. Each mutable result therefore pushes one node onto
                    // intrinsics.resolvedTypefaces.
                    val tracker = TypefaceDirtyTrackerLinkedList(result, intrinsics.resolvedTypefaces)
                    intrinsics.resolvedTypefaces = tracker
                    tracker.typeface
                } else {
                    // Immutable results return their Typeface directly and add nothing to the
                    // list.
                    result.value as Typeface
                }
                return typeface
            }
            else -> {
                var manager = this.value as SelectionManager
                var isInTouchMode = first as Boolean
                var layoutCoordinates = second as LayoutCoordinates
                var rawPosition = third as Offset
                var adjustment = fourth as SelectionAdjustment
                var width = layoutCoordinates.size.width.toFloat()
                var height = layoutCoordinates.size.height.toFloat()
                // Example: with a 100 by 50 layout, (120, -5) becomes (100, 0), while (30, 20) is
                // used unchanged.
                var position = rawPosition
                // Positions outside the layout bounds are clamped onto them.
                if (!(position.x in 0.0f..width && position.y in 0.0f..height)) {
                    position = Offset(
                        position.x.coerceIn(0.0f, width),
                        position.y.coerceIn(0.0f, height)
                    )
                }
                var positionInContainer = manager.convertToContainerCoordinates(layoutCoordinates, position)
                // If the container position is unspecified, the manager is left untouched, and
                // Unit is still returned.
                if (positionInContainer.isSpecified) {
                    manager.isInTouchMode = isInTouchMode
                    // The old layout is cleared first. The selection is then updated from this
                    // point with no end position (Offset.Unspecified), and focus is requested
                    // afterwards.
                    manager.previousSelectionLayout = null
                    manager.updateSelection(positionInContainer, Offset.Unspecified, false, adjustment)
                    manager.focusRequester.requestFocus()
                    manager.showToolbar = false
                    manager.u = true
                }
                return Unit
            }
        }
    }
}
