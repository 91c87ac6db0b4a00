/*
 * Holds the register screen's full name field and confirm button, looked up once under the root. A
 * RegisterViewModel can be attached by setViewModel, or by setVariable with BR.viewModel, and read
 * with getViewModel. No view is written from it, since executeBindings does nothing.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.BR;
import ir.quatalix.R;
import register.RegisterViewModel;

/** Hand-written equivalent of the binding generated for layout/fragment_auth_register. */
public class FragmentAuthRegisterBinding extends ViewDataBinding {
    @NonNull public final AppCompatEditText fullNameEditText;
    @NonNull public final Button confirmButton;
    protected RegisterViewModel mViewModel;

    /**
     * Both ids must exist under root. No fields are observed, hence the 0.
     */
    public FragmentAuthRegisterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.fullNameEditText = root.findViewById(R.id.fullNameEditText);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        setRootTag(root);
    }

    /**
     * Stores the model, possibly null, and requests a rebind.
     */
    public void setViewModel(RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; a wrongly typed value fails the cast, and other ids
        // return false.
        if (BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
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
