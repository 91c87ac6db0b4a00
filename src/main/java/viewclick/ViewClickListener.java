package viewclick;

import android.view.View;
import android.widget.EditText;

import ir.quatalix.R;
import ir.quatalix.views.more.about.AboutActivity;

import links.UrlOpener;

/** The about screen's website (kind 6) and a number field's click (kind 7) (the compiled code's merged lambda). */
public final class ViewClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                AboutActivity activity = (AboutActivity) owner;
                UrlOpener.open(activity, activity.getString(R.string.official_website_url));
                break;
            }
            case 7: {
                // the cursor goes after what is typed
                EditText field = (EditText) owner;
                field.setSelection(field.getText() != null ? field.getText().length() : 0);
                break;
            }
            default:
                break;
        }
    }
}
