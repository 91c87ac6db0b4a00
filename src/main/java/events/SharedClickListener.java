package events;

import android.view.View;
import android.widget.Toast;

import ir.quatalix.R;

/** Click handlers shared by every screen that shows them. */
public final class SharedClickListener implements View.OnClickListener {
    /** The toolbox's further tools, which this version of the app does not have. */
    public static final SharedClickListener TOOLBOX_LISTENER = new SharedClickListener();

    private SharedClickListener() {
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), R.string.tool_not_ready, Toast.LENGTH_SHORT).show();
    }
}
