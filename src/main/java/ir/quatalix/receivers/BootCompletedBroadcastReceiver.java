/*
 * Calls AlarmScheduler's five schedule methods on every broadcast received, without inspecting the
 * intent, so the notification, message-check, end-plan, Ziarat Ashura and plan-reminder alarms are
 * set up again.
 */
package ir.quatalix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import alarm.AlarmScheduler;

public final class BootCompletedBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.scheduleNotifications(context);
        AlarmScheduler.scheduleMessageCheck(context);
        AlarmScheduler.scheduleEndPlanCheck(context);
        AlarmScheduler.scheduleZiaratAshura(context);
        AlarmScheduler.scheduleReminders(context);
    }
}
