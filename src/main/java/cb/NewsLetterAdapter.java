/*
 * A RecyclerView adapter that shows MessageModel items through the item_message data-binding
 * layout. The caller supplies the list with setItems. Each bind fills in the title, body and
 * formatted time, and shows an action button only when the message carries an ActionModel; tapping
 * that button runs handleAction.
 */
package cb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.quatalix.R;
import ir.quatalix.data.models.ActionModel;
import ir.quatalix.data.models.MessageModel;
import ir.quatalix.databinding.ItemMessageBinding;

import java.util.ArrayList;
import java.util.List;

import sb.NewsLetterViewModel;

/** The news, oldest first as the channel shows them; an item's button runs its action. */
public final class NewsLetterAdapter extends RecyclerView.Adapter<NewsLetterAdapter.NewsHolder> {
    private final NewsLetterViewModel viewModel;
    /**
     * The list starts empty, so nothing shows until setItems is called.
     */
    private List<MessageModel> items = new ArrayList<>();

    public NewsLetterAdapter(NewsLetterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public List<MessageModel> getItems() {
        return items;
    }

    /**
     * The given list is stored as passed and no change is signalled here; the caller notifies the
     * adapter after swapping lists.
     */
    public void setItems(List<MessageModel> items) {
        this.items = items;
    }

    static final class NewsHolder extends RecyclerView.ViewHolder {
        final ItemMessageBinding binding;

        NewsHolder(ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        MessageModel message = items.get(position);
        android.content.Context context = holder.itemView.getContext();
        holder.binding.messageTitle.setText(message.getTitle());
        holder.binding.messageBody.setText(message.getBody());
        holder.binding.messageTime.setText(message.getFormattedTime(context));
        ActionModel action = message.getAction();
        // Visibility is set on every bind because holders are reused; otherwise a row that once
        // showed an action would keep its button for a message without one.
        holder.binding.messageAction.setVisibility(action != null ? View.VISIBLE : View.GONE);
        if (action != null) {
            holder.binding.messageAction.setText(action.getActionName(context));
            // The listener captures this row's action. A hidden button may keep an older listener,
            // but a GONE view cannot be tapped.
            holder.binding.messageAction.setOnClickListener(view -> action.handleAction(view.getContext()));
        }
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
