package app.theme

import androidx.compose.ui.graphics.Color

/*
 * Fixed colours of the brand gradient cards (the charity total, the sign-up welcome), the same in
 * light and dark.
 */

/** Where the brand gradient starts: the light theme's primary. */
val GradientStart = Color(0xFF065F46)

/** Where the brand gradient ends. */
val GradientEnd = Color(0xFF002E1F)

/** A light accent on the dark gradient and dark backgrounds. */
val Highlight = Color(0xFFA7F3D0)

/** Icons on the gradient. */
val IconHighlight = Color(0xFFF59E0B)

/** Buttons on the gradient, under dark amber text. */
val ButtonContainer = Color(0xFFFCD34D)
