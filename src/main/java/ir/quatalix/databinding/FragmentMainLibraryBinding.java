/*
 * Caches the library screen's views, wraps the included toolbar in its own LayoutToolbarBinding
 * and carries one layout variable, a LibraryViewModel. The model can be set through setVm or
 * through setVariable with BR.vm, and both end in requestRebind. executeBindings writes nothing,
 * so setting the model changes no view.
 */
package ir.quatalix.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import ir.quatalix.BR;
import ir.quatalix.R;
import ya.LibraryViewModel;

/** Hand-written equivalent of the binding generated for layout/fragment_main_library. */
public class FragmentMainLibraryBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding topToolbar;
    @NonNull public final SwipeRefreshLayout swipeToRefreshLayout;
    @NonNull public final RecyclerView rvRecyclerView;
    protected LibraryViewModel mVm;

    public FragmentMainLibraryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The view with id topToolbar is handed to LayoutToolbarBinding, which searches for its
        // own ids only under that view; if topToolbar is absent, bind receives null and its lookup
        // fails.
        this.topToolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.topToolbar));
        this.swipeToRefreshLayout = root.findViewById(R.id.swipeToRefreshLayout);
        this.rvRecyclerView = root.findViewById(R.id.rvRecyclerView);
        setRootTag(root);
    }

    public void setVm(LibraryViewModel vm) {
        this.mVm = vm;
        requestRebind();
    }

    public LibraryViewModel getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: setVariable(BR.vm, model) stores model and returns true; any other id returns
        // false and leaves mVm as it was. A value of another type fails the cast with
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((LibraryViewModel) variable);
            return true;
        }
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
