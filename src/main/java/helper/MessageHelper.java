package helper;

import android.widget.TextView;

import ir.quatalix.databinding.ActivityMyPlanDetailsBinding;
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

/** Puts a text of the joined-plan screen into one of its views and hands back its binding for the next. */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static ActivityMyPlanDetailsBinding setTextAndGetBinding(MyPlanDetailsActivity activity, int textId, TextView view) {
        view.setText(activity.getString(textId));
        return activity.getBinding();
    }
}
