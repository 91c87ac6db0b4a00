/*
 * Exposes one LinearLayout that the FAQ screen fills, found by id in the inflated root. No
 * variable is accepted and executeBindings writes nothing, so every entry must be added to
 * faqsLayout by the caller.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_more_faq. */
public class ActivityMoreFaqBinding extends ViewDataBinding {
    @NonNull public final LinearLayout faqsLayout;

    public ActivityMoreFaqBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // This must match R.id.faqsLayout in the layout, or the field is null despite the @NonNull
        // annotation.
        this.faqsLayout = root.findViewById(R.id.faqsLayout);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, for every variable id.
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
