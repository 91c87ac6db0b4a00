/*
 * Caches the intro screen's views, each looked up once by id under the root passed to the
 * constructor. The binding has no layout variables and no observed fields, so setVariable and
 * onFieldChange return false and executeBindings does nothing.
 */
package ir.quatalix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import ir.quatalix.R;

/** Hand-written equivalent of the binding generated for layout/fragment_intro. */
public class FragmentIntroBinding extends ViewDataBinding {
    @NonNull public final FrameLayout videoLayout;
    @NonNull public final PlayerView playerView;
    @NonNull public final ImageView introImage;
    @NonNull public final TextView languageText;
    @NonNull public final Button optionButton;
    @NonNull public final Button nextButton;

    public FragmentIntroBinding(DataBindingComponent component, View root) {
        // The final 0 declares no observable local fields, which is why onFieldChange has nothing
        // to react to.
        super(component, root, 0);
        // Each id must be inside root's tree; findViewById returns null for a missing one even
        // though the field is marked @NonNull.
        this.videoLayout = root.findViewById(R.id.videoLayout);
        this.playerView = root.findViewById(R.id.playerView);
        this.introImage = root.findViewById(R.id.introImage);
        this.languageText = root.findViewById(R.id.languageText);
        this.optionButton = root.findViewById(R.id.optionButton);
        this.nextButton = root.findViewById(R.id.nextButton);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers the layout declares no variable under it.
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
