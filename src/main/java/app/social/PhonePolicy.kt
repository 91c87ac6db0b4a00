package app.social

/** How the sign-up form reads the phone number an edition's users type. */
enum class PhonePolicy {
    /** With country code 98 the number is an Iranian mobile typed whole (09…); other codes take a national number. */
    IRANIAN_MOBILE,
}
