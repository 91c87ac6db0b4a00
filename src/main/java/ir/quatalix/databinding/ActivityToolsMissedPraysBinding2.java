/*
 * Resolves the controls of the missed-prays screen, which repeat one pattern seven times. For each
 * of sobh, zohr, asr, maqrib, isha, ayat and ruze there is a decrease button, a text for the value
 * and an increase button. Nothing here computes or displays the values: with no variables or
 * observed fields, all the hooks are empty. The screen code updates the text fields in response to
 * the button fields.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_tools_missed_prays. */
public class ActivityToolsMissedPraysBinding2 extends ViewDataBinding {
    /**
     * Fields come in groups of three per item (decrease button, value text, increase button), in
     * the same order the constructor looks them up. A new item needs all three fields here and
     * three matching lookups in the constructor.
     */
    @NonNull public final Button sobhDecreaseButton;
    @NonNull public final TextView missedSobhText;
    @NonNull public final Button sobhIncreaseButton;
    @NonNull public final Button zohrDecreaseButton;
    @NonNull public final TextView missedZohrText;
    @NonNull public final Button zohrIncreaseButton;
    @NonNull public final Button asrDecreaseButton;
    @NonNull public final TextView missedAsrText;
    @NonNull public final Button asrIncreaseButton;
    @NonNull public final Button maqribDecreaseButton;
    @NonNull public final TextView missedMaqribText;
    @NonNull public final Button maqribIncreaseButton;
    @NonNull public final Button ishaDecreaseButton;
    @NonNull public final TextView missedIshaText;
    @NonNull public final Button ishaIncreaseButton;
    @NonNull public final Button ayatDecreaseButton;
    @NonNull public final TextView missedAyatText;
    @NonNull public final Button ayatIncreaseButton;
    @NonNull public final Button ruzeDecreaseButton;
    @NonNull public final TextView missedRuzeText;
    @NonNull public final Button ruzeIncreaseButton;

    /**
     * Performs twenty-one lookups, seven items times three views. All must exist under root before
     * setRootTag attaches the binding.
     */
    public ActivityToolsMissedPraysBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.sobhDecreaseButton = root.findViewById(R.id.sobhDecreaseButton);
        this.missedSobhText = root.findViewById(R.id.missedSobhText);
        this.sobhIncreaseButton = root.findViewById(R.id.sobhIncreaseButton);
        this.zohrDecreaseButton = root.findViewById(R.id.zohrDecreaseButton);
        this.missedZohrText = root.findViewById(R.id.missedZohrText);
        this.zohrIncreaseButton = root.findViewById(R.id.zohrIncreaseButton);
        this.asrDecreaseButton = root.findViewById(R.id.asrDecreaseButton);
        this.missedAsrText = root.findViewById(R.id.missedAsrText);
        this.asrIncreaseButton = root.findViewById(R.id.asrIncreaseButton);
        this.maqribDecreaseButton = root.findViewById(R.id.maqribDecreaseButton);
        this.missedMaqribText = root.findViewById(R.id.missedMaqribText);
        this.maqribIncreaseButton = root.findViewById(R.id.maqribIncreaseButton);
        this.ishaDecreaseButton = root.findViewById(R.id.ishaDecreaseButton);
        this.missedIshaText = root.findViewById(R.id.missedIshaText);
        this.ishaIncreaseButton = root.findViewById(R.id.ishaIncreaseButton);
        this.ayatDecreaseButton = root.findViewById(R.id.ayatDecreaseButton);
        this.missedAyatText = root.findViewById(R.id.missedAyatText);
        this.ayatIncreaseButton = root.findViewById(R.id.ayatIncreaseButton);
        this.ruzeDecreaseButton = root.findViewById(R.id.ruzeDecreaseButton);
        this.missedRuzeText = root.findViewById(R.id.missedRuzeText);
        this.ruzeIncreaseButton = root.findViewById(R.id.ruzeIncreaseButton);
        setRootTag(root);
    }

    /**
     * No variables exist, so every id returns false.
     */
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
