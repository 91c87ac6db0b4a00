/*
 * A plain view binding, not a data binding, over a toolbar with one action button. Instances come
 * only from bind because the constructor is private, and getRoot returns the view that bind
 * received.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ir.quatalix.R;

/** Hand-written equivalent of the view binding generated for the included layout/layout_toolbar_action. */
public final class LayoutToolbarActionBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final Button actionButton;

    private LayoutToolbarActionBinding(View root) {
        this.root = root;
        // Looks only under the passed root.
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    @NonNull
    public static LayoutToolbarActionBinding bind(@NonNull View root) {
        return new LayoutToolbarActionBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
