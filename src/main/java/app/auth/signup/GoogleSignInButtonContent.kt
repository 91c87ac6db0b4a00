/*
 * Draws the inside of the Google sign-in button as a RowScope extension: while loading it shows
 * only a 20 dp spinner in the theme's primary colour, otherwise the Google icon followed by the
 * label.
 */
package app.auth.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ir.quatalix.R

/**
 * Content of the Google sign-in button: a spinner while [loading], otherwise the
 * Google icon with its label.
 */
@Composable
fun RowScope.GoogleSignInButtonContent(
    loading: Boolean,
    theme: AppColors,
) {
    if (loading) {
        // The spinner is the same 20 dp size as the icon it stands in for.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = theme.primary,
            strokeWidth = 2.dp,
        )
    } else {
        // The icon has no content description, so the Text beside it is what accessibility
        // services read.
        Image(
            painter = painterResource(R.drawable.ic_google_g),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.google_sign_in),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
