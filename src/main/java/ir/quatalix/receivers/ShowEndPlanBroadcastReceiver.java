/*
 * Warns about plans close to expiry. It reads the stored user plans and keeps those whose expiry
 * is still in the future and whose compareDates value against now is at most 1. For each kept plan
 * it shows a notification and stores a pending message. A plan with plan id 3 also restarts the
 * Ziarat Ashura reminder cycle in UserInfoPref, which the scheduleZiaratAshura call at the end
 * then picks up.
 */
package ir.quatalix.receivers;

import utils.DateUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.quatalix.R;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.ActionModel;
import ir.quatalix.data.models.MessageModel;
import ir.quatalix.data.models.UserPlanModel;

import alarm.AlarmScheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import notification.NotificationHelper;

public final class ShowEndPlanBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        List<UserPlanModel> userPlans = UserInfoPref.INSTANCE.readUserPlans();
        if (userPlans != null && !userPlans.isEmpty()) {
            // Offset added to the base notification id so each plan in one run gets its own id,
            // e.g. the second matching plan gets 1241126.
            int i11 = 0;
            List<UserPlanModel> list = new ArrayList<>();
            // Plans that expire within a day and are still active
            for (UserPlanModel model : userPlans) {
                if (model.getExpireDate() != null && DateUtils.compareDates(model.getExpireDate(), new Date(System.currentTimeMillis())) <= 1) {
                    Date expireDate = model.getExpireDate();
                    if ((expireDate != null ? expireDate.getTime() : 0L) > System.currentTimeMillis()) {
                        list.add(model);
                    }
                }
            }
            for (UserPlanModel model : list) {
                String string = context.getString(R.string.x_plan_end_reminder, model.getName());
                NotificationHelper.INSTANCE.showNotification(context, string, model.getCloseText(), "quatalix://messages", "/topics/reminder", 1241125 + i11, false);
                UserInfoPref pref = UserInfoPref.INSTANCE;
                // A missing user plan id is stored as -1 on the pending message.
                long longValue = model.getUserPlanId() != null ? model.getUserPlanId().longValue() : -1L;
                String string2 = context.getString(R.string.x_plan_end_reminder, model.getName());
                pref.addPendingMessage(new MessageModel(longValue, string2, model.getCloseText(), null, System.currentTimeMillis(), new ActionModel("https://app.example/forums", context.getString(R.string.go_to_forum)), false));
                // Sets type 1, zeroes the count and sets the next reminder time before the Ziarat
                // Ashura alarm is rescheduled below.
                if (model.getPlanId() != null && model.getPlanId().longValue() == 3L) {
                    pref.setZiaratAshuraReminderType(1);
                    pref.resetZiaratAshuraReminderCount();
                    pref.setNextZiaratAshuraReminderTime();
                }
                i11++;
            }
            // Runs whenever stored plans are non-empty, even if no plan matched the expiry window.
            AlarmScheduler.scheduleMessageCheck(context);
            AlarmScheduler.scheduleEndPlanCheck(context);
            AlarmScheduler.scheduleZiaratAshura(context);
        }
    }
}
