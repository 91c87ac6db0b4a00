/*
 * Exposes the plan details screen's views as final fields, found once by id in the inflated root.
 * The dayHeader subtree comes through a nested LayoutNoInternetBinding, and the rest are buttons,
 * texts, one image, layouts used as tap targets and a CheckBox. No variable is accepted and
 * executeBindings writes nothing, so the caller fills the texts and the image, sets the box and
 * attaches listeners. Each id must exist in the layout, or its field is null despite the @NonNull
 * annotation.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_my_plan_details. */
public class ActivityMyPlanDetailsBinding extends ViewDataBinding {
    @NonNull public final Button backButton;
    /**
     * The header is not a plain view but a LayoutNoInternetBinding over the included subtree, so
     * its inner views are reached through that object.
     */
    @NonNull public final LayoutNoInternetBinding dayHeader;
    @NonNull public final ImageView planImageView;
    @NonNull public final TextView nameTextView;
    @NonNull public final TextView statusTextView;
    @NonNull public final TextView tagTextView;
    /**
     * startDateCardView and dayInfoButton are LinearLayouts, so their clicks are set on the layout
     * as a whole.
     */
    @NonNull public final LinearLayout startDateCardView;
    @NonNull public final TextView startDateTextView;
    @NonNull public final TextView changeDateTextView;
    @NonNull public final TextView currentDayTextView;
    @NonNull public final TextView todayTextView;
    @NonNull public final TextView yourDayTextView;
    @NonNull public final TextView wishNameTextView;
    @NonNull public final TextView wishTextView;
    @NonNull public final TextView wishMoreTextView;
    /**
     * The hadith section is a FrameLayout wrapping hadithTextView and hadithMoreTextView, so
     * showing or hiding it affects both.
     */
    @NonNull public final FrameLayout hadithLayout;
    @NonNull public final TextView hadithTextView;
    @NonNull public final TextView hadithMoreTextView;
    @NonNull public final LinearLayout dayInfoButton;
    /**
     * The day's done state is held only in this CheckBox, and the caller reads and sets it.
     */
    @NonNull public final CheckBox doneDayCheckbox;
    @NonNull public final Button goButton;
    @NonNull public final Button editPlanButton;

    public ActivityMyPlanDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.backButton = root.findViewById(R.id.backButton);
        // The nested binding is built with its constructor over the R.id.dayHeader view and shares
        // this binding's DataBindingComponent.
        this.dayHeader = new LayoutNoInternetBinding(component, root.findViewById(R.id.dayHeader));
        this.planImageView = root.findViewById(R.id.planImageView);
        this.nameTextView = root.findViewById(R.id.nameTextView);
        this.statusTextView = root.findViewById(R.id.statusTextView);
        this.tagTextView = root.findViewById(R.id.tagTextView);
        this.startDateCardView = root.findViewById(R.id.startDateCardView);
        this.startDateTextView = root.findViewById(R.id.startDateTextView);
        this.changeDateTextView = root.findViewById(R.id.changeDateTextView);
        this.currentDayTextView = root.findViewById(R.id.currentDayTextView);
        this.todayTextView = root.findViewById(R.id.todayTextView);
        this.yourDayTextView = root.findViewById(R.id.yourDayTextView);
        this.wishNameTextView = root.findViewById(R.id.wishNameTextView);
        this.wishTextView = root.findViewById(R.id.wishTextView);
        this.wishMoreTextView = root.findViewById(R.id.wishMoreTextView);
        this.hadithLayout = root.findViewById(R.id.hadithLayout);
        this.hadithTextView = root.findViewById(R.id.hadithTextView);
        this.hadithMoreTextView = root.findViewById(R.id.hadithMoreTextView);
        this.dayInfoButton = root.findViewById(R.id.dayInfoButton);
        this.doneDayCheckbox = root.findViewById(R.id.doneDayCheckbox);
        this.goButton = root.findViewById(R.id.goButton);
        this.editPlanButton = root.findViewById(R.id.editPlanButton);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this binding rather than
        // the nested one.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, whatever the variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty, so neither this binding nor a rebind writes plan data to any view.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // This requests a rebind that changes nothing, because executeBindings writes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
