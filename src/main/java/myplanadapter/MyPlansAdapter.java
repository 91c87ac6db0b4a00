/*
 * Turns the joined plans held in MyPlansViewModel's LiveData into RecyclerView rows that all use
 * one layout, reading the current list on each call and treating a missing value as empty. Each
 * row shows the plan's image, name, tinted state label and elapsed day. A tap passes the plan
 * itself to MyPlanDetailsActivity as an extra.
 */
package myplanadapter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.quatalix.R;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.databinding.ItemMyPlanBinding;
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

import java.util.Collections;
import java.util.List;

import myplansmodel.MyPlansViewModel;

import ui.ImageLoader;

/** The user's plans with their state and day; a plan opens its details. */
public final class MyPlansAdapter extends RecyclerView.Adapter<MyPlansAdapter.PlanHolder> {
    private final MyPlansViewModel viewModel;

    public MyPlansAdapter(MyPlansViewModel viewModel) {
        this.viewModel = viewModel;
    }

    static final class PlanHolder extends RecyclerView.ViewHolder {
        final ItemMyPlanBinding binding;

        PlanHolder(ItemMyPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * No copy of the list is kept, so the count, ids and rows follow whatever list the LiveData
     * holds at the moment of the call.
     */
    private List<UserPlanModel> plans() {
        List<UserPlanModel> plans = viewModel.myPlansLiveData.getValue();
        return plans != null ? plans : Collections.emptyList();
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_my_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        UserPlanModel plan = plans().get(position);
        android.content.Context context = holder.itemView.getContext();
        ImageLoader.loadImage(holder.binding.planImage, plan.getImageUrl());
        holder.binding.planName.setText(plan.getName());
        holder.binding.planStatus.setText(plan.getStatusText(context));
        // SRC_IN keeps the shape of the label's background and replaces its colour with the colour
        // of the plan's state.
        holder.binding.planStatus.getBackground().setColorFilter(plan.getStatusColor(context), PorterDuff.Mode.SRC_IN);
        holder.binding.planDay.setText(plan.getElapsedDayString(context));
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyPlanDetailsActivity.class);
            // The whole plan goes into the intent under the key userPlanModel, and anything that
            // reads the extra has to use the same key.
            intent.putExtra("userPlanModel", plan);
            context.startActivity(intent);
        });
    }

    @Override
    public long getItemId(int position) {
        Long id = plans().get(position).getUserPlanId();
        // A plan with no id falls back to its position; for example, the third row with no id gets
        // 2.
        return id != null ? id : position;
    }

    @Override
    public int getItemCount() {
        return plans().size();
    }
}
