/*
 * Renders one row of a lazy list of reading blocks, taking the element at index from a list whose
 * element type must match kind. Both branches draw the block's Arabic and Persian text in the
 * owner's reader style, full width, padded 16 dp, over a background chosen from the row index and
 * the owner's highlight.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ir.quatalix.app.feature.library.TextBlock
import ir.quatalix.app.feature.library.VerseBlock

class BlockContentLambda(
    val blocks: List<Any>,
    val owner: ReaderStyle,
    val kind: Int,
) {
    // Item content of the block list; kind 0 shows text blocks, any other kind verse blocks.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // The cast throws if the element at index is not a TextBlock, so a kind 0 list
                // must hold only text blocks; index must lie within blocks.
                val block = blocks[index] as TextBlock
                Column(
                    Modifier.fillMaxWidth()
                        .background(blockBackground(index, owner.highlight), RectangleShape)
                        .padding(16.dp)
                ) {
                    // Only blocks whose kind equals "note" exactly are drawn as titles.
                    PersianArabicText(
                        arabic = block.arabic, persian = block.persian, style = owner,
                        isTitle = block.kind == "note",
                    )
                }
            }
            else -> {
                val block = blocks[index] as VerseBlock
                // Background and padding go on the text itself rather than on a wrapping Column,
                // and no title flag is passed.
                PersianArabicText(
                    arabic = block.arabic, persian = block.persian, style = owner,
                    modifier = Modifier.fillMaxWidth()
                        .background(blockBackground(index, owner.highlight), RectangleShape)
                        .padding(16.dp),
                )
            }
        }
    }
}
