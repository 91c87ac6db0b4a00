/*
 * Displays a text field's digits through DigitUtils.localizeDigits for the given Language, while
 * the edited text keeps its original characters.
 */
package app.auth.signup

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.social.Language
import platform.android.DigitUtils

class DigitTransformation(val digitMap: Language) : VisualTransformation {
    /**
     * OffsetMapping.Identity assumes localizing leaves the text length unchanged, with one output
     * character for each input character.
     */
    override fun filter(text: AnnotatedString): TransformedText =
        TransformedText(
            AnnotatedString(DigitUtils.localizeDigits(text.text, digitMap)),
            OffsetMapping.Identity,
        )

    override fun equals(other: Any?) = other is DigitTransformation && other.digitMap === digitMap

    override fun hashCode() = digitMap.hashCode()
}
