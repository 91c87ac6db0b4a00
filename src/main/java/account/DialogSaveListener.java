package account;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import ir.quatalix.R;
import ir.quatalix.views.more.account.AccountActivity;

import utils.TextUtilsKt;

/**
 * The edit dialog's change button: the typed value goes to its row (digits made Latin for a number
 * field, [digitsOnly]; an empty one refused for a [required] field) and the profile is saved.
 */
public final class DialogSaveListener implements View.OnClickListener {
    private final EditText field;
    private final boolean required;
    private final AccountActivity activity;
    private final boolean digitsOnly;
    private final MutableLiveData<String> value;
    private final AlertDialog dialog;

    @SuppressWarnings("unchecked")
    public DialogSaveListener(EditText field, boolean required, AccountActivity activity, boolean digitsOnly, MutableLiveData value, AlertDialog dialog) {
        this.field = field;
        this.required = required;
        this.activity = activity;
        this.digitsOnly = digitsOnly;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = String.valueOf(field.getText()).trim();
        if (digitsOnly) text = TextUtilsKt.normalizeDigits(text);
        if (required && text.isEmpty()) {
            field.setError(activity.getString(R.string.enter_new_value));
            return;
        }
        value.setValue(text);
        dialog.dismiss();
        activity.getViewModel().onSave.setValue(Boolean.TRUE);
    }
}
