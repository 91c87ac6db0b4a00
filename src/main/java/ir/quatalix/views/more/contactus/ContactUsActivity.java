/*
 * Builds the contact-us screen. onCreate inflates the data-binding layout and gives it this
 * activity as lifecycle owner. It also gives the layout the view model supplied by Koin. It then
 * wires four buttons to listener objects and observes the view model's sendState and errorState.
 * Each listener and observer receives this activity plus a numeric argument.
 */
package ir.quatalix.views.more.contactus;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import ir.quatalix.databinding.ActivityMoreContactUsBinding;


import ir.quatalix.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ob.ContactUsViewModel;

import pa.ContactClickListener;

import ma.InviteClickListener;

import va.IndexClickListener;

import ua.PositionClickListener;
import ua.IndexObserver;

import xa.FlagObserver;

import base.BaseActivity;

import kotlin.Lazy;

public final class ContactUsActivity extends BaseActivity {

    public ActivityMoreContactUsBinding binding;
    /**
     * Resolved on the first getValue call through Koin's viewModelForClass, with this activity as
     * owner. The NONE mode skips locking, so the first read must come from one thread; here that
     * is the main thread in onCreate.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this,
            Reflection.getOrCreateKotlinClass(ContactUsViewModel.class), null, this, null,
            null, null).getValue());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_contact_us);
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout update while
        // the activity is started. Without it they keep their initial values.
        getBinding().setLifecycleOwner(this);
        getBinding().setViewModel(getViewModel());

        getBinding().sendButton.setOnClickListener(new ContactClickListener(this, 9));
        getBinding().callButton.setOnClickListener(new InviteClickListener(this, 11));
        getBinding().backButton.setOnClickListener(new IndexClickListener(this, 8));
        getBinding().emailButton.setOnClickListener(new PositionClickListener(this, 3));

        // Both observers are tied to this activity's lifecycle, so they only fire while it is
        // started and are removed when it is destroyed.
        getViewModel().sendState.observe(this, new IndexObserver(this, 8));
        getViewModel().errorState.observe(this, new FlagObserver(this, 8));

    }

    /**
     * Returns the binding assigned in onCreate. Calling it earlier throws
     * UninitializedPropertyAccessException, so the trailing throw null is never reached.
     */
    public final ActivityMoreContactUsBinding getBinding() {
        ActivityMoreContactUsBinding activityContactUsBinding = this.binding;
        if (activityContactUsBinding != null) {
            return activityContactUsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ContactUsViewModel getViewModel() {
        return (ContactUsViewModel) this.viewModel.getValue();
    }

}
