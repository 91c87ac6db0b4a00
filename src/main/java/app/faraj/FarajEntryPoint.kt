package app.faraj

/** The entry point FarajAlarmReceiver looks the app's component up by; AppComponent implements it. */
interface FarajEntryPoint
