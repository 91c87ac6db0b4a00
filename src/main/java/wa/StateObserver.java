package wa;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ir.quatalix.data.models.FaqModel;
import ir.quatalix.data.models.UserModel;
import ir.quatalix.views.authentication.AuthenticationActivity;
import ir.quatalix.views.main.MainActivity;
import ir.quatalix.views.more.faq.FaqActivity;
import ir.quatalix.views.splash.SplashActivity;

import java.util.List;

/** Observers of the splash and FAQ screens, one body per kind (the compiled code's merged lambda). */
public final class StateObserver implements Observer<Object> {
    private final Object owner;
    private final int kind;

    public StateObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 6: {
                // the FAQ: each question with its answer under it
                FaqActivity activity = (FaqActivity) owner;
                activity.hideLoadingDialog();
                activity.binding.faqsLayout.removeAllViews();
                List<FaqModel> faqs = (List<FaqModel>) value;
                if (faqs == null) return;
                for (FaqModel faq : faqs) {
                    if (faq == null) continue;
                    TextView text = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, activity.binding.faqsLayout, false);
                    text.setText(faq.getQuestion() + "\n" + faq.getAnswer());
                    activity.binding.faqsLayout.addView(text);
                }
                break;
            }
            case 8: {
                // the splash's profile: a signed-in user (the server knows the number, or offline the
                // stored profile has one) goes to the main screen, anyone else to authentication
                SplashActivity activity = (SplashActivity) owner;
                UserModel user = (UserModel) value;
                String number = user != null ? user.getFullNumber() : null;
                if (number == null || number.isEmpty()) {
                    AuthenticationActivity.start(activity);
                } else {
                    MainActivity.Companion.start(activity, true, ir.quatalix.R.id.navigation_plans);
                }
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
