package app.navigation.actions

import androidx.lifecycle.ViewModel
import app.prayer.PrayerTimeRepository

/** ViewModel that holds the prayer settings repository. */
class ActionsViewModel(val store: PrayerTimeRepository) : ViewModel()
