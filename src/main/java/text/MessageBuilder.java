package text;

import android.widget.TextView;

import ir.quatalix.databinding.ActivityPlanDetailsBinding;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;

/** Puts a text of the plan screen into one of its views and hands back its binding for the next. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static ActivityPlanDetailsBinding create(PlanDetailsActivity activity, int textId, TextView view) {
        view.setText(activity.getString(textId));
        return activity.getBinding();
    }
}
