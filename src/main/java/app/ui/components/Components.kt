/*
 * Compose building blocks for the sign-up steps: a themed one-line text field, a back arrow, a
 * pill-shaped chip and a four-segment progress bar. Each reads its colours from the LocalAppColors
 * composition local instead of taking them as arguments, so it follows whatever AppColors the
 * enclosing screen provides. None of them keeps state: the text field's value lives with its
 * caller and comes back through onValueChange.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/*
 * The sign-up steps' parts, written from their callers in app.auth.signup.SignupScreens.
 */

/** A one-line text field with its [label] above, [placeholder] inside and an icon at each end. */
@Composable
fun AppTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    leadingIcon: ImageVector,
    trailingIcon: ImageVector,
    imeAction: ImeAction = ImeAction.Next,
) {
    // The leading icon uses the primary colour, and the placeholder and trailing icon share
    // textMuted. Only the focused border, unfocused border and unfocused container colours are
    // overridden; the rest keep the Material defaults.
    val colors = LocalAppColors.current
    // The IME action defaults to Next, so the keyboard shows a Next key; pass Done or another
    // ImeAction for a step's last field.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = { Text(placeholder, color = colors.textMuted) },
        leadingIcon = { Icon(leadingIcon, contentDescription = null, tint = colors.primary) },
        trailingIcon = { Icon(trailingIcon, contentDescription = null, tint = colors.textMuted) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = imeAction),
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colors.primary,
            unfocusedBorderColor = colors.border,
            unfocusedContainerColor = colors.inputBackground,
        ),
    )
}

/** The back arrow at a step's start; it turns with the layout direction. */
@Composable
fun BackButton(onClick: () -> Unit, contentDescription: String?) {
    // A null contentDescription leaves the arrow without a spoken label for accessibility
    // services.
    IconButton(onClick = onClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = contentDescription)
    }
}

/** A round-ended chip on [background]: [icon], if any, then [content]. */
@Composable
fun IconCircle(icon: ImageVector?, background: Color, content: @Composable RowScope.() -> Unit) {
    // Clip comes before background so the fill takes the pill shape; padding comes last, inside
    // the fill, so the chip extends 12 dp on each side around its content.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(background)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon the row holds only the content, so spacedBy adds no leading 4 dp gap.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = LocalAppColors.current.primary)
        }
        content()
    }
}

/** Sign-up's four steps as four bars; the first [step] are filled. */
@Composable
fun StepProgressBar(step: Int, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Bar i is filled when i <= step: step 2 fills bars 1 and 2, step 0 or below fills none,
        // and any step from 4 up fills all four.
        for (index in 1..4) {
            Box(
                Modifier
                    .weight(1f)
                    .height(4.dp)
                    .clip(CircleShape)
                    .background(if (index <= step) colors.primary else colors.progressTrack),
            )
        }
    }
}
