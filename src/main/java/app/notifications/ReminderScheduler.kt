package app.notifications

/** Arms (or cancels) one feature's alarms from its stored settings. */
interface ReminderScheduler {
    fun schedule()
}

/** Every feature's scheduler, re-armed together at start and after boot. */
class ReminderRescheduler(private val schedulers: Set<@JvmSuppressWildcards ReminderScheduler>) {
    fun rescheduleAll() {
        schedulers.forEach { it.schedule() }
    }
}
