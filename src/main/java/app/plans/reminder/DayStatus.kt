package app.plans.reminder

/** How a day of a group plan stands for the user: marked done, passed unmarked, today, or still ahead. */
enum class DayStatus { DONE, MISSED, TODAY, UPCOMING }
