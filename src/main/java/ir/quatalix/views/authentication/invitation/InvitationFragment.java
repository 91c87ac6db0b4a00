/*
 * Shows the invitation sign-up screen and feeds the typed phone number into InvitationViewModel.
 * onCreateView inflates the data binding, and onActivityCreated wires the observers, click and
 * editor listeners and the text watcher that calls onNumberChanged. Each edit runs
 * onNumberChanged, which trims over-long input, stores "country code + number" in numberLiveData,
 * sets numberValid and then reformats the country label through updateCountryText. getBinding
 * throws until onCreateView has assigned binding, so every other method must run after the view
 * exists. finishInvitation records the install time and posts FinishRunnable after a short delay.
 */
package ir.quatalix.views.authentication.invitation;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import actions.ViewClickListener;

import activity.FinishRunnable;

import base.BaseFragment;

import ir.quatalix.databinding.FragmentAuthInvitationBinding;


import invitation.InvitationClickListener;
import invitation.InvitationEditorActionListener;
import invitation.InvitationViewModel;
import invitation.LiveDataObserver;
import invitation.ValueObserver;

import ir.quatalix.data.local.AppPref;

import androidx.core.widget.TextViewKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ClickListener;

import picker.CountryChangeListener;

import kotlin.text.StringsKt;

import ui.ViewUtilsKt;

import utils.TextUtilsKt;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

/**
 * Sign-up invitation screen. It trims the typed number to a length limit, keeps it in the view
 * model with the picker's country code (with its plus) in front, and records the first-install time
 * when finishing.
 */
