/*
 * Runs the splash screen. onCreate binds the layout, wires the start button and observes the view
 * model's userInfo and versionInfo. Every onResume calls checkAppVersion, which requests version
 * information on the first pass and user information on later ones. Both repositories write their
 * results into the LiveData observed here.
 */
package ir.quatalix.views.splash;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import ir.quatalix.databinding.ActivitySplashBinding;


import ir.quatalix.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import pa.ContactClickListener;

import base.BaseActivity;

import tb.SplashViewModel;

import ua.ValueObserver;

import wa.StateObserver;

import kotlin.Lazy;

public final class SplashActivity extends BaseActivity {

    public ActivitySplashBinding binding;

    /**
     * Created lazily through Koin with this activity as owner. The NONE mode means no locking,
     * which is acceptable because access happens on the main thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this,
            Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, this, null,
            null, null).getValue());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        getBinding().startButton.setOnClickListener(new ContactClickListener(this, 11));

        // Observers are registered in onCreate, before the first request made from onResume, and
        // are bound to this activity's lifecycle.
        getViewModel().userInfo.observe(this, new StateObserver(this, 8));
        getViewModel().versionInfo.observe(this, new ValueObserver(this, 9));

    }



    // The version is checked once; after that the user information is loaded
    public final void checkAppVersion() {
        if (!getViewModel().versionChecked) {
            // The flag is set before the request and lives in the view model. A second resume
            // while the call is pending, or after a rotation, therefore goes to
            // loadUserInformation instead of requesting the version again.
            getViewModel().versionChecked = true;
            SplashViewModel splashViewModel = getViewModel();
            splashViewModel.appRepository.getApplicationVersionInformation(splashViewModel.versionInfo);
        } else {
            loadUserInformation();
        }
    }



    public final void loadUserInformation() {
        SplashViewModel splashViewModel = getViewModel();
        // Fetches user info into userInfo. This runs on every resume after the first, so each
        // later resume repeats the request.
        splashViewModel.userRepository.getUserInformation(splashViewModel.userInfo);
    }

    public final ActivitySplashBinding getBinding() {
        ActivitySplashBinding activitySplashBinding = this.binding;
        if (activitySplashBinding != null) {
            return activitySplashBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final SplashViewModel getViewModel() {
        return (SplashViewModel) this.viewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAppVersion();
    }

}
