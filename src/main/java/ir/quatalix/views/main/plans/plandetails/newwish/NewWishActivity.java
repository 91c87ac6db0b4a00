/*
 * Builds the screen for adding or editing a wish. It inflates the layout through data binding and
 * copies the intent extras into the view model: the two target ids, the plan name, the name and
 * the wish. It then wires the submit button and two view-model observers, fills the text fields,
 * and labels the submit button by mode. Edit mode depends only on whether a userPlanId extra was
 * supplied.
 */
package ir.quatalix.views.main.plans.plandetails.newwish;

import android.os.Bundle;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import ir.quatalix.databinding.ActivityNewWishBinding2;

import ir.quatalix.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import newwish.NewWishViewModel;

import click.ClickListener;

import base.BaseActivity;

import observer.LiveDataObserver;

import valueobserver.LiveDataValueObserver;

/**
 * Screen for entering a new wish or editing an existing one.
 */
public final class NewWishActivity extends BaseActivity {
    /**
     * Created on first access with no locking, so it should only be reached from the main thread;
     * Koin resolves the view model with this activity as its owner.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(NewWishViewModel.class), null, this, null, null, null).getValue());
    /**
     * Assigned in onCreate; read it through getBinding, which throws if it is read before that.
     */
    public ActivityNewWishBinding2 binding;
    /**
     * Set at the end of onCreate: true when editTargetId came from the extras.
     */
    public boolean isEditMode;

    public final NewWishViewModel getViewModel() {
        return (NewWishViewModel) viewModel$delegate.getValue();
    }

    public static final int DEFAULT_ID = 0;

    public final ActivityNewWishBinding2 getBinding() {
        ActivityNewWishBinding2 activityNewWishBinding = binding;
        if (activityNewWishBinding != null) {
            return activityNewWishBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before any getBinding call below, or getBinding throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_wish);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives null, which later selects create mode; a value of another type
            // under these keys would throw ClassCastException.
            getViewModel().editTargetId = (Long) extras.get("userPlanId");
            getViewModel().editTargetPlanId = (Long) extras.get("planId");
            NewWishViewModel viewModel = getViewModel();
            // A missing plan name, name or wish falls back to an empty string, so the text fields
            // never receive null.
            String string = extras.getString("planName");
            if (string == null) {
                string = "";
            }
            viewModel.planName = string;
            NewWishViewModel viewModel2 = getViewModel();
            String string2 = extras.getString("name");
            if (string2 == null) {
                string2 = "";
            }
            viewModel2.setName(string2);
            NewWishViewModel viewModel3 = getViewModel();
            String string3 = extras.getString("wish");
            viewModel3.setWish(string3 != null ? string3 : "");
        }
        getBinding().submitButton.setOnClickListener(new ClickListener(this, 7));
        getViewModel().onAlert.observe(this, new LiveDataObserver(this, 6));
        getViewModel().saved.observe(this, new LiveDataValueObserver(this, 4));
        // The fields are filled after the extras are copied; with no extras they show the view
        // model's existing values.
        getBinding().planNameText.setText(getViewModel().planName);
        getBinding().wishText.setText(getViewModel().wish);
        getBinding().nameText.setText(getViewModel().name);
        Button button = getBinding().submitButton;
        // Example: extras with userPlanId 42 give edit mode and the text_edit label; no extras, or
        // no userPlanId, give the sign_in label.
        if (getViewModel().editTargetId == null) {
            isEditMode = false;
            button.setText(getString(R.string.sign_in));
        } else {
            isEditMode = true;
            button.setText(getString(R.string.text_edit));
        }
    }
}