public final class InvitationFragment
  extends BaseFragment
{
  public static final int STATE_NONE = 0;
  public FragmentAuthInvitationBinding binding;
  /**
   * Koin-backed lazy holder; the view model is created on the first getValue() and scoped to this
   * fragment through the owner lambda passed in the constructor.
   */
  public final Lazy viewModel;
  
  public InvitationFragment()
  {
    viewModel = ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(InvitationViewModel.class), null, () -> this, null, null, null);
  }
  
  public final InvitationViewModel getViewModel()
  {
    return (InvitationViewModel)viewModel.getValue();
  }
  

  /**
   * Called after every text change, including the change made by its own setText call when it
   * trims the input.
   */
  public final void onNumberChanged()
  {
      AppCompatEditText enterNumberEditText = getBinding().enterNumberEditText;
      Intrinsics.checkNotNullExpressionValue(enterNumberEditText, "binding.enterNumberEditText");
      String str = ViewUtilsKt.getTrimmedText(enterNumberEditText);
      // Maximum length: 11 characters with a leading "0", otherwise 10. For example, "09121234567"
      // is allowed at 11 characters, while "9121234567" is capped at 10.
      int n;
      if (StringsKt.startsWith(str, "0", false)) {
          n = 11;
      } else {
          n = 10;
      }
      // Over-long text is cut to the limit and the method returns without touching the view model.
      // setText fires the text watcher again, so the trimmed text is stored on that second pass.
      if (str.length() > n) {
          EditText localEditText = getBinding().enterNumberEditText;
          String str2 = str.substring(0, n);
          Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String…ing(startIndex, endIndex)");
          localEditText.setText(str2);
          Editable localEditable = getBinding().enterNumberEditText.getText();
          if (localEditable != null) {
              // setText moves the cursor to the start, so it is put back at the end to let typing
              // continue.
              getBinding().enterNumberEditText.setSelection(localEditable.length());
          }
          return;
      }
      // The leading zero is dropped before the country code is prepended. For example,
      // "09121234567" with "+98" selected is stored as "+989121234567".
      if (StringsKt.startsWith(str, "0", false)) {
          str = str.substring(1, str.length());
          Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String…ing(startIndex, endIndex)");
      }
      getViewModel().numberLiveData.setValue(getBinding().countryCodePicker.getSelectedCountryCodeWithPlus() + str);
      // Validity is judged on the number without the country code or the leading zero.
      getViewModel().numberValid = TextUtilsKt.isValidNumber(str);
      updateCountryText();
  }
  
  /**
   * Runs on every number change, so the label text is rewritten each time, and the field's click
   * listener is also set here when the connectivity check passes. The gravity line runs in both
   * cases.
   */
  public final void updateCountryText()
  {
      if (TextUtilsKt.isConnected((BaseFragment)this))
      {
          CharSequence localCharSequence = getBinding().countryCodePicker.getTextView_selectedCountry().getText();
          String text;
          // Move a leading "+" of the selected country code to the end
          if (StringsKt.startsWith(localCharSequence.toString(), "+", false))
          {
              // For example, the label "+98" becomes "98+".
              String str = localCharSequence.toString().substring(1, localCharSequence.toString().length());
              Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String…ing(startIndex, endIndex)");
              text = Intrinsics.stringPlus(str, "+");
          }
          else
          {
              text = localCharSequence.toString();
          }
          getBinding().countryCodePicker.getTextView_selectedCountry().setText(text);
          getBinding().enterNumberEditText.setOnClickListener(new ViewClickListener(this, 2));
      }
      // 3 is the value of Gravity.LEFT.
      getBinding().countryCodePicker.getTextView_selectedCountry().setGravity(3);
  }
  
  public final FragmentAuthInvitationBinding getBinding()
  {
    FragmentAuthInvitationBinding localInvitationBinding = binding;
    if (localInvitationBinding != null) {
      return localInvitationBinding;
    }
    // Reached when binding is read before onCreateView or from outside the view's lifetime; the
    // Kotlin helper throws, so the following throw is never executed.
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
  
  @Override
  public void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    // messageLiveData and navigateLiveData follow the view lifecycle and stop when the view is
    // destroyed.
    LiveDataObserver localLiveDataObserver = new LiveDataObserver(this, 0);
    getViewModel().messageLiveData.observe(getViewLifecycleOwner(), localLiveDataObserver);
    getViewModel().navigateLiveData.observe(getViewLifecycleOwner(), new ValueObserver(this, 0));
    // Needed so the layout's binding expressions follow the view model's LiveData values.
    getBinding().setLifecycleOwner(getViewLifecycleOwner());
    getBinding().setViewModel(getViewModel());
    FragmentAuthInvitationBinding localInvitationBinding = getBinding();
    InvitationClickListener localClickListener = new InvitationClickListener(this, 0);
    localInvitationBinding.confirmButton.setOnClickListener(localClickListener);
    getBinding().backButton.setOnClickListener(new ClickListener(this, 2));
    getBinding().countryCodePicker.setOnCountryChangeListener(new CountryChangeListener(this, 8));
    getBinding().enterNumberEditText.setOnEditorActionListener(new InvitationEditorActionListener(this));
    // The lambda ignores the Editable and rereads the field inside onNumberChanged.
    TextViewKt.doAfterTextChanged(getBinding().enterNumberEditText, text -> { onNumberChanged(); return Unit.INSTANCE; });
    // Formats the label once at start-up, before any text has been typed.
    updateCountryText();
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle bundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    ViewDataBinding viewDataBinding = DataBindingUtil.inflate(getLayoutInflater(), ir.quatalix.R.layout.fragment_auth_invitation, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(layoutInflater, …tation, container, false)");
    binding = ((FragmentAuthInvitationBinding)viewDataBinding);
    return getBinding().getRoot();
  }
  
  public final void finishInvitation()
  {
    // The keyboard is hidden before the finish runs after the delay.
    TextUtilsKt.hideKeyboard(this);
    AppPref.INSTANCE.setFirstTimeAppInstall(System.currentTimeMillis());
    // A Handler created without a looper uses the calling thread's looper, so FinishRunnable runs
    // on that thread 200 ms later.
    new Handler().postDelayed(new FinishRunnable(this, 9), 200L);
  }
}
