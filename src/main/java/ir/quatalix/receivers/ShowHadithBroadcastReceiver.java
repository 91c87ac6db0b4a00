/*
 * Shows the current day's hadith for each running plan. Plans are kept if their expiry is in the
 * future, their compareDates value against now is not negative and their start time has passed.
 * Each kept plan's hadith list is searched for the entry matching its elapsed day, and the matches
 * are collected in a map keyed by plan id. They are shown, and alarms rescheduled, only if
 * reminder messages are enabled in AppPref.
 */
package ir.quatalix.receivers;

import utils.DateUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.quatalix.data.local.AppPref;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.HadithModel;
import ir.quatalix.data.models.UserPlanModel;

import alarm.AlarmScheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import notification.NotificationHelper;

public final class ShowHadithBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        List<UserPlanModel> userPlans = UserInfoPref.INSTANCE.readUserPlans();
        if (userPlans != null && !userPlans.isEmpty()) {
            List<UserPlanModel> list = new ArrayList<>();
            // Plans that have started and not yet expired
            for (UserPlanModel model : userPlans) {
                Date expireDate = model.getExpireDate();
                // A null expiry counts as 0, which is not after the current time, so such plans
                // are dropped.
                if ((expireDate != null ? expireDate.getTime() : 0L) > System.currentTimeMillis()) {
                    Date expireDate2 = model.getExpireDate();
                    if (expireDate2 != null && DateUtils.compareDates(expireDate2, new Date(System.currentTimeMillis())) >= 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Date startDate = model.getStartDate();
                        // A null start date makes the right side a later clock reading than the
                        // left, so such a plan is not added.
                        if (currentTimeMillis > (startDate != null ? startDate.getTime() : System.currentTimeMillis() + 1)) {
                            list.add(model);
                        }
                    }
                }
            }
            Map<Long, HadithModel> hashMap = new HashMap<>();
            for (UserPlanModel model : list) {
                HadithModel hadithModel;
                // Plans without a plan id are skipped, since hadiths are looked up by plan id.
                if (model.getPlanId() != null) {
                    Iterable<HadithModel> hadithes = UserInfoPref.INSTANCE.getHadithes(model.getPlanId());
                    if (hadithes != null) {
                        // Hadith for the current day of the plan
                        Iterator<HadithModel> it = hadithes.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                hadithModel = it.next();
                                // Matches when the ordinal minus 1 equals the elapsed day, e.g.
                                // elapsed day 4 selects ordinal 5; with no match the loop ends
                                // with null and the plan adds nothing.
                                if (hadithModel.getOrdinal() - 1 == model.getPlanElapsedDay()) {
                                    break;
                                }
                            } else {
                                hadithModel = null;
                                break;
                            }
                        }
                    } else {
                        hadithModel = null;
                    }
                    if (hadithModel != null) {
                        // Keyed by plan id, so two user plans on the same plan keep only the later
                        // one's hadith.
                        hashMap.put(Long.valueOf(model.getPlanId() != null ? model.getPlanId() : -1L), hadithModel);
                    }
                }
            }
            // When reminder messages are off, nothing is shown and neither alarm is rescheduled
            // from here.
            if (AppPref.INSTANCE.isReminderMessageEnabled()) {
                if (hashMap.size() > 0) {
                    int notificationId = 121212;
                    // HashMap key order is unspecified, so which plan receives which id does not
                    // follow the plan order.
                    for (Long key : hashMap.keySet()) {
                        HadithModel model2 = hashMap.get(key);
                        if (model2 != null) {
                            // Each hadith is passed its own id, counting up from 121212.
                            NotificationHelper.INSTANCE.showNotification(context, model2.getTitle(), model2.getContent(), "quatalix://my_plans", "/topics/reminder", notificationId++, false);
                        }
                    }
                }
                AlarmScheduler.scheduleMessageCheck(context);
                AlarmScheduler.scheduleEndPlanCheck(context);
            }
        }
    }
}
