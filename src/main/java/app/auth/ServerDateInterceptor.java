package app.auth;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.DatesKt;

/**
 * Reads the server's Date header and stores the offset between the server
 * clock and the local time at which the response was received.
 */
public final class ServerDateInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String dateHeaderValue = response.header("Date");
        // The Date header in any of HTTP's date formats; null when missing or unparseable.
        Date date = dateHeaderValue == null ? null : DatesKt.toHttpDateOrNull(dateHeaderValue);
        if (date != null) {
            // Example: a header of 12:00:00 received at local 12:00:03.200 gives 0 + 500 - 3200 =
            // -2700 ms.
            ServerClock.setOffsetMillis(date.getTime() + 500 - response.receivedResponseAtMillis());
        }
        return response;
    }
}
