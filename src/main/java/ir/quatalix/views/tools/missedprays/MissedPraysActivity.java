/*
 * Shows seven counters kept in ToolsPreferences and wires the controls that change them. onCreate
 * binds the layout and gives 21 views, seven increase buttons, seven decrease buttons and seven
 * count texts, a listener each. Each listener is one of four classes and is built from this
 * activity and a number. It then fills the texts through updateMissedTexts, which formats each
 * stored counter into its string resource. showEditDialog opens a numeric input dialog and passes
 * the typed text, the given type and the dialog to MissedPrayEditListener. Both methods read the
 * binding field, so they must run after onCreate has set it.
 */
package ir.quatalix.views.tools.missedprays;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import androidx.core.content.ContextCompat;

import delayed.DelayedRunnable;

import ir.quatalix.databinding.ActivityToolsMissedPraysBinding2;

import ir.quatalix.R;
import ir.quatalix.data.local.ToolsPreferences;

import base.BaseActivity;

import dialogs.DialogButtonListener;

import prayactions.MissedPrayClickAction;
import prayactions.MissedPrayClickCallback;
import prayactions.MissedPrayClickHandler;
import prayactions.MissedPrayClickListener;
import prayactions.MissedPrayEditListener;

public final class MissedPraysActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays null until onCreate assigns it. getBinding returns null before then.
     */
    public ActivityToolsMissedPraysBinding2 binding;


    /**
     * Prefills the input with text and gives the type unchanged to the listener on the "change"
     * button. The dialog must be shown before its buttons can be looked up.
     */
    public void showEditDialog(String text, int type) {

        // The dialog is built from the alert parameters, in the dialog's own theme.
        AlertDialog.Builder params = new AlertDialog.Builder(this);
        params.setTitle(getString(R.string.enter_new_value));

        // Inflated without a parent because it is handed to the dialog rather than attached here.
        View inputView = getLayoutInflater().inflate(
            R.layout.layout_edittext,
            null
        );

        var editText = (AppCompatEditText) inputView.findViewById(R.id.inputEditText);
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
        editText.setInputType(2);
        params.setView(inputView);
        editText.setText(text);

        CharSequence currentText = editText.getText();
        // Select the prefilled value so that typing replaces it
        if (currentText != null && currentText.length() != 0) {
            editText.setSelection(0, String.valueOf(editText.getText()).length());
        }

        // The "back" label sits on the positive button and "change" on the negative. Both get a
        // null listener here and their real click listeners after show().
        params.setPositiveButton(getString(R.string.back), null);
        params.setNegativeButton(getString(R.string.change), null);

        final AlertDialog dialog = params.create();

        // AlertDialog creates its buttons only when shown, so each getButton call below must come
        // after this.
        dialog.show();

        // -2 is DialogInterface.BUTTON_NEGATIVE, the "change" button. It is looked up again below
        // to attach its listener.
        Button negativeButton = dialog.getButton(-2);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(this, R.color.md_grey700));
        }

        Button button = dialog.getButton(-2);
        if (button != null) {
            // The listener gets the EditText, this activity, the type and the dialog, so it can
            // read the typed value and act on the dialog itself.
            button.setOnClickListener(new MissedPrayEditListener(editText, this, type, dialog));
        }

        // -1 is DialogInterface.BUTTON_POSITIVE, the "back" button.
        Button positiveButton = dialog.getButton(-1);
        if (positiveButton != null) {
            positiveButton.setTextColor(ContextCompat.getColor(this, R.color.primaryTextColor));
        }

        // Setting a listener straight on the button replaces the dialog's own close-on-click, so
        // any closing now depends on the listener, which is given the dialog. Unlike the lines
        // above, this call has no null check.
        dialog.getButton(-1).setOnClickListener(new DialogButtonListener(dialog, 5));
        // Runs 100 ms later on the EditText's message queue, after the dialog has been shown.
        editText.postDelayed(new DelayedRunnable(editText, 7), 100);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var bindingView = DataBindingUtil.setContentView(
            this, R.layout.activity_tools_missed_prays
        );
        binding = (ActivityToolsMissedPraysBinding2) bindingView;

        getBinding().setLifecycleOwner(this);

        // Every listener gets this activity and a number. The four listener classes take turns
        // across the views, so the class alone does not tell which counter or which direction a
        // view controls.
        getBinding().sobhIncreaseButton.setOnClickListener(new MissedPrayClickAction(this, 0));
        getBinding().zohrIncreaseButton.setOnClickListener(new MissedPrayClickHandler(
            this, 2
        ));

        getBinding().asrIncreaseButton.setOnClickListener(new MissedPrayClickListener(
            this, 3
        ));
        getBinding().maqribIncreaseButton.setOnClickListener(new MissedPrayClickCallback(
            this, 3
        ));
        getBinding().ishaIncreaseButton.setOnClickListener(
            new MissedPrayClickHandler(
                this, 3
            )
        );
        getBinding().ayatIncreaseButton.setOnClickListener(
            new MissedPrayClickAction(
                this, 4
            )
        );

        getBinding().ruzeIncreaseButton.setOnClickListener(
            new MissedPrayClickListener(
                this, 4
            )
        );
        getBinding().sobhDecreaseButton.setOnClickListener(
            new MissedPrayClickCallback(
                this, 4
            )
        );
        getBinding().zohrDecreaseButton.setOnClickListener(
            new MissedPrayClickHandler(
                this, 4
            )
        );
        getBinding().asrDecreaseButton.setOnClickListener(
            new MissedPrayClickAction(
                this, 5
            )
        );

        getBinding().maqribDecreaseButton.setOnClickListener(
            new MissedPrayClickListener(
                this, 0
            )
        );
        getBinding().ishaDecreaseButton.setOnClickListener(
            new MissedPrayClickCallback(
                this, 0
            )
        );
        getBinding().ayatDecreaseButton.setOnClickListener(
            new MissedPrayClickHandler(
                this, 0
            )
        );

        getBinding().ruzeDecreaseButton.setOnClickListener(
            new MissedPrayClickAction(
                this, 1
            )
        );
        getBinding().missedSobhText.setOnClickListener(
            new MissedPrayClickListener(
                this, 1
            )
        );
        getBinding().missedZohrText.setOnClickListener(
            new MissedPrayClickCallback(
                this, 1
            )
        );
        getBinding().missedAsrText.setOnClickListener(
            new MissedPrayClickHandler(
                this, 1
            )
        );

        getBinding().missedMaqribText.setOnClickListener(
            new MissedPrayClickAction(
                this, 2
            )
        );
        getBinding().missedIshaText.setOnClickListener(
            new MissedPrayClickListener(
                this, 2
            )
        );
        getBinding().missedAyatText.setOnClickListener(
            new MissedPrayClickCallback(
                this, 2
            )
        );
        getBinding().missedRuzeText.setOnClickListener(
            new MissedPrayClickAction(
                this, 3
            )
        );

        // Fills the count texts once all listeners are attached, so the screen opens with the
        // stored values.
        updateMissedTexts();
    }

    /**
     * Each text takes its counter from ToolsPreferences as the format argument of its string
     * resource. Nothing is cached, so each call shows the current stored values.
     */
    public void updateMissedTexts() {

        getBinding().missedSobhText.setText(
            getString(
                R.string.missed_sobh_pray,
                ToolsPreferences.INSTANCE.getMissedSobhPray()
            )
        );
        getBinding().missedZohrText.setText(
            getString(
                R.string.missed_zohr_pray,
                ToolsPreferences.INSTANCE.getMissedZohrPray()
            )
        );
        getBinding().missedAsrText.setText(
            getString(
                R.string.missed_asr_pray,
                ToolsPreferences.INSTANCE.getMissedAsrPray()
            )
        );
        getBinding().missedMaqribText.setText(
            getString(
                R.string.missed_maqrib_pray,
                ToolsPreferences.INSTANCE.getMissedMaqribPray()
            )
        );
        getBinding().missedIshaText.setText(
            getString(
                R.string.missed_isha_pray,
                ToolsPreferences.INSTANCE.getMissedIshaPray()
            )
        );

        getBinding().missedAyatText.setText(
            getString(
                R.string.missed_ayat_pray,
                ToolsPreferences.INSTANCE.getMissedAyatPray()
            )
        );

        getBinding().missedRuzeText.setText(
            getString(
                R.string.missed_ruze,
                ToolsPreferences.INSTANCE.getMissedRuze()
            )
        );
    }

    public ActivityToolsMissedPraysBinding2 getBinding() {
        return binding;
    }


}
