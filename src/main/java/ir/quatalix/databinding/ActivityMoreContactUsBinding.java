/*
 * Exposes the contact-us screen's back, send, call and email buttons and its message field by id,
 * and holds one ContactUsViewModel variable. The view model is stored and a rebind is requested,
 * but executeBindings writes nothing, so views still get their text and listeners from the caller.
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
import ob.ContactUsViewModel;

/** Hand-written equivalent of the binding generated for layout/activity_more_contact_us. */
public class ActivityMoreContactUsBinding extends ViewDataBinding {
    @NonNull public final Button backButton;
    @NonNull public final AppCompatEditText messageEditText;
    @NonNull public final Button sendButton;
    @NonNull public final Button callButton;
    @NonNull public final Button emailButton;
    /**
     * This is null until setViewModel or setVariable with BR.viewModel stores a value.
     */
    protected ContactUsViewModel mViewModel;

    public ActivityMoreContactUsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.backButton = root.findViewById(R.id.backButton);
        this.messageEditText = root.findViewById(R.id.messageEditText);
        this.sendButton = root.findViewById(R.id.sendButton);
        this.callButton = root.findViewById(R.id.callButton);
        this.emailButton = root.findViewById(R.id.emailButton);
        setRootTag(root);
    }

    public void setViewModel(ContactUsViewModel viewModel) {
        this.mViewModel = viewModel;
        // The requested rebind reaches the empty executeBindings, so storing a view model does not
        // update any view.
        requestRebind();
    }

    public ContactUsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.viewModel is 1. Id 1 stores the value after a cast, which throws for anything but a
        // ContactUsViewModel, while id 2 (BR.vm) or any other id gives false.
        if (BR.viewModel == variableId) {
            setViewModel((ContactUsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty, so neither the message text nor the buttons are tied to mViewModel.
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
