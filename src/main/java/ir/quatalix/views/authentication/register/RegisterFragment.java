/*
 * Shows the registration step, where the user enters a full name and confirms. onCreateView
 * inflates the data binding that getBinding returns, and onActivityCreated connects
 * RegisterViewModel to the layout. The same setup adds observers for messages and navigation, a
 * confirm click listener and a ResultCallback stored on the view model. onPause removes focus from
 * the name field. getBinding throws when it is called before onCreateView, so the setup order
 * depends on that method having run first.
 */
package ir.quatalix.views.authentication.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import actions.ViewClickListener;

import base.BaseFragment;

import ir.quatalix.databinding.FragmentAuthRegisterBinding;


import invitation.LiveDataObserver;
import invitation.ValueObserver;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import register.RegisterObserver;
import register.RegisterViewModel;
import register.ResultCallback;

import ui.ViewUtilsKt;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public final class RegisterFragment
  extends BaseFragment
{
  public static final int STATE_NONE = 0;
  public FragmentAuthRegisterBinding binding;
  /**
   * Lazy Koin-resolved view model scoped to this fragment through the owner lambda.
   */
  public final Lazy viewModel;
  
  public RegisterFragment()
  {
    viewModel = ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(RegisterViewModel.class), null, () -> this, null, null, null);
  }
  
  public final FragmentAuthRegisterBinding getBinding()
  {
    FragmentAuthRegisterBinding localRegisterBinding = binding;
    if (localRegisterBinding != null) {
      return localRegisterBinding;
    }
    // This throws the uninitialized-property exception, so the following throw null never runs.
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
  
  public final RegisterViewModel getViewModel()
  {
    return (RegisterViewModel)viewModel.getValue();
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Both observers follow the view lifecycle, so they stay attached while the fragment's view
    // exists.
    getViewModel().messageLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));
    getViewModel().navigateLiveData.observe(getViewLifecycleOwner(), new ValueObserver(this, 2));
    // Setting the view model and lifecycle owner lets layout expressions read and refresh from
    // LiveData.
    getBinding().setViewModel(getViewModel());
    getBinding().setLifecycleOwner(getViewLifecycleOwner());
    getBinding().confirmButton.setOnClickListener(new ViewClickListener(this, 3));
    // A second observer on messageLiveData; LiveData delivers each value to every registered
    // observer, so both handlers run for the same message.
    getViewModel().messageLiveData.observe(getViewLifecycleOwner(), new RegisterObserver(this, 0));
    // Replaced each time the view is recreated, so the callback always refers to the current
    // fragment.
    getViewModel().resultCallback = new ResultCallback(this);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle bundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    ViewDataBinding viewDataBinding = DataBindingUtil.inflate(getLayoutInflater(), ir.quatalix.R.layout.fragment_auth_register, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(layoutInflater, …gister, container, false)");
    binding = ((FragmentAuthRegisterBinding)viewDataBinding);
    return getBinding().getRoot();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    // Runs on every pause, so focus is cleared whenever the screen leaves the foreground.
    AppCompatEditText localAppCompatEditText = getBinding().fullNameEditText;
    Intrinsics.checkNotNullExpressionValue(localAppCompatEditText, "binding.fullNameEditText");
    ViewUtilsKt.clearFocus(localAppCompatEditText);
  }
}
