/*
 * Holds direct references to the new-wish screen's plan name text, two edit texts and submit
 * button, each found once by id under the given root. No layout variables or observed fields
 * exist, so every bind-time hook reports nothing to do and screen code works with the fields
 * directly.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_new_wish. */
public class ActivityNewWishBinding2 extends ViewDataBinding {
    @NonNull public final TextView planNameText;
    @NonNull public final AppCompatEditText nameText;
    @NonNull public final AppCompatEditText wishText;
    @NonNull public final Button submitButton;

    /**
     * Each lookup searches under root, so root must be the inflated layout that holds all four
     * ids. setRootTag then attaches this binding to root so it can be fetched back from the view.
     */
    public ActivityNewWishBinding2(DataBindingComponent component, View root) {
        // The 0 given to the base constructor is the number of observed fields; it matches
        // onFieldChange always returning false.
        super(component, root, 0);
        this.planNameText = root.findViewById(R.id.planNameText);
        this.nameText = root.findViewById(R.id.nameText);
        this.wishText = root.findViewById(R.id.wishText);
        this.submitButton = root.findViewById(R.id.submitButton);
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
