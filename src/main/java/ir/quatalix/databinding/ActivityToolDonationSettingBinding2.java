/*
 * Gathers the donation settings screen's controls: a back button, a unit button with its text, a
 * reminder time button with its text, and a reminder switch. Each is found by id once in the
 * constructor. Since no variables are declared, screen code reads and writes these views directly.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_tool_donation_setting. */
public class ActivityToolDonationSettingBinding2 extends ViewDataBinding {
    @NonNull public final Button backButton;
    @NonNull public final Button donationsUnitButton;
    @NonNull public final TextView donationsUnitText;
    @NonNull public final Button reminderTimeButton;
    @NonNull public final TextView reminderTimeText;
    /**
     * Typed as the platform android.widget.Switch. Code that casts or attaches listeners expecting
     * another switch class must use this type.
     */
    @NonNull public final Switch reminderSwitch;

    /**
     * root must contain all six ids, because every lookup is made under it. No fields are
     * observed, so the base class gets a count of 0.
     */
    public ActivityToolDonationSettingBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.backButton = root.findViewById(R.id.backButton);
        this.donationsUnitButton = root.findViewById(R.id.donationsUnitButton);
        this.donationsUnitText = root.findViewById(R.id.donationsUnitText);
        this.reminderTimeButton = root.findViewById(R.id.reminderTimeButton);
        this.reminderTimeText = root.findViewById(R.id.reminderTimeText);
        this.reminderSwitch = root.findViewById(R.id.reminderSwitch);
        setRootTag(root);
    }

    /**
     * No variables exist in this layout, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
