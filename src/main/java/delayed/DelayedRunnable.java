package delayed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

/**
 * Work posted after a view has been laid out, one body per kind (the compiled code's merged
 * lambda): the keyboard for a dialog's field (kind 7), and a joined plan's "more" buttons shown only
 * for a wish (kind 8) or hadith (kind 9) longer than its folded four lines.
 */
public final class DelayedRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    public DelayedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                View field = (View) owner;
                field.requestFocus();
                ((InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            case 8: {
                MyPlanDetailsActivity activity = (MyPlanDetailsActivity) owner;
                showMore(activity.getBinding().wishTextView, activity.getBinding().wishMoreTextView, activity.getViewModel().wishExpanded);
                break;
            }
            case 9: {
                MyPlanDetailsActivity activity = (MyPlanDetailsActivity) owner;
                showMore(activity.getBinding().hadithTextView, activity.getBinding().hadithMoreTextView, activity.getViewModel().hadithExpanded);
                break;
            }
            default:
                break;
        }
    }

    private static void showMore(TextView text, View more, boolean expanded) {
        more.setVisibility(expanded || text.getLineCount() > 4 ? View.VISIBLE : View.GONE);
    }
}
