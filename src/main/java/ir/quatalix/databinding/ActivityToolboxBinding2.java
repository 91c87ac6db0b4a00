/*
 * Holds the four entry buttons of the toolbox screen: missedPraysButton, tasbihButton,
 * extraToolButton and donationReminderButton, each found by id under the root. With no layout
 * variables or observed fields, every binding hook is a no-op and screen code attaches click
 * handling to the fields itself.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_toolbox. */
public class ActivityToolboxBinding2 extends ViewDataBinding {
    @NonNull public final Button missedPraysButton;
    @NonNull public final Button tasbihButton;
    @NonNull public final Button extraToolButton;
    @NonNull public final Button donationReminderButton;

    /**
     * All four ids must exist under root. The binding is tagged onto root after the lookups.
     */
    public ActivityToolboxBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.missedPraysButton = root.findViewById(R.id.missedPraysButton);
        this.tasbihButton = root.findViewById(R.id.tasbihButton);
        this.extraToolButton = root.findViewById(R.id.extraToolButton);
        this.donationReminderButton = root.findViewById(R.id.donationReminderButton);
        setRootTag(root);
    }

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
