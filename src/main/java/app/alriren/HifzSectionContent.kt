/*
 * Renders one of three sections of the memorisation intro screen from a decoded HifzContent, with
 * mode selecting the section. Mode 0 shows localized markdown paragraphs, and mode 1 shows a card
 * for each virtue. Any other mode shows the topic and verse counts side by side. Each instance
 * draws a single section.
 */
package app.alriren

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.format.localizeDigits
import app.social.AppConfig
import app.theme.AppTheme
import ir.quatalix.R
import ir.quatalix.app.feature.hifz.HifzContent

class HifzSectionContent(
    private val content: HifzContent,
    private val mode: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (mode) {
            0 -> { // paragraphs in the user's language, falling back to Persian
                val paragraphs = content.paragraphs
                // The composition local must hold an AppConfig, or the cast throws. The enum name,
                // lowercased, is used as the map key. For example, Language.AR looks up "ar", then
                // falls back to "fa", and shows empty text if neither key exists.
                val lang = (AppTheme.localLayoutStyle.current as AppConfig).language.name.lowercase()
                renderMarkdown(paragraphs[lang] ?: paragraphs["fa"] ?: "")
            }
            1 -> { // virtues
                val virtues = content.virtues
                // Virtues are shown in list order, and an empty list renders nothing.
                for (virtue in virtues) {
                    renderVirtueCard(virtue)
                }
            }
            else -> { // topic and verse counts
                // SpaceBetween pushes the two counts to opposite edges. The horizontal padding
                // keeps them 4dp away from the container bounds.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Counts pass through localizeDigits before being inserted into the format
                    // strings, so the digits match the current locale.
                    Text(
                        text = stringResource(
                            R.string.hifz_topics_count,
                            localizeDigits(content.topics.size.toString()),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                    Text(
                        text = stringResource(
                            R.string.hifz_verse_count,
                            localizeDigits(content.verses.size.toString()),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}
