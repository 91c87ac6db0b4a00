/*
 * Shows the donation reminder notification and then re-arms the general notification and
 * message-check alarms, but only while the donation reminder preference is on.
 */
package ir.quatalix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.quatalix.R;
import ir.quatalix.data.local.ToolsPreferences;

import alarm.AlarmScheduler;

import notification.NotificationHelper;

public final class ShowDonationReminderBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // When the preference is off it returns before any rescheduling, so no further alarm is
        // set from this receiver.
        if (!ToolsPreferences.INSTANCE.isDonationReminderEnabled()) {
            return;
        }
        NotificationHelper.INSTANCE.showNotification(context, context.getString(R.string.tool_donation_reminder_notification_title), context.getString(R.string.tools_donation_reminder_notification_desc), "quatalix://donation_reminder", "/topics/reminder", 12312, false);
        AlarmScheduler.scheduleNotifications(context);
        AlarmScheduler.scheduleMessageCheck(context);
    }
}
