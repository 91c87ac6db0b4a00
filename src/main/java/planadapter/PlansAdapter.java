/*
 * Shows the plans tab's slides in a RecyclerView, reading them straight from the view model's
 * slides list, which the view model refills on each slide answer. Each item is inflated from
 * item_slide through data binding. Its image and title are then bound, and a click runs the
 * slide's action when it has one.
 */
package planadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.quatalix.R;
import ir.quatalix.data.models.SlideImageModel;
import ir.quatalix.databinding.ItemSlideBinding;

import plansmodel.PlansViewModel;

import ui.ImageLoader;

/** The plans tab's slides; a slide opens what its action names. */
public final class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.SlideHolder> {
    private final PlansViewModel viewModel;

    public PlansAdapter(PlansViewModel viewModel) {
        this.viewModel = viewModel;
    }

    static final class SlideHolder extends RecyclerView.ViewHolder {
        final ItemSlideBinding binding;

        SlideHolder(ItemSlideBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public SlideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlideHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(SlideHolder holder, int position) {
        // The position indexes the shared list directly, so the list must not change without the
        // adapter being notified.
        SlideImageModel slide = viewModel.slides.get(position);
        ImageLoader.loadImage(holder.binding.slideImage, slide.getImageUrl());
        holder.binding.slideTitle.setText(slide.getTitle());
        holder.itemView.setOnClickListener(view -> {
            if (slide.getAction() != null) slide.getAction().handleAction(view.getContext());
        });
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; RecyclerView only relies on these ids when stable ids are
        // switched on.
        return position;
    }

    @Override
    public int getItemCount() {
        return viewModel.slides.size();
    }
}
