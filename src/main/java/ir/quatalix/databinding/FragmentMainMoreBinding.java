/*
 * Caches the views of the 'more' screen, from the user card texts to the support button, and
 * carries one variable, a MoreViewModel. setViewModel and setVariable with BR.viewModel both store
 * it in mViewModel and request a rebind. Because executeBindings is empty, the model is only held
 * for callers of getViewModel. The view fields are plain references set once in the constructor.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.BR;
import ir.quatalix.R;
import more.MoreViewModel;

/** Hand-written equivalent of the binding generated for layout/fragment_main_more. */
public class FragmentMainMoreBinding extends ViewDataBinding {
    @NonNull public final ImageView userImageView;
    @NonNull public final LinearLayout userInfoCardView;
    @NonNull public final TextView fullNameTextView;
    @NonNull public final TextView userNumberTextView;
    @NonNull public final TextView levelTextView;
    @NonNull public final TextView platesTextView;
    @NonNull public final TextView changeNumberItemView;
    @NonNull public final TextView settingsItemView;
    @NonNull public final Button supportButton;
    @NonNull public final TextView officialWebSiteTextView;
    @NonNull public final ImageView autonomyImageView;
    /**
     * Null until setViewModel or setVariable stores a model.
     */
    protected MoreViewModel mViewModel;

    public FragmentMainMoreBinding(DataBindingComponent component, View root) {
        // Passing 0 observable local fields leaves nothing for onFieldChange to track.
        super(component, root, 0);
        // A view id missing from root's tree leaves its field null despite @NonNull.
        this.userImageView = root.findViewById(R.id.userImageView);
        this.userInfoCardView = root.findViewById(R.id.userInfoCardView);
        this.fullNameTextView = root.findViewById(R.id.fullNameTextView);
        this.userNumberTextView = root.findViewById(R.id.userNumberTextView);
        this.levelTextView = root.findViewById(R.id.levelTextView);
        this.platesTextView = root.findViewById(R.id.platesTextView);
        this.changeNumberItemView = root.findViewById(R.id.changeNumberItemView);
        this.settingsItemView = root.findViewById(R.id.settingsItemView);
        this.supportButton = root.findViewById(R.id.supportButton);
        this.officialWebSiteTextView = root.findViewById(R.id.officialWebSiteTextView);
        this.autonomyImageView = root.findViewById(R.id.autonomyImageView);
        setRootTag(root);
    }

    public void setViewModel(MoreViewModel viewModel) {
        this.mViewModel = viewModel;
        // Schedules a rebind pass rather than updating views at once; with executeBindings empty,
        // that pass writes nothing.
        requestRebind();
    }

    public MoreViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: setVariable(BR.viewModel, null) passes the cast, clears mViewModel and still
        // returns true.
        if (BR.viewModel == variableId) {
            setViewModel((MoreViewModel) variable);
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
