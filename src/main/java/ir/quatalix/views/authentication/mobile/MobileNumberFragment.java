/*
 * Shows the mobile-number step of sign-in: the user picks a country, types a number and sends it
 * to AuthRepository. onActivityCreated binds MobileNumberViewModel, starts the picker on the "IR"
 * country, sets SendCallback on the view model and watches stateLiveData. Each text change runs
 * onNumberChanged, which trims the input, stores "country code + number" in numberLiveData and
 * enables the confirm button only when the number is valid. sendNumber reads that stored value,
 * normalizes it and passes it to the repository together with the callback the fragment installed.
 * Every method goes through getBinding, so none may run before onCreateView.
 */
package ir.quatalix.views.authentication.mobile;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseFragment;

import callbacks.ActionCallback;
import callbacks.CountryCallback;

import ir.quatalix.databinding.FragmentAuthMobileNumberBinding;


import invitation.ValueObserver;

import ir.quatalix.data.repository.AuthRepository;

import androidx.core.widget.TextViewKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import mobile.EditorActionListener;
import mobile.FieldClickListener;
import mobile.MobileClickListener;
import mobile.MobileNumberViewModel;
import mobile.SendCallback;

import kotlin.text.StringsKt;

import ui.ViewUtilsKt;

import utils.TextUtilsKt;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public final class MobileNumberFragment
  extends BaseFragment
{
  public static final int STATE_NONE = 0;
  public FragmentAuthMobileNumberBinding binding;
  /**
   * Lazy Koin view model owned by this fragment, created on the first getViewModel() call.
   */
  public final Lazy viewModel;
  
  public MobileNumberFragment()
  {
    viewModel = ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(MobileNumberViewModel.class), null, () -> this, null, null, null);
  }
  
  public final MobileNumberViewModel getViewModel()
  {
    return (MobileNumberViewModel)viewModel.getValue();
  }
  
  /**
   * A leading "0" allows 12 characters, otherwise 11. The trim below only runs once the text is
   * longer than that limit.
   */
  public final void onNumberChanged()
  {
    AppCompatEditText enterNumberEditText = getBinding().enterNumberEditText;
    Intrinsics.checkNotNullExpressionValue(enterNumberEditText, "binding.enterNumberEditText");
    String str1 = ViewUtilsKt.getTrimmedText(enterNumberEditText);
    int n;
    // For example, "091212345678" (12 characters) is within the limit, while "9121234567890" is
    // over 11 and gets cut.
    if (StringsKt.startsWith(str1, "0", false)) {
      n = 12;
    } else {
      n = 11;
    }
    if (str1.length() > n)
    {
      EditText localEditText = getBinding().enterNumberEditText;
      String str2 = str1.substring(0, n);
      Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String…ing(startIndex, endIndex)");
      // The trimmed text re-enters this method through the text watcher, and that second pass
      // stores the number and updates the button.
      localEditText.setText(str2);
      Editable localEditable = getBinding().enterNumberEditText.getText();
      if (localEditable != null)
      {
        // Restores the cursor to the end after setText has reset it.
        getBinding().enterNumberEditText.setSelection(localEditable.length());
      }
      return;
    }
    if (StringsKt.startsWith(str1, "0", false))
    {
      // The national leading zero is removed, so "+98" and "09121234567" are stored as
      // "+989121234567".
      str1 = str1.substring(1, str1.length());
      Intrinsics.checkNotNullExpressionValue(str1, "this as java.lang.String…ing(startIndex, endIndex)");
    }
    getViewModel().numberLiveData.setValue(getBinding().countryCodePicker.getSelectedCountryCodeWithPlus() + str1);
    // Here validity drives the confirm button directly, so an empty or invalid number keeps it
    // disabled.
    getBinding().confirmButton.setEnabled(TextUtilsKt.isValidNumber(str1));
    updateCountryText();
  }
  
  /**
   * Reads the last value stored by onNumberChanged; if nothing has been typed, the value is null
   * and null is passed on as the number.
   */
  public final void sendNumber()
  {
    MobileNumberViewModel localViewModel = getViewModel();
    AuthRepository authRepository = localViewModel.authRepository;
    String number = localViewModel.numberLiveData.getValue();
    // The response goes to sendCallback, which onActivityCreated sets to a SendCallback bound to
    // this fragment, so sendNumber depends on that setup having run.
    authRepository.sendMobileNumber(number != null ? TextUtilsKt.normalizeNumber(number) : null, localViewModel.sendCallback);
  }
  
  public final void updateCountryText()
  {
    // The label rewrite and the field's click listener depend on the connectivity check, but the
    // left gravity at the end is applied either way.
    if (TextUtilsKt.isConnected((BaseFragment)this))
    {
      CharSequence localObject = getBinding().countryCodePicker.getTextView_selectedCountry().getText();
      String text;
      // Move a leading "+" of the selected country code to the end
      if (StringsKt.startsWith(localObject.toString(), "+", false))
      {
        // For example, "+98" is shown as "98+".
        String str = localObject.toString().substring(1, localObject.toString().length());
        Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String…ing(startIndex, endIndex)");
        text = Intrinsics.stringPlus(str, "+");
      }
      else
      {
        text = localObject.toString();
      }
      getBinding().countryCodePicker.getTextView_selectedCountry().setText(text);
      getBinding().enterNumberEditText.setOnClickListener(new FieldClickListener(this, 0));
    }
    getBinding().countryCodePicker.getTextView_selectedCountry().setGravity(3);
  }
  
  public final FragmentAuthMobileNumberBinding getBinding()
  {
    FragmentAuthMobileNumberBinding localMobileNumberBinding = binding;
    if (localMobileNumberBinding != null) {
      return localMobileNumberBinding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    // Not reached: the Kotlin helper on the previous line always throws.
    throw null;
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Observed with the view lifecycle, so it is detached when the view is destroyed.
    getViewModel().stateLiveData.observe(getViewLifecycleOwner(), new ValueObserver(this, 1));
    // Set before any click listener can call sendNumber, which hands this callback to the
    // repository.
    getViewModel().sendCallback = new SendCallback(this);
    getBinding().setViewModel(getViewModel());
    getBinding().setLifecycleOwner(getViewLifecycleOwner());
    // Sets the default country to Iran ("IR") before the first number is built, so the first
    // stored value carries that code.
    getBinding().countryCodePicker.setDefaultCountryUsingNameCode("IR");
    TextViewKt.doAfterTextChanged(getBinding().enterNumberEditText, text -> { onNumberChanged(); return Unit.INSTANCE; });
    getBinding().confirmButton.setOnClickListener(new MobileClickListener(this, 0));
    getBinding().countryCodePicker.setOnCountryChangeListener(new ActionCallback(this, 9));
    getBinding().enterNumberEditText.setOnEditorActionListener(new EditorActionListener(this, 0));
    getBinding().countryCodePicker.setOnCountryChangeListener(new CountryCallback(this, 5));
    getBinding().backButton.setOnClickListener(new MobileClickListener(this, 1));
    // Formats the label once at start-up, before the user types.
    updateCountryText();
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle bundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    // Inflated without attaching; the fragment manager places the root.
    ViewDataBinding viewDataBinding = DataBindingUtil.inflate(getLayoutInflater(), ir.quatalix.R.layout.fragment_auth_mobile_number, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(layoutInflater, …number, container, false)");
    binding = ((FragmentAuthMobileNumberBinding)viewDataBinding);
    return getBinding().getRoot();
  }
}
