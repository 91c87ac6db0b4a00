/*
 * Holds the views of one row in the user's plan list, looked up once under the row root. The
 * binding has no variables and tracks no fields, so invalidateAll only schedules a rebind that
 * writes nothing.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/item_my_plan. */
public class ItemMyPlanBinding extends ViewDataBinding {
    @NonNull public final ImageView planImage;
    @NonNull public final TextView planName;
    @NonNull public final TextView planStatus;
    @NonNull public final TextView planDay;

    public ItemMyPlanBinding(DataBindingComponent component, View root) {
        // The 0 tells the base class there are no observable fields to listen to, which matches
        // onFieldChange returning false.
        super(component, root, 0);
        this.planImage = root.findViewById(R.id.planImage);
        this.planName = root.findViewById(R.id.planName);
        this.planStatus = root.findViewById(R.id.planStatus);
        this.planDay = root.findViewById(R.id.planDay);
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
