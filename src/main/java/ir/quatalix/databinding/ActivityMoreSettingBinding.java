/*
 * Exposes the settings screen's rows, value texts and switches as fields found once by id.
 * Language, font size and notification each have a row, a value row and a text. Rate has only a
 * row, and the prayer reminder has a switch and a time text with no row. Nothing is bound from
 * data, so the caller sets every text and switch state and listens for clicks and changes.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_more_setting. */
public class ActivityMoreSettingBinding extends ViewDataBinding {
    /**
     * Language, font size and notification each keep a row and a separate value row, so a click
     * can be handled on either one.
     */
    @NonNull public final LinearLayout languageRow;
    @NonNull public final LinearLayout languageValueRow;
    @NonNull public final TextView languageText;
    @NonNull public final LinearLayout fontSizeRow;
    @NonNull public final LinearLayout fontSizeValueRow;
    @NonNull public final TextView fontSizeText;
    @NonNull public final LinearLayout notificationRow;
    @NonNull public final LinearLayout notificationValueRow;
    @NonNull public final TextView notificationTimeText;
    /**
     * The rate entry has only its row, with no value text.
     */
    @NonNull public final LinearLayout rateRow;
    /**
     * These are the framework android.widget.Switch. Their checked state is set and read by the
     * caller, because nothing here binds it.
     */
    @NonNull public final Switch generalNotificationSwitch;
    @NonNull public final Switch reminderSwitch;
    @NonNull public final Switch saviorPraySwitch;
    /**
     * The time text has no row field of its own.
     */
    @NonNull public final TextView saviorPrayTimeText;

    public ActivityMoreSettingBinding(DataBindingComponent component, View root) {
        // The 0 count of observed local fields means no data change triggers a rebind.
        super(component, root, 0);
        this.languageRow = root.findViewById(R.id.languageRow);
        this.languageValueRow = root.findViewById(R.id.languageValueRow);
        this.languageText = root.findViewById(R.id.languageText);
        this.fontSizeRow = root.findViewById(R.id.fontSizeRow);
        this.fontSizeValueRow = root.findViewById(R.id.fontSizeValueRow);
        this.fontSizeText = root.findViewById(R.id.fontSizeText);
        this.notificationRow = root.findViewById(R.id.notificationRow);
        this.notificationValueRow = root.findViewById(R.id.notificationValueRow);
        this.notificationTimeText = root.findViewById(R.id.notificationTimeText);
        this.rateRow = root.findViewById(R.id.rateRow);
        this.generalNotificationSwitch = root.findViewById(R.id.generalNotificationSwitch);
        this.reminderSwitch = root.findViewById(R.id.reminderSwitch);
        this.saviorPraySwitch = root.findViewById(R.id.saviorPraySwitch);
        this.saviorPrayTimeText = root.findViewById(R.id.saviorPrayTimeText);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always gives false.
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
        // This schedules a rebind that runs the empty executeBindings, so the switches keep
        // whatever state the caller gave them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
