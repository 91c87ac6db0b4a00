/*
 * Hosts a screen of four tool buttons. onCreate inflates the layout through data binding, keeps
 * the binding in a field and gives each button its own click listener. Three listeners are built
 * from this activity and a number, and the fourth is a shared static listener.
 */
package ir.quatalix.views.tools;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import ir.quatalix.databinding.ActivityToolboxBinding2;

import ir.quatalix.R;

import base.BaseActivity;

import handlers.ToolClickHandler;

import listeners.ToolClickListener;

import actions.ToolClickAction;

import events.SharedClickListener;

public final class ToolboxActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays null until onCreate assigns it, so getBinding returns null before then.
     */
    public ActivityToolboxBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var bindingView = DataBindingUtil.setContentView(
            this, R.layout.activity_toolbox
        );

        // The cast throws ClassCastException if the layout produces a different binding type.
        binding = (ActivityToolboxBinding2) bindingView;
        // Lets any LiveData expressions in the layout follow this activity's lifecycle.
        getBinding().setLifecycleOwner(this);

        getBinding().missedPraysButton.setOnClickListener(
            new ToolClickListener(this, 14)
        );

        getBinding().tasbihButton.setOnClickListener(
            new ToolClickHandler(this, 12)
        );

        getBinding().extraToolButton.setOnClickListener(
            SharedClickListener.TOOLBOX_LISTENER
        );

        getBinding().donationReminderButton.setOnClickListener(
            new ToolClickAction(this, 12)
        );


    }

    public ActivityToolboxBinding2 getBinding() {
        return binding;
    }
}
