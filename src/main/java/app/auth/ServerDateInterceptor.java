package app.auth;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's Date header and stores the offset between the server
 * clock and the local time at which the response was received.
 */
public final class ServerDateInterceptor implements ge.s_2 {

    @Override
    public final ge.e0_2 a(le.f_2 chain) {
        ge.e0_2 response = chain.b(chain.e);
        String dateHeaderValue = response.f.e("Date");
        Date date = null;
        parse:
        {
            if (dateHeaderValue != null) {
                e9.b_2 standardFormat = le.c_2.a;
                if (dateHeaderValue.length() != 0) {
                    ParsePosition position = new ParsePosition(0);
                    Date standardDate = ((DateFormat) le.c_2.a.get()).parse(dateHeaderValue, position);
                    // The standard parse did not consume the whole header, so each fallback
                    // pattern is tried in turn.
                    if (position.getIndex() != dateHeaderValue.length()) {
                        // Fall back to the browser-compatible formats, created lazily.
                        String[] formatPatterns = le.c_2.b;
                        // The lock guards the lazily filled format cache, since SimpleDateFormat
                        // instances are not thread-safe.
                        synchronized (formatPatterns) {
                            int length = formatPatterns.length;
                            for (int i = 0; i < length; i++) {
                                DateFormat[] formats = le.c_2.c;
                                DateFormat format = formats[i];
                                if (format == null) {
                                    format = new SimpleDateFormat(le.c_2.b[i], Locale.US);
                                    format.setTimeZone(he.b_2.e);
                                    formats[i] = format;
                                }
                                position.setIndex(0);
                                Date fallbackDate = format.parse(dateHeaderValue, position);
                                // Any progress counts as a match here, unlike the full-length
                                // check above.
                                if (position.getIndex() != 0) {
                                    date = fallbackDate;
                                    break;
                                }
                            }
                            // Leaves date null when no fallback pattern matches.
                            break parse;
                        }
                    }
                    date = standardDate;
                }
            }
        }
        if (date != null) {
            // Example: a header of 12:00:00 received at local 12:00:03.200 gives 0 + 500 - 3200 =
            // -2700 ms.
            ApiSupport.offset = date.getTime() + 500 - response.l;
        }
        return response;
    }
}
