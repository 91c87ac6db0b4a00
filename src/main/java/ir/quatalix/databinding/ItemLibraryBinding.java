/*
 * Holds the image and name views of one library list row, found once by id under the row's root.
 * It carries no variables or observed fields, so the overrides report nothing to bind, and rebind
 * requests change no view.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/item_library. */
public class ItemLibraryBinding extends ViewDataBinding {
    @NonNull public final ImageView libraryImage;
    @NonNull public final TextView libraryName;

    public ItemLibraryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.libraryImage = root.findViewById(R.id.libraryImage);
        this.libraryName = root.findViewById(R.id.libraryName);
        // Tags the row root with this binding so the binding can be fetched again from the view.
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
