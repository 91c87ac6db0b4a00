/*
 * Binds the donation reminder screen: a text for the total, an edit text for an amount, a
 * suggestions container, and add and settings buttons. The views are looked up once. Since nothing
 * is observed, showing the total or reading the amount is left to screen code through these
 * fields.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_tools_donation_reminder. */
public class ActivityToolsDonationReminderBinding extends ViewDataBinding {
    @NonNull public final TextView donationTotalText;
    @NonNull public final AppCompatEditText amountEditText;
    @NonNull public final LinearLayout suggestedLayout;
    @NonNull public final Button addButton;
    @NonNull public final Button settingsButton;

    /**
     * Each lookup is made under root, so root must be the inflated layout with these five ids. The
     * 0 means no observed fields.
     */
    public ActivityToolsDonationReminderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.donationTotalText = root.findViewById(R.id.donationTotalText);
        this.amountEditText = root.findViewById(R.id.amountEditText);
        this.suggestedLayout = root.findViewById(R.id.suggestedLayout);
        this.addButton = root.findViewById(R.id.addButton);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        setRootTag(root);
    }

    /**
     * Returns false for every id because the layout declares no variables.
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
