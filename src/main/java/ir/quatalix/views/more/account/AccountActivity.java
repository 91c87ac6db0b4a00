/*
 * Shows the user held by the account view model and lets each profile field be edited. onCreate
 * binds the layout, attaches click listeners to the rows, observes saveResult and onSave, then
 * calls showUserInfo. showUserInfo copies the UserModel into string-valued LiveData fields and
 * renders each one, falling back to the unknown text. saveUserInfo converts those fields back into
 * the model's types, and submitUserInfo sends the model to the repository with saveResult as the
 * reply channel. showEditDialog$default opens a text dialog that edits one LiveData field.
 */
package ir.quatalix.views.more.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.hbb20.CountryCodePicker;

import ir.quatalix.databinding.ActivityMoreAccountBinding2;

import ir.quatalix.R;
import ir.quatalix.data.models.UserModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import delayed.DelayedRunnable;

import dialogs.DialogButtonListener;

import utils.TextUtilsKt;

import account.AccountViewModel;
import account.DialogSaveListener;
import account.FieldEditListener;
import account.FieldSaveListener;
import account.FieldPickerListener;
import account.FieldTogglerListener;

import base.BaseActivity;

import viewclick.ViewClickListener;

import observer.LiveDataObserver;

import valueobserver.LiveDataValueObserver;

/**
 * Show and manage user's account information
 */
