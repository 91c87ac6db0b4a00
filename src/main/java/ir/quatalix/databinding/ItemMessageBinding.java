/*
 * Holds the title, body, time and action views of a text message row, each found once by id under
 * the row root. No data is bound through it: setVariable rejects every id, onFieldChange never
 * reports a change and executeBindings is empty.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/item_message. */
public class ItemMessageBinding extends ViewDataBinding {
    @NonNull public final TextView messageTitle;
    @NonNull public final TextView messageBody;
    @NonNull public final TextView messageTime;
    /**
     * The view with id messageAction must be a Button, or the assignment in the constructor throws
     * ClassCastException.
     */
    @NonNull public final Button messageAction;

    public ItemMessageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.messageTitle = root.findViewById(R.id.messageTitle);
        this.messageBody = root.findViewById(R.id.messageBody);
        this.messageTime = root.findViewById(R.id.messageTime);
        this.messageAction = root.findViewById(R.id.messageAction);
        setRootTag(root);
    }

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
