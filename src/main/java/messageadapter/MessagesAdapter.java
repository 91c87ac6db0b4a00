/*
 * Turns the message list held in MessagesViewModel's LiveData into RecyclerView rows, reading the
 * current list on every call and treating a missing value as empty. The view type is chosen per
 * message from its action's link type and picks one of two layouts. The holder takes the same four
 * views from either binding, so a single bind method serves both. Taps on a row or on its button
 * go to the view model's markSeen, which returns at once for a message already seen.
 */
package messageadapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.quatalix.R;
import ir.quatalix.data.models.ActionModel;
import ir.quatalix.data.models.MessageModel;
import ir.quatalix.databinding.ItemMessageBinding;
import ir.quatalix.databinding.ItemMessageMultimediaBinding;

import java.util.Collections;
import java.util.List;

import messagesmodel.MessagesViewModel;

/**
 * The user's messages, unseen ones in bold; a message with a sound or video link gets the
 * multimedia row. Opening a message marks it seen; its button runs its action.
 */
public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageHolder> {
    /**
     * These view type values are returned by getItemViewType and read back in onCreateViewHolder
     * to choose the layout.
     */
    private static final int TEXT = 0;
    private static final int MULTIMEDIA = 1;

    private final MessagesViewModel viewModel;

    public MessagesAdapter(MessagesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    static final class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView body;
        final TextView time;
        final Button action;

        MessageHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // Both layouts expose the same four views; the binding's class decides which generated
            // type they are read from.
            if (binding instanceof ItemMessageMultimediaBinding) {
                ItemMessageMultimediaBinding row = (ItemMessageMultimediaBinding) binding;
                title = row.messageTitle;
                body = row.messageBody;
                time = row.messageTime;
                action = row.messageAction;
            } else {
                ItemMessageBinding row = (ItemMessageBinding) binding;
                title = row.messageTitle;
                body = row.messageBody;
                time = row.messageTime;
                action = row.messageAction;
            }
        }
    }

    /**
     * The adapter keeps no copy of the list, so the count, ids and rows all follow whatever list
     * the LiveData holds at the moment of the call; null counts as no messages.
     */
    private List<MessageModel> messages() {
        List<MessageModel> messages = viewModel.messagesLiveData.getValue();
        return messages != null ? messages : Collections.emptyList();
    }

    @Override
    public int getItemViewType(int position) {
        ActionModel action = messages().get(position).getAction();
        // A message gets the multimedia row only when it has an action with a nonzero link type.
        // No action at all, or a link type of 0, gives the plain text row.
        return action != null && action.getActionLinkType() != 0 ? MULTIMEDIA : TEXT;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == MULTIMEDIA ? R.layout.item_message_multimedia : R.layout.item_message;
        return new MessageHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        MessageModel message = messages().get(position);
        android.content.Context context = holder.itemView.getContext();
        holder.title.setText(message.getTitle());
        // Unseen titles are bold. markSeen changes the flag, so the title shows in normal weight
        // once the row is bound again.
        holder.title.setTypeface(null, message.isSeen() ? Typeface.NORMAL : Typeface.BOLD);
        holder.body.setText(message.getBody());
        holder.time.setText(message.getFormattedTime(context));
        ActionModel action = message.getAction();
        // Visibility is set in both cases because holders are reused; otherwise a row recycled
        // from a message with an action would keep that message's button.
        holder.action.setVisibility(action != null ? View.VISIBLE : View.GONE);
        if (action != null) {
            // Multimedia rows label the button with the name of the link type, and plain rows with
            // the action's name.
            holder.action.setText(getItemViewType(position) == MULTIMEDIA ? action.getActionLinkTypeName(context) : action.getActionName(context));
            // The tap marks the message seen before running its action, so following the action
            // also counts as reading the message.
            holder.action.setOnClickListener(view -> {
                viewModel.markSeen(message);
                action.handleAction(view.getContext());
            });
        }
        // A tap anywhere on the row also marks the message seen.
        holder.itemView.setOnClickListener(view -> viewModel.markSeen(message));
    }

    @Override
    public long getItemId(int position) {
        return messages().get(position).getId();
    }

    @Override
    public int getItemCount() {
        return messages().size();
    }
}
