/*
 * Collects the views of the library details screen into final fields, resolved once by id from the
 * inflated root. The included toolbar comes through its own nested binding. Callers fill these
 * views themselves: no variable can be set and executeBindings writes nothing, so every binding
 * hook is a no-op. Each id must exist in the layout, or its field is null despite the @NonNull
 * annotation.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/activity_library_details. */
public class ActivityLibraryDetailsBinding2 extends ViewDataBinding {
    @NonNull public final LayoutToolbarBinding topToolbar;
    @NonNull public final ImageView detailsImageView;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvCountLabel;
    @NonNull public final TextView tvDesc;
    @NonNull public final LinearLayout saviorPrayLayout;
    @NonNull public final ImageView saviorPrayImageView;
    @NonNull public final TextView tvQuotes;
    @NonNull public final Button btSavior;
    @NonNull public final ImageView ibPlayPause;
    @NonNull public final ImageView btIsMuted;
    @NonNull public final SeekBar sbMain;
    @NonNull public final TextView tvProgressLabel;
    @NonNull public final Button btWillPray;
    @NonNull public final Button btDislike;
    @NonNull public final Button btInspire;
    @NonNull public final Button btDare;
    @NonNull public final Button btSaviorPray;
    @NonNull public final Button btShare;

    public ActivityLibraryDetailsBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The toolbar is an included layout, so its views are reached through a nested
        // LayoutToolbarBinding bound to the R.id.topToolbar view, not through fields here.
        this.topToolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.topToolbar));
        this.detailsImageView = root.findViewById(R.id.detailsImageView);
        this.tvName = root.findViewById(R.id.tvName);
        this.tvCountLabel = root.findViewById(R.id.tvCountLabel);
        this.tvDesc = root.findViewById(R.id.tvDesc);
        this.saviorPrayLayout = root.findViewById(R.id.saviorPrayLayout);
        this.saviorPrayImageView = root.findViewById(R.id.saviorPrayImageView);
        this.tvQuotes = root.findViewById(R.id.tvQuotes);
        this.btSavior = root.findViewById(R.id.btSavior);
        // ibPlayPause and btIsMuted are held as ImageView, so only ImageView methods are available
        // on them without a cast.
        this.ibPlayPause = root.findViewById(R.id.ibPlayPause);
        this.btIsMuted = root.findViewById(R.id.btIsMuted);
        // The SeekBar is only found here; any progress listener and the tvProgressLabel text must
        // be set by the caller.
        this.sbMain = root.findViewById(R.id.sbMain);
        this.tvProgressLabel = root.findViewById(R.id.tvProgressLabel);
        this.btWillPray = root.findViewById(R.id.btWillPray);
        this.btDislike = root.findViewById(R.id.btDislike);
        this.btInspire = root.findViewById(R.id.btInspire);
        this.btDare = root.findViewById(R.id.btDare);
        this.btSaviorPray = root.findViewById(R.id.btSaviorPray);
        this.btShare = root.findViewById(R.id.btShare);
        // Tagging the root lets DataBindingUtil.getBinding(root) find this binding later.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so setVariable always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to views here, so a rebind leaves them as the caller last set them.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // This schedules a rebind, which runs the empty executeBindings and changes nothing
        // visible.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since this binding never holds pending state.
        return false;
    }
}
