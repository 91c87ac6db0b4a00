/*
 * Holds the image and title views of one slide, each fetched once by id under the root the caller
 * inflated. It takes no variables and observes no fields, so setVariable and onFieldChange return
 * false and executeBindings is empty.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/item_slide. */
public class ItemSlideBinding extends ViewDataBinding {
    @NonNull public final ImageView slideImage;
    @NonNull public final TextView slideTitle;

    public ItemSlideBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.slideImage = root.findViewById(R.id.slideImage);
        this.slideTitle = root.findViewById(R.id.slideTitle);
        // Registers this binding as the root's tag after all fields are assigned.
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
