/*
 * Holds the text views of one wish row, found by id under the row root. It has no layout variables
 * and observes nothing, so it serves only as a holder of view references that the row's owner
 * fills.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/item_wish. */
public class ItemWishBinding extends ViewDataBinding {
    @NonNull public final TextView wishName;
    @NonNull public final TextView wishDesc;
    @NonNull public final TextView wishDate;

    public ItemWishBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.wishName = root.findViewById(R.id.wishName);
        this.wishDesc = root.findViewById(R.id.wishDesc);
        this.wishDate = root.findViewById(R.id.wishDate);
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
