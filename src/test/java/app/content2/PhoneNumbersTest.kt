/*
 * Checks that normalizePhone turns local-script digits into ASCII and removes spaces, hyphens,
 * parentheses and invisible marks. It also checks that toNationalNumber rewrites a full-length +98
 * number to a leading 0 and returns other numbers unchanged.
 */
package app.content2

import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumbersTest {
    @Test fun normalizeStripsSeparatorsAndLocalDigits() {
        assertEquals("09121234567", PhoneNumbers.normalizePhone("۰۹۱۲ ۱۲۳-۴۵۶۷"))
        assertEquals("09121234567", PhoneNumbers.normalizePhone("(٠٩١٢)\u200C123\u200E4567"))
    }

    @Test fun nationalFormOnlyForIranianE164() {
        assertEquals("09121234567", PhoneNumbers.toNationalNumber("+989121234567"))
        assertEquals("+96477012345678", PhoneNumbers.toNationalNumber("+96477012345678"))
        // A +98 number that is too short is left as given.
        assertEquals("+98912123", PhoneNumbers.toNationalNumber("+98912123"))
    }
}
