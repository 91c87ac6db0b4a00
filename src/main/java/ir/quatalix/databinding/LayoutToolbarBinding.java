/*
 * A plain view binding over the toolbar include that exposes its container and back button. The
 * constructor is private, so bind is the only way in, and each call builds a new instance.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the view binding generated for the included layout/layout_toolbar. */
public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final LinearLayout toolbar;
    @NonNull public final Button backButton;

    private LayoutToolbarBinding(View root) {
        this.root = root;
        // findViewById also matches root itself when root carries this id.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.backButton = root.findViewById(R.id.backButton);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View root) {
        return new LayoutToolbarBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
