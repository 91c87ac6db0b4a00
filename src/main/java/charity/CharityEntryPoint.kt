package charity

/** The entry point CharityReminderReceiver looks the app's component up by; AppComponent implements it. */
interface CharityEntryPoint
