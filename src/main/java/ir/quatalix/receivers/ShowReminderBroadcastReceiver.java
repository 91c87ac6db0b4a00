/*
 * Shows one reminder for the user's running plans and then reschedules all five AlarmScheduler
 * alarms. A plan counts as running when its expiry is in the future, its compareDates value
 * against now is not negative and its start time has already passed. The notification text depends
 * on how many plans pass: a generic message for several, a message naming the plan for exactly
 * one.
 */
package ir.quatalix.receivers;

import utils.DateUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.UserPlanModel;

import alarm.AlarmScheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import notification.NotificationHelper;

public final class ShowReminderBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        List<UserPlanModel> userPlans = UserInfoPref.INSTANCE.readUserPlans();
        if (userPlans != null && !userPlans.isEmpty()) {
            List<UserPlanModel> list = new ArrayList<>();
            // Plans that have started and not yet expired
            for (UserPlanModel model : userPlans) {
                Date expireDate = model.getExpireDate();
                // A null expiry counts as 0 and so fails this check.
                if ((expireDate != null ? expireDate.getTime() : 0L) > System.currentTimeMillis()) {
                    Date expireDate2 = model.getExpireDate();
                    if (expireDate2 != null && DateUtils.compareDates(expireDate2, new Date(System.currentTimeMillis())) >= 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Date startDate = model.getStartDate();
                        // A plan with no start date compares now against a later clock reading and
                        // is left out.
                        if (currentTimeMillis > (startDate != null ? startDate.getTime() : System.currentTimeMillis() + 1)) {
                            list.add(model);
                        }
                    }
                }
            }
            if (AppPref.INSTANCE.isReminderMessageEnabled()) {
                // Both branches use id 12123; with no running plans no notification is shown, but
                // the alarms below are still rescheduled.
                if (list.size() > 1) {
                    NotificationHelper.INSTANCE.showNotification(context, context.getString(R.string.quatalix_reminder), context.getString(R.string.don_t_forget_your_plans), "quatalix://my_plans", "/topics/reminder", 12123, false);
                } else if (list.size() == 1) {
                    // The single plan's name is formatted into the x_plan_reminder title.
                    UserPlanModel model = list.get(0);
                    String string = context.getString(R.string.x_plan_reminder, model.getName());
                    String string2 = context.getString(R.string.don_t_forget_your_plan);
                    NotificationHelper.INSTANCE.showNotification(context, string, string2, "quatalix://my_plans", "/topics/reminder", 12123, false);
                }
                // Rescheduling happens only when reminder messages are enabled and stored plans
                // are non-empty.
                AlarmScheduler.scheduleNotifications(context);
                AlarmScheduler.scheduleMessageCheck(context);
                AlarmScheduler.scheduleEndPlanCheck(context);
                AlarmScheduler.scheduleZiaratAshura(context);
                AlarmScheduler.scheduleReminders(context);
            }
        }
    }
}
