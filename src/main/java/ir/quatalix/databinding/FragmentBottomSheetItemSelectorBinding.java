/*
 * Holds no view references. The constructor only tags the root with this binding, and every hook
 * reports no variables, no observed fields and no pending work, so callers reach anything inside
 * the item selector sheet through the root view itself.
 */
package ir.quatalix.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/fragment_bottom_sheet_item_selector. */
public class FragmentBottomSheetItemSelectorBinding extends ViewDataBinding {


    /**
     * The 0 means no observed fields. The root is tagged so the binding can be found from it.
     */
    public FragmentBottomSheetItemSelectorBinding(DataBindingComponent component, View root) {
        super(component, root, 0);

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
