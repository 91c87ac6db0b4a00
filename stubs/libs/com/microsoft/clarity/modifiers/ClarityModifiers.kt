// Stand-in for the Microsoft Clarity SDK's Compose modifiers: nothing is recorded, so nothing needs masking.
package com.microsoft.clarity.modifiers

import androidx.compose.ui.Modifier

/** Marks content that recordings must hide; the stand-in records nothing. */
fun Modifier.clarityMask(): Modifier = this
