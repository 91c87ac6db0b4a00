/*
 * Draws one row of the hifz category list: a tinted square badge holding the topic icon chosen by
 * index, the category name above a verse count, and a trailing circular arrow. All four values are
 * fixed at construction. The row is drawn by calling the instance as a composable, as in
 * HifzCategoryCard(...)(), so the caller builds and invokes it within its own composition.
 */
package app.alriren

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import app.jobs.localizeDigits
import app.theme.LocalAppColors as LocalExtendedColors
import ir.quatalix.R
import ir.quatalix.app.feature.hifz.HifzCategory

class HifzCategoryCard(
    private val color: Color,
    private val index: Int,
    private val category: HifzCategory,
    private val verseCount: Int
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tinted icon badge for the category.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(this@HifzCategoryCard.color.copy(alpha = 0.08f))
                    .border(1.dp, this@HifzCategoryCard.color.copy(alpha = 0.2f), RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                // index is used directly as an array position, so a value outside topicIcons
                // throws; the list caller wraps category ids with floorMod to keep it in range.
                // The description is null, so the name text is left to identify the row.
                Icon(
                    painter = painterResource(topicIcons[index]),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = this@HifzCategoryCard.color
                )
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) comes from the enclosing Row scope: the text column takes the width left
            // after the 44dp badge, 12dp spacer and 32dp arrow, so a long name wraps instead of
            // pushing the arrow out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = this@HifzCategoryCard.category.name,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // The count is turned into a string and passed through localizeDigits before being
                // formatted into hifz_verse_count, so its digits follow that helper.
                Text(
                    text = stringResource(R.string.hifz_verse_count, localizeDigits(verseCount.toString())),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(LocalExtendedColors.current.subtleBackground),
                contentAlignment = Alignment.Center
            ) {
                // The auto-mirrored arrow flips with layout direction: it points left in
                // left-to-right layouts and right in right-to-left ones.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
