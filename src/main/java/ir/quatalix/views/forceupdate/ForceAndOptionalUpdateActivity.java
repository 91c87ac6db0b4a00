/*
 * Shows the update prompt layout and uses the isForceUpdate intent extra to decide whether the
 * ignore button is offered. Both buttons then get listeners, each built with this activity and an
 * integer argument.
 */
package ir.quatalix.views.forceupdate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseActivity;

import common.ClickListener;

import ir.quatalix.databinding.ActivityForceAndOptionalUpdateBinding;

import ir.quatalix.R;

import update.UpdateClickListener;

public final class ForceAndOptionalUpdateActivity extends BaseActivity {
    public static final int NO_FLAGS;
    public ActivityForceAndOptionalUpdateBinding binding;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_force_and_optional_update);
        binding = (ActivityForceAndOptionalUpdateBinding) contentBinding;
        Intent intent = getIntent();
        // With no intent, the ignore button keeps whatever visibility the layout gives it. A
        // missing extra defaults to false, which is treated as an optional update.
        if (intent != null) {
            // A forced update cannot be skipped, so the ignore button is hidden
            if (intent.getBooleanExtra("isForceUpdate", false)) {
                // INVISIBLE keeps the button's layout space instead of collapsing as GONE would.
                getBinding().ignoreUpdateButton.setVisibility(View.INVISIBLE);
            } else {
                getBinding().ignoreUpdateButton.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached whatever the intent says, so the ignore button has one even while
        // it is hidden.
        getBinding().updateButton.setOnClickListener(new ClickListener(this, 4));
        getBinding().ignoreUpdateButton.setOnClickListener(new UpdateClickListener(this, 2));
    }

    public final ActivityForceAndOptionalUpdateBinding getBinding() {
        return binding;
    }
}
