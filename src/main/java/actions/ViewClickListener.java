package actions;

import android.view.View;
import android.widget.EditText;

import ir.quatalix.R;
import ir.quatalix.views.authentication.invitation.InvitationFragment;
import ir.quatalix.views.authentication.register.RegisterFragment;

import base.BaseActivity;

import ui.ViewUtilsKt;

/** Clicks of the name and invitation steps, one body per kind (the compiled code's merged lambda). */
public final class ViewClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // the inviter's number field: the cursor goes after what is typed
                EditText field = ((InvitationFragment) owner).getBinding().enterNumberEditText;
                field.setSelection(field.getText() != null ? field.getText().length() : 0);
                break;
            }
            case 3: {
                // confirm: the name is saved to the profile; a blank one is refused here
                RegisterFragment fragment = (RegisterFragment) owner;
                String name = ViewUtilsKt.getTrimmedText(fragment.getBinding().fullNameEditText);
                if (name.isEmpty()) {
                    fragment.getViewModel().messageLiveData.setValue("invalid_full_name");
                    return;
                }
                fragment.getBinding().confirmButton.setEnabled(false);
                ((BaseActivity) fragment.requireActivity()).showLoadingDialog(fragment.getString(R.string.confirming), false);
                fragment.getViewModel().register(name);
                break;
            }
            default:
                break;
        }
    }
}
