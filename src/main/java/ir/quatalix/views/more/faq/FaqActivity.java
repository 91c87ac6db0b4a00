/*
 * Shows the FAQ screen. onCreate inflates the layout, observes the view model's faqsState and asks
 * the repository to fill that same LiveData with FAQs. It then shows a loading dialog while the
 * request is outstanding.
 */
package ir.quatalix.views.more.faq;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import ir.quatalix.databinding.ActivityMoreFaqBinding;


import ir.quatalix.R;

import kotlin.jvm.internal.Reflection;

import pb.FaqViewModel;

import base.BaseActivity;

import wa.StateObserver;

import kotlin.Lazy;

public final class FaqActivity extends BaseActivity {


    public ActivityMoreFaqBinding binding;
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this,
            Reflection.getOrCreateKotlinClass(FaqViewModel.class), null, this, null,
            null, null).getValue());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_faq);
        binding.setLifecycleOwner(this);

        ((FaqViewModel) viewModel.getValue()).faqsState.observe(this, new StateObserver(this, 6));

        FaqViewModel faqViewModel = (FaqViewModel) viewModel.getValue();
        // getFaqs writes its result into the LiveData passed in rather than returning it. Nothing
        // in this class dismisses the loading dialog shown next.
        faqViewModel.repository.getFaqs(faqViewModel.faqsState);

        showLoadingDialog(getString(R.string.getting_faqs), false);
    }
}
