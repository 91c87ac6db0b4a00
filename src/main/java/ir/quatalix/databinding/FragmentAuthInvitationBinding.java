/*
 * Wraps the invitation screen's number entry form: a back button, a CountryCodePicker, a number
 * field and a confirm button. An InvitationViewModel can be stored through setViewModel, or
 * through setVariable with BR.viewModel, and read back with getViewModel. executeBindings writes
 * nothing to the views, so the model is only held for screen code to reach.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hbb20.CountryCodePicker;
import invitation.InvitationViewModel;
import ir.quatalix.BR;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/fragment_auth_invitation. */
public class FragmentAuthInvitationBinding extends ViewDataBinding {
    @NonNull public final Button backButton;
    @NonNull public final CountryCodePicker countryCodePicker;
    @NonNull public final AppCompatEditText enterNumberEditText;
    @NonNull public final Button confirmButton;
    protected InvitationViewModel mViewModel;

    /**
     * Each of the four ids is looked up under root. The 0 passed on means no observed fields,
     * matching onFieldChange always returning false.
     */
    public FragmentAuthInvitationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.backButton = root.findViewById(R.id.backButton);
        this.countryCodePicker = root.findViewById(R.id.countryCodePicker);
        this.enterNumberEditText = root.findViewById(R.id.enterNumberEditText);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        setRootTag(root);
    }

    /**
     * Stores the model, which may be null, and asks for a rebind.
     */
    public void setViewModel(InvitationViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public InvitationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value that is not an InvitationViewModel fails the cast with ClassCastException. Ids
        // other than BR.viewModel return false.
        if (BR.viewModel == variableId) {
            setViewModel((InvitationViewModel) variable);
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
