/*
 * Forwards the platform's splash-screen exit callback, with its SplashScreenView, to the static
 * MainActivity.removeSplashScreen. That method handles everything about the exit.
 */
package app.bind;

import android.window.SplashScreen;
import android.window.SplashScreenView;
import ir.quatalix.app.MainActivity;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override // android.window.SplashScreen.OnExitAnimationListener
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        MainActivity.removeSplashScreen(splashScreenView);
    }
}
