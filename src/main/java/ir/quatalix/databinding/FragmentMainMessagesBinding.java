/*
 * Caches the messages screen's refresh layout and list, plus a nested LayoutNoInternetBinding for
 * the error block. That nested binding is built directly on the errorLayout view, so its button is
 * looked up only inside that block. Nothing is bound from data, and the overrides report no
 * variables, field changes or pending work.
 */
package ir.quatalix.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/fragment_main_messages. */
public class FragmentMainMessagesBinding extends ViewDataBinding {
    @NonNull public final LayoutNoInternetBinding errorLayout;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView messagesRecyclerView;

    public FragmentMainMessagesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The nested constructor also calls setRootTag on the errorLayout view, so that view
        // carries its own binding; the errorLayout id must exist in the screen.
        this.errorLayout = new LayoutNoInternetBinding(component, root.findViewById(R.id.errorLayout));
        this.refreshLayout = root.findViewById(R.id.refreshLayout);
        this.messagesRecyclerView = root.findViewById(R.id.messagesRecyclerView);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
