/*
 * Holds the about screen's version text and four buttons, each found once by id in the inflated
 * root. Nothing is bound from data: setVariable rejects every id and executeBindings is empty, so
 * the caller sets the text and the click listeners.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_more_about. */
public class ActivityMoreAboutBinding2 extends ViewDataBinding {
    @NonNull public final TextView versionText;
    @NonNull public final Button telegramButton;
    @NonNull public final Button emailButton;
    @NonNull public final Button instagramButton;
    @NonNull public final Button websiteButton;

    public ActivityMoreAboutBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The version text starts as whatever the layout holds; no code here fills it.
        this.versionText = root.findViewById(R.id.versionText);
        this.telegramButton = root.findViewById(R.id.telegramButton);
        this.emailButton = root.findViewById(R.id.emailButton);
        this.instagramButton = root.findViewById(R.id.instagramButton);
        this.websiteButton = root.findViewById(R.id.websiteButton);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: no variable id, including BR.viewModel, is taken.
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
