/*
 * Hosts the authentication flow in a fragment holder and forwards activity results to the
 * fragments nested inside it. The static start launches the screen from any context. onCreate sets
 * the layout and the keyboard mode, and onActivityResult hands each result to every child fragment
 * of whatever fragment is currently in the holder.
 */
package ir.quatalix.views.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import ir.quatalix.R;

import java.util.List;

public final class AuthenticationActivity extends BaseActivity {

    public static final void start(final Context context) {
        final Intent launchIntent = new Intent(context, AuthenticationActivity.class);
        // startActivity from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base call runs first, and the nested fragments then receive the same request code,
        // result code and data.
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = null;

        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.authenticationActivityFragmentHolder);
        if (fragment != null) {
            final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                fragments = childFragmentManager.getFragments();
            }
        }
        // When the holder is empty or has no child fragment manager, the result is not forwarded
        // anywhere.
        if (fragments != null) {
            for (final Fragment f : fragments) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication);

        // ADJUST_PAN shifts the window so the focused input stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