public final class AccountActivity extends BaseActivity {
    /**
     * Resolved lazily through Koin with this activity as owner, and not synchronized.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, this, null, null, null).getValue());
    public ActivityMoreAccountBinding2 binding;

    public final AccountViewModel getViewModel() {
        return (AccountViewModel) viewModel$delegate.getValue();
    }

    public static final int DEFAULT_VALUE = 0;

    public final ActivityMoreAccountBinding2 getBinding() {
        ActivityMoreAccountBinding2 activityMoreAccountBinding = binding;
        if (activityMoreAccountBinding != null) {
            return activityMoreAccountBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_account);
        getBinding().presenterRow.setOnClickListener(new FieldEditListener(this, 0));
        getBinding().fullNameRow.setOnClickListener(new FieldSaveListener(this, 0));
        getBinding().countryRow.setOnClickListener(new FieldPickerListener(this, 0));
        getBinding().provinceRow.setOnClickListener(new FieldTogglerListener(this, 0));
        getBinding().cityRow.setOnClickListener(new FieldEditListener(this, 1));
        getBinding().genderRow.setOnClickListener(new FieldSaveListener(this, 1));
        getBinding().marriageStatusRow.setOnClickListener(new FieldPickerListener(this, 1));
        getBinding().ageRow.setOnClickListener(new FieldTogglerListener(this, 1));
        getBinding().karbalaRow.setOnClickListener(new FieldEditListener(this, 2));
        getBinding().karbalaLabel.setOnClickListener(new FieldSaveListener(this, 2));
        // Both observers are registered before showUserInfo runs, so results posted after creation
        // reach this activity.
        getViewModel().saveResult.observe(this, new LiveDataObserver(this, 7));
        getViewModel().onSave.observe(this, new LiveDataValueObserver(this, 5));
        // This must follow the binding assignment because it writes into the bound views.
        showUserInfo();
    }

    /**
     * Builds an input dialog for one LiveData field. It prefills the field's current value,
     * selects it, and attaches listeners to both buttons only after show(), since getButton
     * returns the buttons only once the dialog is shown.
     */
    public static void showEditDialog$default(AccountActivity accountActivity, MutableLiveData mutableLiveData, int inputType, boolean flag, boolean otherFlag, int defaultsMask) {
        // Bits of the mask tell which arguments take their default values
        int resolvedInputType = (defaultsMask & 2) != 0 ? 1 : inputType;
        // Example: mask 6 with inputType 3 and flag true yields input type 1 and flag false, while
        // otherFlag keeps the passed value because bit 8 is clear.
        boolean resolvedFlag = (defaultsMask & 4) != 0 ? false : flag;
        boolean resolvedOtherFlag = (defaultsMask & 8) != 0 ? false : otherFlag;
        AlertDialog.Builder alertParams = new AlertDialog.Builder(accountActivity);
        alertParams.setTitle(accountActivity.getString(R.string.enter_new_value));
        View dialogView = accountActivity.getLayoutInflater().inflate(R.layout.layout_edittext, null);
        AppCompatEditText appCompatEditText = (AppCompatEditText) dialogView.findViewById(R.id.inputEditText);
        appCompatEditText.setInputType(resolvedInputType);
        alertParams.setView(dialogView);
        // A null value or the literal "null" both give an empty box; "null" can appear because
        // showUserInfo fills age with String.valueOf of a possibly null age.
        if (mutableLiveData.getValue() == null || Intrinsics.areEqual(mutableLiveData.getValue(), "null")) {
            appCompatEditText.setText("");
        } else {
            appCompatEditText.setText((CharSequence) mutableLiveData.getValue());
        }
        CharSequence text = appCompatEditText.getText();
        // The existing text is preselected so that typing replaces it; an empty box skips this.
        if (text != null && text.length() != 0) {
            appCompatEditText.setSelection(0, String.valueOf(appCompatEditText.getText()).length());
        }
        // The buttons are created with null listeners; the listeners set below on the button views
        // replace the dialog's own click handling, so the dialog stays open unless they close it.
        alertParams.setPositiveButton(accountActivity.getString(R.string.back), null);
        alertParams.setNegativeButton(accountActivity.getString(R.string.change), null);
        AlertDialog alertDialog = alertParams.create();
        alertDialog.show();
        // -2 is AlertDialog's negative button, labeled change; -1 is the positive one, labeled
        // back.
        Button negativeButton = alertDialog.getButton(-2);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(accountActivity, R.color.md_grey700));
        }
        Button saveButton = alertDialog.getButton(-2);
        if (saveButton != null) {
            // The save listener gets the input, both resolved flags, this activity, the edited
            // LiveData and the dialog.
            saveButton.setOnClickListener(new DialogSaveListener(appCompatEditText, resolvedOtherFlag, accountActivity, resolvedFlag, mutableLiveData, alertDialog));
        }
        Button positiveButton = alertDialog.getButton(-1);
        if (positiveButton != null) {
            positiveButton.setTextColor(ContextCompat.getColor(accountActivity, R.color.primaryTextColor));
        }
        alertDialog.getButton(-1).setOnClickListener(new DialogButtonListener(alertDialog, 1));
        // This runs 100 ms after being posted, after the dialog has been shown.
        appCompatEditText.postDelayed(new DelayedRunnable(appCompatEditText, 7), 100L);
    }

    /**
     * Runs only when the is_right_to_left resource is true: it moves a leading plus sign of the
     * selected country code to the end and gives the input a click listener. In every case the
     * code's text view gets left gravity (3).
     */
    public final void setupCountryPicker(AppCompatEditText appCompatEditText, CountryCodePicker countryCodePicker) {
        boolean isRightToLeft;
        // Null resources are treated as a left-to-right layout.
        if (getResources() == null) {
            isRightToLeft = false;
        } else {
            isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);
        }
        if (isRightToLeft) {
            CharSequence text = countryCodePicker.getTextView_selectedCountry().getText();
            String str;
            // Example: "+44" becomes "44+"; text without a leading plus is left unchanged.
            if (!text.toString().startsWith("+")) {
                str = text.toString();
            } else {
                // In right-to-left layouts the plus sign is moved to the end of the code
                str = text.toString().substring(1, text.toString().length()) + "+";
            }
            countryCodePicker.getTextView_selectedCountry().setText(str);
            appCompatEditText.setOnClickListener(new ViewClickListener(appCompatEditText, 7));
        }
        countryCodePicker.getTextView_selectedCountry().setGravity(3);
    }

    /**
     * Fills all the LiveData fields from the model first, then sets each view. Each null-or-empty
     * check reads the model, not the LiveData.
     */
    public final void showUserInfo() {
        getViewModel().fullName.setValue(getViewModel().user.getFullName());
        getViewModel().phoneNumber.setValue(getViewModel().user.getFullNumber());
        getViewModel().introducedBy.setValue(getViewModel().user.getPresenter());
        getViewModel().country.setValue(getViewModel().user.getCountry());
        getViewModel().province.setValue(getViewModel().user.getProvince());
        getViewModel().city.setValue(getViewModel().user.getCity());
        // A null age becomes the string "null" here; saveUserInfo and the edit dialog treat that
        // string as empty.
        getViewModel().age.setValue(String.valueOf(getViewModel().user.getAge()));
        getViewModel().gender.setValue(getViewModel().user.getGender());
        Boolean married = getViewModel().user.isMarried();
        // Both boolean flags are stored as "true", "false", or "" when the value is null;
        // saveUserInfo decodes exactly these strings.
        getViewModel().marriageStatus.setValue(married == null ? "" : married.booleanValue() ? "true" : "false");
        Boolean karbala = getViewModel().user.getGoneToKarbala();
        getViewModel().karbala.setValue(karbala != null ? !karbala.booleanValue() ? "false" : "true" : "");
        CharSequence fullName = getViewModel().user.getFullName();
        // The same pattern repeats below: a null or empty model value shows the unknown text. The
        // phone number, presenter and age also pass through normalizeDigits.
        if (fullName == null || fullName.length() == 0) {
            getBinding().fullNameText.setText(getString(R.string.unknown));
        } else {
            getBinding().fullNameText.setText(getViewModel().fullName.getValue());
        }
        CharSequence fullNumber = getViewModel().user.getFullNumber();
        if (fullNumber == null || fullNumber.length() == 0) {
            getBinding().phoneNumberText.setText(getString(R.string.unknown));
        } else {
            getBinding().phoneNumberText.setText(TextUtilsKt.normalizeDigits(getViewModel().phoneNumber.getValue()));
        }
        CharSequence presenter = getViewModel().user.getPresenter();
        if (presenter == null || presenter.length() == 0) {
            getBinding().presenterText.setText(getString(R.string.unknown));
        } else {
            getBinding().presenterText.setText(TextUtilsKt.normalizeDigits(getViewModel().introducedBy.getValue()));
        }
        CharSequence country = getViewModel().user.getCountry();
        if (country == null || country.length() == 0) {
            getBinding().countryText.setText(getString(R.string.unknown));
        } else {
            getBinding().countryText.setText(getViewModel().country.getValue());
        }
        CharSequence province = getViewModel().user.getProvince();
        if (province == null || province.length() == 0) {
            getBinding().provinceText.setText(getString(R.string.unknown));
        } else {
            getBinding().provinceText.setText(getViewModel().province.getValue());
        }
        CharSequence city = getViewModel().user.getCity();
        if (city == null || city.length() == 0) {
            getBinding().cityText.setText(getString(R.string.unknown));
        } else {
            getBinding().cityText.setText(getViewModel().city.getValue());
        }
        // Gender code 1 shows man and 2 shows woman; null or any other code shows unknown.
        Integer gender = getViewModel().user.getGender();
        if (gender != null && gender.intValue() == 1) {
            getBinding().genderText.setText(getString(R.string.man));
        } else {
            Integer gender2 = getViewModel().user.getGender();
            if (gender2 != null && gender2.intValue() == 2) {
                getBinding().genderText.setText(getString(R.string.woman));
            } else {
                getBinding().genderText.setText(getString(R.string.unknown));
            }
        }
        if (getViewModel().user.isMarried() == null) {
            getBinding().marriageStatusText.setText(getString(R.string.unknown));
        } else {
            if (Intrinsics.areEqual(getViewModel().user.isMarried(), Boolean.TRUE)) {
                getBinding().marriageStatusText.setText(getString(R.string.marriage_status_married));
            } else {
                getBinding().marriageStatusText.setText(getString(R.string.marriage_status_single));
            }
        }
        // A null flag leaves the checkbox unchecked, the same as false.
        if (getViewModel().user.getGoneToKarbala() == null) {
            getBinding().karbalaCheckBox.setChecked(false);
        } else {
            CheckBox checkBox = getBinding().karbalaCheckBox;
            Boolean goneToKarbala = getViewModel().user.getGoneToKarbala();
            checkBox.setChecked(goneToKarbala != null ? goneToKarbala.booleanValue() : false);
        }
        CharSequence age = getViewModel().user.getAge();
        // An age of "0" also counts as unknown; otherwise, for example, "25" is inserted into
        // x_age and its digits are normalized.
        if (age == null || age.length() == 0 || Intrinsics.areEqual(getViewModel().user.getAge(), "0")) {
            getBinding().ageText.setText(getString(R.string.unknown));
        } else {
            getBinding().ageText.setText(TextUtilsKt.normalizeDigits(getString(R.string.x_age, String.valueOf(getViewModel().age.getValue()))));
        }
    }

    /**
     * Writes the LiveData values back into the same UserModel instance that the view model holds;
     * nothing is sent from here.
     */
    public final void saveUserInfo() {
        UserModel user = getViewModel().user;
        user.setFullName(getViewModel().fullName.getValue());
        user.setFullNumber(getViewModel().phoneNumber.getValue());
        user.setCountry(getViewModel().country.getValue());
        user.setProvince(getViewModel().province.getValue());
        String presenter = getViewModel().introducedBy.getValue();
        // Keep only the last ten digits of the presenter's number, prefixed with a zero
        if (presenter != null && presenter.length() != 0 && presenter.length() >= 10) {
            presenter = "0" + presenter.substring(presenter.length() - 10, presenter.length());
        }
        user.setPresenter(presenter);
        CharSequence age = getViewModel().age.getValue();
        // An empty, "0" or "null" age is saved as an empty string.
        user.setAge(age != null && age.length() != 0 && !Intrinsics.areEqual(getViewModel().age.getValue(), "0") && !Intrinsics.areEqual(getViewModel().age.getValue(), "null") ? getViewModel().age.getValue()
                : "");
        user.setCity(getViewModel().city.getValue());
        // Anything but exactly "true" or "false", including "" and null, becomes null, which
        // reverses the encoding used in showUserInfo.
        String marriageStatus = getViewModel().marriageStatus.getValue();
        Boolean married = null;
        if (marriageStatus != null) {
            if (Intrinsics.areEqual(marriageStatus, "true")) {
                married = Boolean.TRUE;
            } else if (Intrinsics.areEqual(marriageStatus, "false")) {
                married = Boolean.FALSE;
            }
        }
        user.setMarried(married);
        String karbala = getViewModel().karbala.getValue();
        Boolean goneToKarbala = null;
        if (karbala != null) {
            if (Intrinsics.areEqual(karbala, "true")) {
                goneToKarbala = Boolean.TRUE;
            } else if (Intrinsics.areEqual(karbala, "false")) {
                goneToKarbala = Boolean.FALSE;
            }
        }
        user.setGoneToKarbala(goneToKarbala);
        // Gender stays an Integer throughout, so it is copied without conversion.
        user.setGender(getViewModel().gender.getValue());
    }

    /**
     * Sends viewModel.user as it stands, so edits that are only in the LiveData fields are
     * included only if saveUserInfo ran first. The reply arrives on saveResult, which onCreate
     * observes.
     */
    public final void submitUserInfo() {
        String string = getString(R.string.confirming);
        showLoadingDialog(string, false);
        AccountViewModel viewModel = getViewModel();
        viewModel.repository.updateUserInformation(viewModel.user, viewModel.saveResult);
    }
}
