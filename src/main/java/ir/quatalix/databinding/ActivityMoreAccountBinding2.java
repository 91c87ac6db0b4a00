/*
 * Exposes the account screen's views as final fields, found once by id in the inflated root. Most
 * entries come as a pair: a row LinearLayout and a TextView for its value. phoneNumberText is the
 * one value with no row field, and the last row holds a label and a CheckBox instead of a value
 * text. No variables are bound and executeBindings writes nothing, so the caller fills each text,
 * shows or hides rows and reads the box.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_more_account. */
public class ActivityMoreAccountBinding2 extends ViewDataBinding {
    @NonNull public final LinearLayout fullNameRow;
    @NonNull public final TextView fullNameText;
    @NonNull public final TextView phoneNumberText;
    @NonNull public final LinearLayout presenterRow;
    @NonNull public final TextView presenterText;
    @NonNull public final LinearLayout countryRow;
    @NonNull public final TextView countryText;
    @NonNull public final LinearLayout provinceRow;
    @NonNull public final TextView provinceText;
    @NonNull public final LinearLayout cityRow;
    @NonNull public final TextView cityText;
    @NonNull public final LinearLayout genderRow;
    @NonNull public final TextView genderText;
    @NonNull public final LinearLayout marriageStatusRow;
    @NonNull public final TextView marriageStatusText;
    @NonNull public final LinearLayout ageRow;
    @NonNull public final TextView ageText;
    @NonNull public final LinearLayout karbalaRow;
    @NonNull public final TextView karbalaLabel;
    @NonNull public final CheckBox karbalaCheckBox;

    public ActivityMoreAccountBinding2(DataBindingComponent component, View root) {
        // 0 observed local fields, so onFieldChange is never needed to re-bind anything.
        super(component, root, 0);
        this.fullNameRow = root.findViewById(R.id.fullNameRow);
        this.fullNameText = root.findViewById(R.id.fullNameText);
        // Only the text is exposed for the phone entry, so its row cannot be hidden through this
        // binding.
        this.phoneNumberText = root.findViewById(R.id.phoneNumberText);
        this.presenterRow = root.findViewById(R.id.presenterRow);
        this.presenterText = root.findViewById(R.id.presenterText);
        this.countryRow = root.findViewById(R.id.countryRow);
        this.countryText = root.findViewById(R.id.countryText);
        this.provinceRow = root.findViewById(R.id.provinceRow);
        this.provinceText = root.findViewById(R.id.provinceText);
        this.cityRow = root.findViewById(R.id.cityRow);
        this.cityText = root.findViewById(R.id.cityText);
        this.genderRow = root.findViewById(R.id.genderRow);
        this.genderText = root.findViewById(R.id.genderText);
        this.marriageStatusRow = root.findViewById(R.id.marriageStatusRow);
        this.marriageStatusText = root.findViewById(R.id.marriageStatusText);
        this.ageRow = root.findViewById(R.id.ageRow);
        this.ageText = root.findViewById(R.id.ageText);
        // The last row has a label and a CheckBox in place of a value text, and its checked state
        // is read and set by the caller.
        this.karbalaRow = root.findViewById(R.id.karbalaRow);
        this.karbalaLabel = root.findViewById(R.id.karbalaLabel);
        this.karbalaCheckBox = root.findViewById(R.id.karbalaCheckBox);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id gives false, because the layout's views are driven by hand.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty, so requested rebinds change none of the row texts.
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
