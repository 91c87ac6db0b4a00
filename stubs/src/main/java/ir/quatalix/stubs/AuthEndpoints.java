// Backend stand-in: replaces the real server, which can't be had; sign-in, session and profile endpoints.
package ir.quatalix.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.regex.Pattern;

/** auth/request-otp, auth/verify-otp, auth/refresh, auth/legacy, auth/google, auth/logout, me, me/profile. */
final class AuthEndpoints {
    /** E.164, as the app's phone form produces it (e.g. +989123456789). */
    private static final Pattern PHONE = Pattern.compile("\\+[1-9][0-9]{6,14}");
    private static final String GOOGLE_PREFIX = "local-google:";
    private static final int NAME_MAX = 50;

    private final Store store;

    AuthEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        routes.add("POST", "auth/request-otp", this::requestOtp);
        routes.add("POST", "auth/verify-otp", this::verifyOtp);
        routes.add("POST", "auth/refresh", this::refresh);
        routes.add("POST", "auth/legacy", this::legacy);
        routes.add("POST", "auth/google", this::google);
        routes.add("POST", "auth/logout", this::logout);
        routes.add("GET", "me", this::me);
        routes.add("PUT", "me/profile", this::updateProfile);
    }

    private static String phone(JsonObject body) {
        String phone = Call.string(body, "phone", true);
        if (!PHONE.matcher(phone).matches()) throw new StubError(400, "invalid_phone");
        return phone;
    }

    /** RequestOtpResponse; code is in it only when otpMode is "debug". */
    private Reply requestOtp(Call call) {
        String phone = phone(call.json());
        long now = System.currentTimeMillis();
        int resendAfter = store.otpRule("resendAfterSeconds");
        int expiresIn = store.otpRule("expiresInSeconds");
        Store.Otp previous = store.otps.get(phone);
        if (previous != null) {
            long waitMillis = previous.issuedAt() + resendAfter * 1000L - now;
            if (waitMillis > 0) {
                throw new StubError(429, "resend_too_soon").with("retryAfterSeconds", (waitMillis + 999) / 1000);
            }
        }
        if (store.recentOtpRequests(phone, now) >= store.otpRule("maxRequestsPerHour")) {
            throw new StubError(429, "rate_limited");
        }
        store.otpRequests.get(phone).addLast(now);
        String code = store.randomDigits(store.otpRule("codeLength"));
        store.otps.put(phone, new Store.Otp(code, now, now + expiresIn * 1000L, 0));

        JsonObject answer = new JsonObject();
        answer.addProperty("phone", phone);
        answer.addProperty("expiresInSeconds", expiresIn);
        answer.addProperty("resendAfterSeconds", resendAfter);
        answer.addProperty("deliveryMode", store.otpMode);
        if ("debug".equals(store.otpMode)) answer.addProperty("code", code);
        return Reply.ok(answer);
    }

    /** TokenResponse for the phone's user, made when the phone is new. */
    private Reply verifyOtp(Call call) {
        JsonObject body = call.json();
        String phone = phone(body);
        String code = Call.string(body, "code", true);
        Store.Otp otp = store.otps.get(phone);
        if (otp == null || otp.expiresAt() <= System.currentTimeMillis()) {
            store.otps.remove(phone);
            throw new StubError(400, "otp_not_found");
        }
        int maxAttempts = store.otpRule("maxAttempts");
        if (otp.failures() >= maxAttempts) throw new StubError(429, "too_many_attempts");
        if (!otp.code().equals(code)) {
            int failures = otp.failures() + 1;
            store.otps.put(phone, new Store.Otp(otp.code(), otp.issuedAt(), otp.expiresAt(), failures));
            if (failures >= maxAttempts) throw new StubError(429, "too_many_attempts");
            throw new StubError(400, "invalid_code").with("attemptsLeft", maxAttempts - failures);
        }
        store.otps.remove(phone);
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        boolean isNew = user == null;
        if (isNew) {
            user = store.newUser();
            user.phone = phone;
        }
        return Reply.ok(store.issueTokens(user, isNew));
    }

    /** Rotates the session: the old refresh token and its access tokens stop working. */
    private Reply refresh(Call call) {
        String refreshToken = Call.string(call.json(), "refreshToken", true);
        String userId = store.sessions.get(refreshToken);
        if (userId == null) throw new StubError(401, "invalid_refresh_token");
        Store.User user = store.users.get(userId);
        if (user.blocked) throw new StubError(403, "user_blocked");
        store.revoke(refreshToken);
        return Reply.ok(store.issueTokens(user, false));
    }

    /** An older app's token from the seed, usable until its graceUntil. */
    private Reply legacy(Call call) {
        String token = Call.string(call.json(), "token", true);
        JsonObject entry = null;
        for (JsonElement element : store.seedArray("legacyTokens")) {
            if (token.equals(element.getAsJsonObject().get("token").getAsString())) entry = element.getAsJsonObject();
        }
        if (entry == null) throw new StubError(401, "invalid_legacy_token");
        String graceUntil = Store.text(entry, "graceUntil");
        if (graceUntil != null && Instant.parse(graceUntil).isBefore(Instant.now())) {
            throw new StubError(403, "grace_period_over");
        }
        String phone = entry.get("phone").getAsString();
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        boolean isNew = user == null;
        if (isNew) {
            user = store.newUser();
            user.phone = phone;
        }
        return Reply.ok(store.issueTokens(user, isNew));
    }

    /** Takes "local-google:EMAIL" as a signed-in account with that email. */
    private Reply google(Call call) {
        JsonObject google = store.seed.getAsJsonObject("appConfig").getAsJsonObject("googleLogin");
        if (google == null || !google.has("enabled") || !google.get("enabled").getAsBoolean()) {
            throw new StubError(403, "google_login_disabled");
        }
        String idToken = Call.string(call.json(), "idToken", true);
        String email = idToken.startsWith(GOOGLE_PREFIX) ? idToken.substring(GOOGLE_PREFIX.length()).trim() : "";
        int at = email.indexOf('@');
        if (at <= 0 || at == email.length() - 1) throw new StubError(400, "invalid_google_token");
        Store.User user = store.userWhere(candidate -> email.equalsIgnoreCase(candidate.email));
        boolean isNew = user == null;
        if (isNew) {
            user = store.newUser();
            user.email = email;
        }
        return Reply.ok(store.issueTokens(user, isNew));
    }

    /**
     * Needs no access token: the app clears its session before this call. An unknown refresh
     * token is already logged out; a named device of the session's user loses its push token.
     */
    private Reply logout(Call call) {
        JsonObject body = call.json();
        String refreshToken = Call.string(body, "refreshToken", true);
        String installId = Call.string(body, "installId", false);
        String userId = store.sessions.get(refreshToken);
        store.revoke(refreshToken);
        StubServer.Device device = installId == null ? null : store.devices.get(installId);
        if (userId != null && device != null && userId.equals(device.userId())) {
            store.devices.put(installId, device.withPush(null, null, null));
        }
        return Reply.noContent();
    }

    private Reply me(Call call) {
        return Reply.ok(store.authenticate(call).dto());
    }

    /** Both names are written: null or blank clears one. */
    private Reply updateProfile(Call call) {
        Store.User user = store.authenticate(call);
        JsonObject body = call.json();
        String firstName = name(body, "firstName");
        String lastName = name(body, "lastName");
        user.firstName = firstName;
        user.lastName = lastName;
        return Reply.ok(user.dto());
    }

    private static String name(JsonObject body, String field) {
        String value = Call.string(body, field, false);
        if (value == null || value.isBlank()) return null;
        value = value.trim();
        if (value.length() > NAME_MAX) throw StubError.validation(field, "too_long");
        return value;
    }
}
