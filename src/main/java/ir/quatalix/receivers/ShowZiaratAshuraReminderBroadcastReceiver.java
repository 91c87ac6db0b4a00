/*
 * Posts a Ziarat Ashura notification that links to plan 3 when no running plan has plan id 3. The
 * stored reminder type chooses between first-time and repeat text. Depending on UserInfoPref's
 * allowance, it then either sets the next reminder time and reschedules the Ziarat Ashura alarm,
 * or clears the stored time. Once past the running-plan check, the other four alarms are
 * rescheduled and the call is recorded with notifyZiaratAshuraReminderCalled.
 */
package ir.quatalix.receivers;

import utils.DateUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.quatalix.R;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.UserPlanModel;

import alarm.AlarmScheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import notification.NotificationHelper;

public final class ShowZiaratAshuraReminderBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Read before the plans; a value of 0 selects the first-time title and description below.
        int ziaratAshuraReminderType = UserInfoPref.INSTANCE.getZiaratAshuraReminderType();
        List<UserPlanModel> userPlans = UserInfoPref.INSTANCE.readUserPlans();
        boolean z = false;
        List<UserPlanModel> list = new ArrayList<>();
        // A null plan list leaves the list empty, so the notification is still shown.
        if (userPlans != null) {
            // Active Ziarat Ashura plans (plan id 3)
            for (UserPlanModel model : userPlans) {
                Date expireDate = model.getExpireDate();
                if ((expireDate != null ? expireDate.getTime() : 0L) > System.currentTimeMillis()) {
                    Date expireDate2 = model.getExpireDate();
                    if (expireDate2 != null && DateUtils.compareDates(expireDate2, new Date(System.currentTimeMillis())) >= 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Date startDate = model.getStartDate();
                        if (currentTimeMillis > (startDate != null ? startDate.getTime() : System.currentTimeMillis() + 1)) {
                            // z is set again for every plan reaching this point and is true only
                            // for plan id 3.
                            if (model.getPlanId() == null || model.getPlanId().longValue() != 3L) {
                                z = false;
                            } else {
                                z = true;
                            }
                            if (z) {
                                list.add(model);
                            }
                        }
                    }
                }
            }
        }
        // A running plan with id 3 ends the receiver here, with no notification and no alarm
        // rescheduled.
        if (!list.isEmpty()) {
            return;
        }
        String string = context.getString(ziaratAshuraReminderType == 0 ? R.string.ziarat_ashura_reminder_title_first_time : R.string.ziarat_ashura_reminder_title);
        String string2 = context.getString(ziaratAshuraReminderType == 0 ? R.string.ziarat_ashura_reminder_description_first_time : R.string.ziarat_ashura_reminder_description);
        NotificationHelper.INSTANCE.showNotification(context, string, string2, "quatalix://plans?id=3", "/topics/reminder", 12125, false);
        UserInfoPref pref = UserInfoPref.INSTANCE;
        // When not allowed, the stored reminder time is cleared and the Ziarat Ashura alarm is not
        // rescheduled from here.
        if (pref.allowedToHaveZiaratAshuraReminder()) {
            pref.setNextZiaratAshuraReminderTime();
            AlarmScheduler.scheduleZiaratAshura(context);
        } else {
            UserInfoPref.INSTANCE.clearNotificationZiaratAshuraReminderTime();
        }
        AlarmScheduler.scheduleNotifications(context);
        AlarmScheduler.scheduleMessageCheck(context);
        AlarmScheduler.scheduleEndPlanCheck(context);
        AlarmScheduler.scheduleReminders(context);
        // Recorded last, after every reschedule call.
        UserInfoPref.INSTANCE.notifyZiaratAshuraReminderCalled();
    }
}
