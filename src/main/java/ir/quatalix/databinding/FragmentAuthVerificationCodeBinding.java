/*
 * Connects the verification code screen to a VerificationCodeViewModel in both directions. A text
 * watcher pushes typing in codeEditText into codeLiveData. The model's canResend and timerRunning
 * LiveData are observed in slots 0 and 1 and drive the resend button's enabled state and the
 * timer's visibility. mDirty is the shared flag: setViewModel, invalidateAll and onFieldChange set
 * it, hasPendingBindings reports it, and executeBindings clears it before reading the current
 * values.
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
import verification.VerificationCodeViewModel;

/** Hand-written equivalent of the binding generated for layout/fragment_auth_verification_code. */
public class FragmentAuthVerificationCodeBinding extends ViewDataBinding {
    @NonNull public final Button backButton;
    @NonNull public final AppCompatEditText codeEditText;
    @NonNull public final TextView timerTextView;
    @NonNull public final Button resendButton;
    @NonNull public final Button confirmButton;
    protected VerificationCodeViewModel mViewModel;
    /**
     * Starts true, so the first executePendingBindings after construction runs executeBindings and
     * sets the initial button and timer state.
     */
    private boolean mDirty = true;

    public FragmentAuthVerificationCodeBinding(DataBindingComponent component, View root) {
        // The 2 reserves two observed-field slots; executeBindings uses slot 0 for canResend and
        // slot 1 for timerRunning.
        super(component, root, 2);
        this.backButton = root.findViewById(R.id.backButton);
        this.codeEditText = root.findViewById(R.id.codeEditText);
        this.timerTextView = root.findViewById(R.id.timerTextView);
        this.resendButton = root.findViewById(R.id.resendButton);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        setRootTag(root);
        // android:text="@={viewModel.codeLiveData}": what is typed goes to the view model
        this.codeEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                // The write is skipped when the text already equals the stored value, so unchanged
                // text triggers no new LiveData notification. With no view model attached, typing
                // is not recorded. setValue needs the main thread, and text watchers run there.
                if (mViewModel != null && !text.toString().equals(mViewModel.codeLiveData.getValue())) {
                    mViewModel.codeLiveData.setValue(text.toString());
                }
            }
        });
    }

    /**
     * Marks the binding dirty as well as requesting a rebind, so the next pass registers the
     * observers on the new model's LiveData.
     */
    public void setViewModel(VerificationCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    public VerificationCodeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((VerificationCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are registered. For example, a change in timerRunning arrives as
        // localFieldId 1, sets mDirty and returns true, which makes the library schedule a rebind.
        // The OR keeps an earlier dirty mark when another id reports false.
        boolean changed = localFieldId == 0 || localFieldId == 1;
        mDirty |= changed;
        return changed;
    }

    /** android:enabled="@{viewModel.canResend}" and the timer shown while viewModel.timerRunning. */
    @Override
    protected void executeBindings() {
        // Cleared first, so a LiveData change arriving during this pass marks the binding dirty
        // again instead of being lost.
        mDirty = false;
        // Read once into a local so the registrations and the value reads all use the same model.
        VerificationCodeViewModel viewModel = mViewModel;
        Boolean canResend = null;
        Boolean timerRunning = null;
        if (viewModel != null) {
            // LiveData observed this way only delivers updates after a LifecycleOwner has been
            // given to the binding through setLifecycleOwner.
            updateLiveDataRegistration(0, viewModel.canResend);
            updateLiveDataRegistration(1, viewModel.timerRunning);
            canResend = viewModel.canResend.getValue();
            timerRunning = viewModel.timerRunning.getValue();
        }
        // Boolean.TRUE.equals treats null as false. With no model or unset values, the button is
        // disabled and the timer is GONE. With canResend true and timerRunning false, the button
        // is enabled and the timer is GONE.
        resendButton.setEnabled(Boolean.TRUE.equals(canResend));
        timerTextView.setVisibility(Boolean.TRUE.equals(timerRunning) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        // Forces the next pass to run executeBindings even if no observed value changed.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
