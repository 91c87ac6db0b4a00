package ir.quatalix.views.more.faq;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import be.ViewModelLazyKt;

import fa.ActivityFaqBinding;

import fe.LazyMode;

import ir.quatalix.R;

import jc.Reflection;

import pb.FaqViewModel;

import sa.BaseActivity;

import wa.StateObserver;

import zb.Lazy;

public final class FaqActivity extends BaseActivity {


    public ActivityFaqBinding binding;
    public final Lazy viewModel = ViewModelLazyKt.viewModels(this,
            Reflection.getOrCreateKotlinClass(FaqViewModel.class), null, null, null,
            LazyMode.NONE);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is used directly here, so this must run before anything touches binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_faq);
        binding.setLifecycleOwner(this);

        ((FaqViewModel) viewModel.getValue()).faqsState.observe(this, new StateObserver(this, 6));

        // The observer is attached before the request, so the faqsState result reaches this
        // screen.
        FaqViewModel faqViewModel = (FaqViewModel) viewModel.getValue();
        faqViewModel.repository.getFaqs(faqViewModel.faqsState);

        // The loading view is shown only after the request has started.
        BaseActivity.showLoading$default(this, getString(R.string.getting_faqs), null, null, null, false, false, false,
                null, null, null, 1022, null);
    }
}
