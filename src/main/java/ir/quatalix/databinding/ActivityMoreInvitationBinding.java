/*
 * Exposes the invite screen's two count texts, phone field and two buttons, found by id, and holds
 * an InvitationViewModel variable. Setting it stores the model and requests a rebind.
 * executeBindings is empty, so the counts, the phone text and the button listeners are still
 * written by the caller.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.BR;
import ir.quatalix.R;
import qb.InvitationViewModel;

/** Hand-written equivalent of the binding generated for layout/activity_more_invitation. */
public class ActivityMoreInvitationBinding extends ViewDataBinding {
    @NonNull public final TextView directCountText;
    @NonNull public final TextView indirectCountText;
    @NonNull public final AppCompatEditText phoneText;
    @NonNull public final Button contactPickButton;
    @NonNull public final Button shareButton;
    /**
     * This is null until set through setViewModel or setVariable.
     */
    protected InvitationViewModel mViewModel;

    public ActivityMoreInvitationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.directCountText = root.findViewById(R.id.directCountText);
        this.indirectCountText = root.findViewById(R.id.indirectCountText);
        this.phoneText = root.findViewById(R.id.phoneText);
        this.contactPickButton = root.findViewById(R.id.contactPickButton);
        this.shareButton = root.findViewById(R.id.shareButton);
        setRootTag(root);
    }

    public void setViewModel(InvitationViewModel viewModel) {
        this.mViewModel = viewModel;
        // The rebind runs the empty executeBindings, so storing a view model does not refresh
        // directCountText or indirectCountText.
        requestRebind();
    }

    public InvitationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.viewModel is 1. Id 1 casts and stores the value, throwing for any type but
        // InvitationViewModel, and any other id, BR.vm included, gives false.
        if (BR.viewModel == variableId) {
            setViewModel((InvitationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked with 0 local fields, so this is never asked to re-bind.
        return false;
    }

    /**
     * Nothing is written to views, so a requested rebind changes nothing on screen.
     */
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
