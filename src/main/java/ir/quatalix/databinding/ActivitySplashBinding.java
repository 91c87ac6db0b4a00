/*
 * Exposes the splash screen's single start button, found by id under the given root. Every other
 * binding hook is left empty because the layout has no variables or observed fields.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_splash. */
public class ActivitySplashBinding extends ViewDataBinding {
    @NonNull public final Button startButton;

    /**
     * Tags root with this binding after the lookup, so the binding can later be retrieved from the
     * view itself.
     */
    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.startButton = root.findViewById(R.id.startButton);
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
