/*
 * Builds the More tab in three lifecycle steps. onCreateView inflates fragment_main_more and keeps
 * its binding. onActivityCreated observes the MoreViewModel's LiveData, gives the binding the view
 * model and the view lifecycle owner, and wires click listeners. onResume fills the user's level,
 * name, number and invite count from UserInfoPref. The view model comes from a Koin lazy created
 * in the constructor and resolved on the first getViewModel call.
 */
package ir.quatalix.views.main.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseFragment;

import common.ClickListener;

import ir.quatalix.databinding.FragmentMainMoreBinding;


import ir.quatalix.data.local.UserInfoPref;

import kotlin.Lazy;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import more.MoreActionClickListener;
import more.MoreClickListener;
import more.MoreItemClickListener;
import more.MoreViewModel;

import observers.LiveDataObserver;

import utils.TextUtilsKt;

public final class MoreFragment extends BaseFragment {
    public static final int INITIAL_VALUE;
    public FragmentMainMoreBinding binding;
    public final Lazy viewModelLazy;

    static {
        INITIAL_VALUE = 0;
    }

    public MoreFragment() {
        // The owner lambda returns this fragment, so the view model is scoped to it. The Koin
        // lookup happens only when getViewModel first reads the lazy.
        viewModelLazy = ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(MoreViewModel.class), null, () -> this, null, null, null);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Observing with the view lifecycle owner ties the observer to the view. It is removed
        // when the view is destroyed, even if the fragment instance stays alive.
        getViewModel().liveData.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 2));
        binding.setViewModel(getViewModel());
        ViewDataBinding ownerBinding = this.binding;
        // A lifecycle owner lets LiveData used in the layout's binding expressions push updates
        // into the views.
        ownerBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Each listener class receives this fragment and an integer. The pairing of class and
        // integer is what differs between the seven wired views.
        binding.userImageView.setOnClickListener(new MoreClickListener(this, 0));
        binding.changeNumberItemView.setOnClickListener(new MoreItemClickListener(this, 0));
        binding.supportButton.setOnClickListener(new MoreActionClickListener(this, 0));
        binding.userInfoCardView.setOnClickListener(new ClickListener(this, 6));
        binding.officialWebSiteTextView.setOnClickListener(new MoreClickListener(this, 1));
        binding.settingsItemView.setOnClickListener(new MoreItemClickListener(this, 1));
        binding.autonomyImageView.setOnClickListener(new MoreActionClickListener(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), ir.quatalix.R.layout.fragment_main_more, group, false);
        // The binding is kept here. onActivityCreated and onResume dereference it without a null check, so they depend on
        // this having run first.
        return (binding = (FragmentMainMoreBinding) inflated).getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView levelView = binding.levelTextView;
        Object[] levelArgs = new Object[1];
        UserInfoPref pref = UserInfoPref.INSTANCE;
        // The level fills the single placeholder of the your_level_x format string.
        levelArgs[0] = pref.getUserLevel();
        levelView.setText(getString(ir.quatalix.R.string.your_level_x, levelArgs));
        binding.fullNameTextView.setText(pref.getFullName());
        // The phone number text passes through TextUtilsKt.localizeDigits before display.
        binding.userNumberTextView.setText(TextUtilsKt.localizeDigits(pref.getSimpleFormattedNumber()));
        // The invite count is converted to a string first, then the whole formatted sentence
        // passes through localizeDigits.
        binding.platesTextView.setText(TextUtilsKt.localizeDigits(getString(ir.quatalix.R.string.people_who_installed_quatalix_from_you_x,
                String.valueOf(pref.getIndirectIntroducerCount()))));
    }

    public final MoreViewModel getViewModel() {
        return (MoreViewModel) viewModelLazy.getValue();
    }
}
