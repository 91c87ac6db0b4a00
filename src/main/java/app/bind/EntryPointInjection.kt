package app.bind

import android.content.Context
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import ir.quatalix.app.core.plans.PlanReminderReceiver
import ir.quatalix.app.core.push.QuatalixMessagingService
import ir.quatalix.app.core.reminders.BootReceiver
import ir.quatalix.app.feature.challenge.ChallengeReminderReceiver
import ir.quatalix.app.feature.hifz.HifzReminderReceiver

// Field injection of the @AndroidEntryPoint receivers and service, which Hilt's generated base
// classes would run first in onReceive (receivers) or onCreate (services): each fills the class's
// @Inject fields from the application's component.

/** The component of the application that [context] belongs to. */
fun appComponent(context: Context): AppComponent =
    BroadcastReceiverComponentManager.generatedComponent(context) as AppComponent

fun AppComponent.inject(receiver: PlanReminderReceiver) {
    receiver.scheduler = planReminderSchedulerProvider.get()
    receiver.store = planLocalStoreProvider.get()
    receiver.plans = planRepoProvider.get()
}

fun AppComponent.inject(receiver: BootReceiver) {
    receiver.reschedulers = reminderReschedulerProvider.get()
}

fun AppComponent.inject(receiver: ChallengeReminderReceiver) {
    receiver.scheduler = challengeReminderSchedulerProvider.get()
    receiver.prefs = preferenceStoreProvider.get()
}

fun AppComponent.inject(receiver: HifzReminderReceiver) {
    receiver.scheduler = hifzReminderSchedulerProvider.get()
    receiver.store = hifzProgressRepositoryProvider.get()
    receiver.prefs = preferenceStoreProvider.get()
}

fun AppComponent.inject(service: QuatalixMessagingService) {
    service.pushRepository = pushRepositoryProvider.get()
    service.prefs = notificationPrefsProvider.get()
    service.channelRegistry = narrationSourceProvider.get()
}
