// Backend stand-in: replaces the real server, which can't be had; the older app's API at the server root.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * public/application, public/mobile/register, public/mobile/login, private/mobile/user/profile and
 * private/mobile/user/presenter, as the older app's AuthApi, GeneralApi and UserApi call them.
 * Answers are BaseResponse objects (isSuccess, value, errors, hasWarnings, warnings): a refusal is
 * a 200 whose errors name it, which is how AuthRepository reads the server's own failures. Only a
 * missing or unknown token answers 401. Codes share the OTP store and rules of auth/request-otp.
 */
final class LegacyEndpoints {
    /** The picker's "+<country><number>", the plus optional. */
    private static final Pattern PHONE = Pattern.compile("\\+?[1-9][0-9]{6,14}");
    /** The older app's Gson reads dates in this form. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    private final Store store;
    /** token → user id, for tokens issued by public/mobile/login */
    final Map<String, String> tokens = new HashMap<>();
    /** user id → the older app's profile (UserModel fields) */
    final Map<String, JsonObject> profiles = new HashMap<>();
    /** phone → the text of the last code SMS sent to it, as the older app's SMS Retriever reads it. */
    final Map<String, String> sms = new HashMap<>();
    /** The versions public/application answers, from the seed's legacyApplication. */
    int minVersion;
    int currentVersion;

