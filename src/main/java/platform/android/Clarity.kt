package platform.android

/** Whether Clarity was started in this process; activities created again don't start it twice. */
var clarityInitialized: Boolean = false
