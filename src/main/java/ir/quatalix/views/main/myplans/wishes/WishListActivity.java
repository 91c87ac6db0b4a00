/*
 * Shows the members of a user's plan in a recycler list. onCreate reads the plan and the plan id
 * from the launching intent, registers observers on the view model's live data, and sets up the
 * adapter and a pre-caching layout manager. It then shows a loading dialog and either fetches plan
 * details by id, when no plan object was passed, or calls loadMembers directly. The view model is
 * resolved through Koin on first use and holds the plan, the id and the live data that the
 * repository calls fill.
 */
package ir.quatalix.views.main.myplans.wishes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import ir.quatalix.databinding.ActivityWishListBinding;


import wishlist.WishListViewModel;

import adapters.WishListAdapter;

import ir.quatalix.R;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.data.repository.UserRepository;
import ir.quatalix.utils.helper.PreCachingLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import base.BaseActivity;

import observers.DataObserver;
import observers.StatusObserver;

import callbacks.MembersObserver;

import tasks.LayoutPrecacheRunnable;

import ui.ClickListener;

import screen.ScreenUtils;

import kotlin.Lazy;

public final class WishListActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Resolved through Koin the first time getViewModel runs, then cached. The NONE mode takes no
     * lock, so it relies on every access coming from one thread, as lifecycle callbacks do.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(WishListViewModel.class), null, this, null, null, null).getValue());
    public ActivityWishListBinding binding;
    public WishListAdapter adapter;

    public final WishListViewModel getViewModel() {
        return (WishListViewModel) this.viewModel.getValue();
    }

    /**
     * Asks the repository for the plan's members using the plan id, group number and start date
     * from the view model's userPlan. Each of these is passed as null when no plan is set. The
     * result is posted to the members live data observed in onCreate, not returned.
     */
    public final void loadMembers() {
        WishListViewModel viewModel2 = getViewModel();
        UserRepository userRepository = viewModel2.repository;
        UserPlanModel userPlan2 = viewModel2.userPlan;
        Long planId = userPlan2 != null ? userPlan2.getPlanId() : null;
        UserPlanModel userPlan3 = viewModel2.userPlan;
        Long valueOf = userPlan3 != null ? Long.valueOf(userPlan3.getGroupNumber()) : null;
        UserPlanModel userPlan4 = viewModel2.userPlan;
        userRepository.getMembersOfThisPlan(planId, valueOf, userPlan4 != null ? userPlan4.getStartDate() : null, viewModel2.members);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_wish_list);
        Intrinsics.checkNotNullExpressionValue(setContentView, "setContentView(this, R.layout.activity_wish_list)");
        this.binding = (ActivityWishListBinding) setContentView;
        // Both extras are optional. Without a bundle the view model keeps its current userPlan and
        // planId, and getLong yields 0 when the planId key is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getViewModel().userPlan = (UserPlanModel) extras.getSerializable("userPlanModel");
            getViewModel().planId = extras.getLong("planId");
        }
        // Observers are tied to this activity's lifecycle, so they stop receiving updates once it
        // is destroyed.
        getViewModel().members.observe(this, new MembersObserver(this, 3));
        getViewModel().error.observe(this, new StatusObserver(this, 6));
        getViewModel().userPlanDetails.observe(this, new DataObserver(this, 6));
        ViewDataBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.setLifecycleOwner(this);
        ActivityWishListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.backButton.setOnClickListener(new ClickListener(this, 7));
        final ActivityWishListBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WishListAdapter wishListAdapter = new WishListAdapter(getViewModel());
        this.adapter = wishListAdapter;
        // Stable ids must be set before the adapter is attached to the RecyclerView, because
        // RecyclerView rejects the change once the adapter has observers.
        wishListAdapter.setHasStableIds(true);
        WishListAdapter wishListAdapter2 = this.adapter;

        if (wishListAdapter2 != null) {
            binding4.recyclerView.setAdapter(wishListAdapter2);
            final PreCachingLayoutManager preCacheLayoutManager = new PreCachingLayoutManager(this, 1, false);
            // extraLayoutSpace is set to three screen heights, for example 6000 pixels on a screen
            // 2000 pixels tall. The runnable posted on this thread's looper runs one second later
            // with this same manager.
            preCacheLayoutManager.extraLayoutSpace = ScreenUtils.getScreenHeight(this) * 3;
            new Handler().postDelayed(new LayoutPrecacheRunnable(preCacheLayoutManager, 1), 1000);
            binding4.recyclerView.setLayoutManager(preCacheLayoutManager);
            binding4.recyclerView.setHasFixedSize(true);
            RecyclerView.ItemAnimator itemAnimator = binding4.recyclerView.getItemAnimator();
            // Change animations are turned off only when the current animator is a
            // SimpleItemAnimator, so an updated row is redrawn in place instead of cross-fading.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            String string = getString(R.string.getting);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.getting)");
            showLoadingDialog(string, false);
            // Without a plan object only the id is known, so plan details are fetched into
            // userPlanDetails and the method returns. Members are loaded directly only when the
            // intent carried the plan.
            if (getViewModel().userPlan == null) {
                WishListViewModel viewModel2 = getViewModel();
                viewModel2.repository.getUserPlanDetails(viewModel2.planId, viewModel2.userPlanDetails);
                return;
            }
            loadMembers();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