    LegacyEndpoints(Store store) {
        this.store = store;
        JsonObject application = store.seed.getAsJsonObject("legacyApplication");
        minVersion = application.get("minVersion").getAsInt();
        currentVersion = application.get("currentVersion").getAsInt();
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "public/application", this::application);
        routes.add("POST", "public/mobile/register", this::register);
        routes.add("POST", "public/mobile/login", this::login);
        routes.add("GET", "private/mobile/user/profile", this::profile);
        routes.add("PUT", "private/mobile/user/profile", this::updateProfile);
        routes.add("PUT", "private/mobile/user/presenter", this::presenter);
    }

    static JsonObject success(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.add("value", value);
        answer.add("errors", new JsonArray());
        answer.addProperty("hasWarnings", false);
        answer.add("warnings", new JsonArray());
        return answer;
    }

    /** isSuccess false and one error: the reason's code. */
    static Reply refused(String code) {
        JsonObject answer = success(null);
        answer.addProperty("isSuccess", false);
        answer.getAsJsonArray("errors").add(code);
        return Reply.ok(answer);
    }

    /** "+98912..." for "98912...", "+98912..." or the national "0912..."; null when it is no phone number. */
    static String phone(JsonObject body) {
        String phone = Call.string(body, "phoneNumber", false);
        if (phone == null) return null;
        phone = phone.trim();
        if (phone.matches("0[0-9]{10}")) return "+98" + phone.substring(1);
        if (!PHONE.matcher(phone).matches()) return null;
        return phone.startsWith("+") ? phone : "+" + phone;
    }

    /** ApplicationVersionResponse. */
    private Reply application(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("minVersion", minVersion);
        answer.addProperty("currentVersion", currentVersion);
        return Reply.ok(answer);
    }

    /** Sends a code for the number; its value is the code only when otpMode is "debug". */
    private Reply register(Call call) {
        String phone = phone(call.json());
        if (phone == null) return refused("invalid_phone");
        long now = System.currentTimeMillis();
        Store.Otp previous = store.otps.get(phone);
        if (previous != null && previous.issuedAt() + store.otpRule("resendAfterSeconds") * 1000L > now) {
            return refused("resend_too_soon");
        }
        if (store.recentOtpRequests(phone, now) >= store.otpRule("maxRequestsPerHour")) return refused("rate_limited");
        store.otpRequests.get(phone).addLast(now);
        String code = store.randomDigits(store.otpRule("codeLength"));
        store.otps.put(phone, new Store.Otp(code, now, now + store.otpRule("expiresInSeconds") * 1000L, 0));
        sms.put(phone, "عشقعلی: " + code);
        JsonObject answer = success(null);
        if ("debug".equals(store.otpMode)) answer.addProperty("value", code);
        return Reply.ok(answer);
    }

    /** UserTokenValueResponse for the number's user, made when the number is new. */
    private Reply login(Call call) {
        JsonObject body = call.json();
        String phone = phone(body);
        if (phone == null) return refused("invalid_phone");
        String code = Call.string(body, "verificationCode", false);
        Store.Otp otp = store.otps.get(phone);
        if (otp == null || otp.expiresAt() <= System.currentTimeMillis()) {
            store.otps.remove(phone);
            return refused("otp_not_found");
        }
        int maxAttempts = store.otpRule("maxAttempts");
        if (otp.failures() >= maxAttempts) return refused("too_many_attempts");
        if (!otp.code().equals(code)) {
            store.otps.put(phone, new Store.Otp(otp.code(), otp.issuedAt(), otp.expiresAt(), otp.failures() + 1));
            return refused(otp.failures() + 1 >= maxAttempts ? "too_many_attempts" : "invalid_code");
        }
        store.otps.remove(phone);
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        if (user == null) {
            user = store.newUser();
            user.phone = phone;
        }
        if (user.blocked) return refused("user_blocked");
        String token = store.randomToken();
        tokens.put(token, user.userId);
        JsonObject value = new JsonObject();
        value.addProperty("value", token);
        value.addProperty("expiry", DATE.format(Instant.now().plusSeconds(365L * 24 * 3600)));
        JsonObject wrapper = new JsonObject();
        wrapper.add("token", value);
        return Reply.ok(success(wrapper));
    }

    /** The user of the Bearer token: one issued by login or one of the seed's legacyTokens; 401 otherwise. */
    Store.User authenticate(Call call) {
        String header = call.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new StubError(401, "unauthorized");
        String token = header.substring("Bearer ".length()).trim();
        String userId = tokens.get(token);
        if (userId != null) return store.users.get(userId);
        for (JsonElement element : store.seedArray("legacyTokens")) {
            JsonObject entry = element.getAsJsonObject();
            if (!token.equals(entry.get("token").getAsString())) continue;
            String phone = entry.get("phone").getAsString();
            Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
            if (user == null) {
                user = store.newUser();
                user.phone = phone;
            }
            tokens.put(token, user.userId);
            return user;
        }
        throw new StubError(401, "unauthorized");
    }

    /** UserModel: the stored profile, its name first taken from the user's first and last name. */
    private JsonObject profileOf(Store.User user) {
        return profiles.computeIfAbsent(user.userId, id -> {
            JsonObject profile = new JsonObject();
            String name = ((user.firstName == null ? "" : user.firstName) + " " + (user.lastName == null ? "" : user.lastName)).trim();
            profile.addProperty("fullName", name);
            profile.addProperty("currentMonthIntroducerCount", 0);
            profile.addProperty("directIntroducerCount", 0);
            profile.addProperty("indirectIntroducerCount", 0);
            return profile;
        });
    }

    private Reply profile(Call call) {
        Store.User user = authenticate(call);
        JsonObject profile = profileOf(user).deepCopy();
        profile.addProperty("fullNumber", user.phone);
        return Reply.ok(profile);
    }

    /** Stores the UserModel's own fields; a blank fullName is refused. */
    private Reply updateProfile(Call call) {
        Store.User user = authenticate(call);
        JsonObject body = call.json();
        String fullName = Call.string(body, "fullName", false);
        if (fullName == null || fullName.isBlank()) return refused("invalid_full_name");
        JsonObject profile = profileOf(user);
        for (String field : new String[]{"age", "city", "country", "province", "education", "gender", "goneToKarbala", "isMarried"}) {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull()) profile.remove(field);
            else profile.add(field, value);
        }
        profile.addProperty("fullName", fullName.trim());
        return Reply.ok(success(null));
    }

    /**
     * Records who invited the user, once; the inviter, when known, counts one more direct
     * invitation this month.
     */
    private Reply presenter(Call call) {
        Store.User user = authenticate(call);
        String phone = phone(call.json());
        if (phone == null || phone.equals(user.phone)) return refused("invalid_phone");
        JsonObject profile = profileOf(user);
        if (profile.has("presenter")) return refused("presenter_already_set");
        profile.addProperty("presenter", phone);
        Store.User inviter = store.userWhere(candidate -> phone.equals(candidate.phone));
        if (inviter != null) {
            JsonObject counts = profileOf(inviter);
            for (String field : new String[]{"directIntroducerCount", "currentMonthIntroducerCount"}) {
                counts.addProperty(field, counts.get(field).getAsInt() + 1);
            }
        }
        return Reply.ok(success(null));
    }
}
