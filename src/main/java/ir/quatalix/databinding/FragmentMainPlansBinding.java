/*
 * Caches the plans screen: an included toolbar wrapped in LayoutToolbarActionBinding, a
 * notification-permission text, three buttons, a refresh layout and the slides list. All lookups
 * happen once in the constructor. The binding carries no variables, so setVariable refuses every
 * id and executeBindings does nothing.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/fragment_main_plans. */
public class FragmentMainPlansBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarActionBinding toolbar;
    /**
     * Declared as a TextView, so the view with this id must be a TextView or a subclass; any other
     * type makes the assignment throw ClassCastException.
     */
    @NonNull public final TextView notificationPermissionLayout;
    @NonNull public final Button plansButton;
    @NonNull public final Button discountsButton;
    @NonNull public final Button notificationsButton;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView slidesRecyclerView;

    public FragmentMainPlansBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The view with id toolbar is the include root; LayoutToolbarActionBinding finds
        // actionButton only under it, so a button with the same id elsewhere in the screen is not
        // picked up.
        this.toolbar = LayoutToolbarActionBinding.bind(root.findViewById(R.id.toolbar));
        this.notificationPermissionLayout = root.findViewById(R.id.notificationPermissionLayout);
        this.plansButton = root.findViewById(R.id.plansButton);
        this.discountsButton = root.findViewById(R.id.discountsButton);
        this.notificationsButton = root.findViewById(R.id.notificationsButton);
        this.refreshLayout = root.findViewById(R.id.refreshLayout);
        this.slidesRecyclerView = root.findViewById(R.id.slidesRecyclerView);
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
