/*
 * Resolves the plan details screen's views once so screen code can fill them. These are a header
 * with image, title, tags, user level and status message, two sections that each have a title,
 * body and more link, and two action buttons. The toolbar is exposed as a nested
 * LayoutToolbarBinding. No variables or observed fields exist, so the bind-time overrides do
 * nothing and the public fields are the whole interface.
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
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_plan_details. */
public class ActivityPlanDetailsBinding extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding toolbarLayout;
    @NonNull public final ImageView planImageView;
    @NonNull public final TextView planTitleTextView;
    @NonNull public final TextView planTagTextView;
    @NonNull public final TextView optionalTextView;
    @NonNull public final TextView userLevelTextView;
    @NonNull public final TextView statusTagTextView;
    @NonNull public final TextView planStatusMessageTextView;
    @NonNull public final LinearLayout firstSectionView;
    @NonNull public final TextView planFirstTitleTextView;
    @NonNull public final TextView planFirstBodyTextView;
    /**
     * Despite its name, this field (and secondMoreButton) is typed TextView, not Button. Only
     * TextView methods are available on it without a cast.
     */
    @NonNull public final TextView firstMoreButton;
    @NonNull public final LinearLayout secondSectionView;
    @NonNull public final TextView planSecondTitleTextView;
    @NonNull public final TextView planSecondBodyTextView;
    @NonNull public final TextView secondMoreButton;
    @NonNull public final Button firstButton;
    @NonNull public final Button secondButton;

    /**
     * root must be the inflated layout holding all eighteen ids, since each lookup is made under
     * it. The 0 given to the base constructor means no observed fields.
     */
    public ActivityPlanDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The view under toolbarLayout is passed to LayoutToolbarBinding.bind and kept as a nested
        // binding, so the toolbar's inner views are reached through toolbarLayout rather than from
        // root.
        this.toolbarLayout = LayoutToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
        this.planImageView = root.findViewById(R.id.planImageView);
        this.planTitleTextView = root.findViewById(R.id.planTitleTextView);
        this.planTagTextView = root.findViewById(R.id.planTagTextView);
        this.optionalTextView = root.findViewById(R.id.optionalTextView);
        this.userLevelTextView = root.findViewById(R.id.userLevelTextView);
        this.statusTagTextView = root.findViewById(R.id.statusTagTextView);
        this.planStatusMessageTextView = root.findViewById(R.id.planStatusMessageTextView);
        this.firstSectionView = root.findViewById(R.id.firstSectionView);
        this.planFirstTitleTextView = root.findViewById(R.id.planFirstTitleTextView);
        this.planFirstBodyTextView = root.findViewById(R.id.planFirstBodyTextView);
        this.firstMoreButton = root.findViewById(R.id.firstMoreButton);
        this.secondSectionView = root.findViewById(R.id.secondSectionView);
        this.planSecondTitleTextView = root.findViewById(R.id.planSecondTitleTextView);
        this.planSecondBodyTextView = root.findViewById(R.id.planSecondBodyTextView);
        this.secondMoreButton = root.findViewById(R.id.secondMoreButton);
        this.firstButton = root.findViewById(R.id.firstButton);
        this.secondButton = root.findViewById(R.id.secondButton);
        setRootTag(root);
    }

    /**
     * Returns false for every id, which tells the library this layout declares no variables.
     */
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
