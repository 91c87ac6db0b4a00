/*
 * Gives the newsletter screen's code typed access to its toolbar, title, search controls, mute
 * button, empty-state views and list, all resolved once in the constructor. The toolbar is held as
 * a nested LayoutToolbarBinding rather than a plain view. A NewsLetterViewModel can be attached
 * directly through setViewModel, or through setVariable with BR.viewModel, and read back with
 * getViewModel. executeBindings applies nothing and hasPendingBindings always reports false, so
 * the model is only stored for screen code to use.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ir.quatalix.BR;
import ir.quatalix.R;
import sb.NewsLetterViewModel;

/** Hand-written equivalent of the binding generated for layout/activity_news_letter. */
public class ActivityNewsLetterBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding toolbar;
    @NonNull public final ImageView titleIcon;
    @NonNull public final TextView title;
    @NonNull public final Button searchButton;
    @NonNull public final Button closeSearchButton;
    @NonNull public final AppCompatEditText searchEditText;
    @NonNull public final Button muteButton;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final TextView emptyMessageText;
    @NonNull public final RecyclerView newsLetterList;
    protected NewsLetterViewModel mViewModel;

    public ActivityNewsLetterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The view found under the toolbar id is passed to LayoutToolbarBinding.bind and kept as a
        // nested binding. Views inside it are reached through this field, not from root.
        this.toolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.toolbar));
        this.titleIcon = root.findViewById(R.id.titleIcon);
        this.title = root.findViewById(R.id.title);
        this.searchButton = root.findViewById(R.id.searchButton);
        this.closeSearchButton = root.findViewById(R.id.closeSearchButton);
        this.searchEditText = root.findViewById(R.id.searchEditText);
        this.muteButton = root.findViewById(R.id.muteButton);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        this.emptyMessageText = root.findViewById(R.id.emptyMessageText);
        this.newsLetterList = root.findViewById(R.id.newsLetterList);
        // Done after every lookup so the binding is tagged on root only once its fields are set.
        setRootTag(root);
    }

    /**
     * Stores the model for getViewModel and schedules a rebind. A null model is accepted and
     * simply stored.
     */
    public void setViewModel(NewsLetterViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public NewsLetterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is recognised. The cast throws ClassCastException if the value is not
        // a NewsLetterViewModel. Any other id returns false, which tells the caller this layout
        // has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((NewsLetterViewModel) variable);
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

    /**
     * Nothing is ever marked pending here, so executePendingBindings finds no work for this
     * binding.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
