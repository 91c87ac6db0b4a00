/*
 * An adapter that shows the library's items, one row per entry in the view model's items list. It
 * shows each row's image and name. A tap opens that item's details page, but only while the click
 * flag is on. The view model owns the list, so after the list changes the adapter must be told to
 * refresh.
 */
package ab;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.quatalix.R;
import ir.quatalix.data.models.LibraryItemModel;
import ir.quatalix.databinding.ItemLibraryBinding;
import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity;

import ui.ImageLoader;

import ya.LibraryViewModel;

/** The library's items; while clicks are enabled an item opens its page. */
public final class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ItemHolder> {
    /**
     * Read on every count, bind and id call; the adapter keeps no copy of the items.
     */
    private final LibraryViewModel viewModel;
    /**
     * Checked when a row is tapped, not when it is bound, so switching it affects rows already on
     * screen.
     */
    private boolean itemClickEnable;

    public LibraryAdapter(LibraryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Starts out false, so rows do nothing when tapped until this is called with true.
     */
    public void isItemClickEnable(boolean enable) {
        itemClickEnable = enable;
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ItemLibraryBinding binding;

        ItemHolder(ItemLibraryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_library, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // position must be a valid index into the view model's current items.
        LibraryItemModel item = viewModel.items.get(position);
        ImageLoader.loadImage(holder.binding.libraryImage, item.getImageUrl());
        holder.binding.libraryName.setText(item.getName());
        holder.itemView.setOnClickListener(view -> {
            if (itemClickEnable) {
                // A null name or image URL is passed on as "", so the details page always gets
                // both strings.
                LibraryDetailsActivity.Companion.launch(view.getContext(), item.getId(),
                        item.getName() != null ? item.getName() : "", item.getImageUrl() != null ? item.getImageUrl() : "");
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Gives each row a stable id from its item, which counts only if setHasStableIds is turned
        // on.
        return viewModel.items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return viewModel.items.size();
    }
}
