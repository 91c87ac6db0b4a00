/*
 * Draws one navigation destination chosen by screenKind and gives each screen its callbacks. Most
 * callbacks are NavigateAction objects holding the controller and a numeric code. Each is created
 * inside remember keyed only on the controller, so recomposition keeps the same instance and a new
 * controller rebuilds it. Kinds 6 and 11 read a title from the back stack entry, and kinds 8 and 9
 * also navigate to Register4Route themselves.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.alriren.NavigateAction
import app.alriren.NavigateAction2
import app.calendar.membersScreen
import app.content.AboutScreen
import app.content.FaqScreen
import app.content.TermsScreen
import app.profile.ProfileContent
import app.plans.settingsScreen
import app.auth.signup.SignupScreen
import app.auth.signup.OtpVerificationScreen
import app.auth.signup.ProfileCompletionScreen
import app.features.FeatureScreen
import ir.quatalix.app.navigation.ComingSoonRoute
import ir.quatalix.app.navigation.Register4Route

/**
 * screenKind has branches for 0 through 11. Any other value, negatives included, falls to the else
 * branch and shows TermsScreen.
 */
internal class RouteScreenContent(
    private val navController: NavController,
    private val screenKind: Int
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        when (this.screenKind) {
            0 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 3)
                }
                membersScreen(navigate)
            }
            1 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 13)
                }
                // FAQ gets two actions with different codes, 13 for contact and 14 for ticket,
                // passed by parameter name.
                var ticketClick = remember(this.navController) {
                    NavigateAction(this.navController, 14)
                }
                FaqScreen(contactClick = navigate, ticketClick = ticketClick)
            }
            2 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 15)
                }
                // About follows the same pattern with codes 15 and 16.
                var detailsClick = remember(this.navController) {
                    NavigateAction(this.navController, 16)
                }
                AboutScreen(contactClick = navigate, detailsClick = detailsClick)
            }
            3 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 2)
                }
                TermsScreen(onNavigate = navigate)
            }
            4 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 12)
                }
                ProfileContent(onBack = navigate)
            }
            5 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 4)
                }
                settingsScreen(navigate)
            }
            6 -> {
                // toRoute decodes the entry's arguments into ComingSoonRoute on every
                // recomposition, not inside remember, so the title always follows the entry being
                // shown.
                var titleRes = entry.toRoute<ComingSoonRoute>().titleRes
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 18)
                }
                TitledScreen(titleRes = titleRes, onNavigate = navigate)
            }
            7 -> {
                var contactClick = remember(this.navController) {
                    NavigateAction(this.navController, 25)
                }
                // Contact and call-to-action on the feature screen use consecutive codes 25 and
                // 26.
                var ctaClick = remember(this.navController) {
                    NavigateAction(this.navController, 26)
                }
                FeatureScreen(contactClick = contactClick, ctaClick = ctaClick)
            }
            8 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 27)
                }
                var ctaClick = remember(this.navController) {
                    NavigateAction(this.navController, 28)
                }
                // Codes are read by the class they are passed to: NavigateAction2 code 11 hands the
                // requested code on to the code step, unlike NavigateAction code 11.
                var phoneClick = remember(this.navController) { NavigateAction2(this.navController, 11) }
                // The screen supplies both names, and they travel inside the route. For example,
                // ("A", "B") navigates to Register4Route("A", "B").
                var registrationStep = remember(this.navController) {
                    { firstName: String, lastName: String -> this.navController.navigate(Register4Route(firstName, lastName)) }
                }
                var loginClick = remember(this.navController) {
                    NavigateAction(this.navController, 29)
                }
                // Sign-up gets five callbacks. Back, terms and signed-in use NavigateAction codes
                // 27, 28 and 29; code requests go through NavigateAction2; and Google new users go
                // to the name step.
                SignupScreen(onBack = navigate, onTerms = ctaClick, onCodeRequested = phoneClick, onGoogleNewUser = registrationStep, onSignedIn = loginClick)
            }
            9 -> {
                // Back to the number, on to the name step, or into the app with sign-up cleared.
                var editPhoneClick = remember(this.navController) {
                    // Code 27 is also sign-up's onBack, so leaving either screen runs the same
                    // action.
                    NavigateAction(this.navController, 27)
                }
                // Despite its name, this lambda is passed as onCompleteProfile and opens
                // Register4Route with default arguments, unlike kind 8, which passes names.
                var resendOtpClick = remember(this.navController) {
                    { this.navController.navigate(Register4Route()) }
                }
                var verifyOtpClick = remember(this.navController) {
                    // Code 23 is shared with kind 10, so a verified code and a completed profile
                    // end in the same navigation.
                    NavigateAction(this.navController, 23)
                }
                OtpVerificationScreen(onBack = editPhoneClick, onCompleteProfile = resendOtpClick, onSignedIn = verifyOtpClick)
            }
            10 -> {
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 23)
                }
                ProfileCompletionScreen(onDone = navigate)
            }
            11 -> {
                // This draws the same TitledScreen as kind 6, for the outer graph.
                var titleRes = entry.toRoute<ComingSoonRoute>().titleRes
                // Kind 6 and kind 11 both use code 18, so their back behaviour matches.
                var navigate = remember(this.navController) {
                    NavigateAction(this.navController, 18)
                }
                TitledScreen(titleRes = titleRes, onNavigate = navigate)
            }
            else -> {
                // Like kind 3 this shows TermsScreen, for the outer graph.
                var navigate = remember(this.navController) {
                    // Code 2 matches kind 3, so both terms entries navigate alike.
                    NavigateAction(this.navController, 2)
                }
                TermsScreen(onNavigate = navigate)
            }
        }
    }
}
