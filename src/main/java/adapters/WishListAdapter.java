/*
 * Shows one RecyclerView row per WishModel in the view model's members LiveData. The list is read
 * afresh on every count, bind and id call, not copied. Each row is inflated from item_wish through
 * data binding and filled with the member's name, description and a date line.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.quatalix.R;
import ir.quatalix.data.models.WishModel;
import ir.quatalix.databinding.ItemWishBinding;

import java.util.Collections;
import java.util.List;

import wishlist.WishListViewModel;

/** The members of the group: each one's name, wish and day. */
public final class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishHolder> {
    private final WishListViewModel viewModel;

    public WishListAdapter(WishListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    static final class WishHolder extends RecyclerView.ViewHolder {
        final ItemWishBinding binding;

        WishHolder(ItemWishBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Before the LiveData holds a value this returns an empty list, so getItemCount gives 0 and
     * nothing is bound.
     */
    private List<WishModel> members() {
        List<WishModel> members = viewModel.members.getValue();
        return members != null ? members : Collections.emptyList();
    }

    @Override
    public WishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WishHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_wish, parent, false));
    }

    @Override
    public void onBindViewHolder(WishHolder holder, int position) {
        WishModel wish = members().get(position);
        android.content.Context context = holder.itemView.getContext();
        holder.binding.wishName.setText(wish.getName());
        holder.binding.wishDesc.setText(wish.getDesc());
        // The elapsed-day text comes first, then the formatted date, joined by " · ".
        holder.binding.wishDate.setText(wish.getElapsedDay(context) + " · " + wish.getFormattedDate(context));
    }

    @Override
    public long getItemId(int position) {
        // Reads the same current list that the bind uses, so the id matches the row shown at that
        // position.
        return members().get(position).getId();
    }

    @Override
    public int getItemCount() {
        return members().size();
    }
}
