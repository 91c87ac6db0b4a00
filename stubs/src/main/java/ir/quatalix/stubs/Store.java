// Backend stand-in: replaces the real server, which can't be had; its in-memory state, seeded from seed.json.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/** Users, sessions, OTP codes, devices and synced data. Callers hold the server's lock. */
final class Store {
    static final class User {
        final String userId;
        String phone;
        String email;
        String firstName;
        String lastName;
        String role;
        boolean blocked;

        User(String userId) {
            this.userId = userId;
        }

        /** UserDto: userId is required, the rest are left out when null. */
        JsonObject dto() {
            JsonObject dto = new JsonObject();
            dto.addProperty("userId", userId);
            dto.addProperty("phone", phone);
            dto.addProperty("email", email);
            dto.addProperty("firstName", firstName);
            dto.addProperty("lastName", lastName);
            dto.addProperty("role", role);
            return dto;
        }
    }

    record Otp(String code, long issuedAt, long expiresAt, int failures) {}

    record AccessToken(String userId, String refreshToken, long expiresAt) {}

    record SyncEntry(JsonElement value, long revision, String updatedAt) {}

    final JsonObject seed;
    final Path dataDir;
    final String otpMode;
    final JsonObject otpRules;
    final long accessTtlMillis;

    final Map<String, User> users = new LinkedHashMap<>();
    /** refresh token → user id */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, AccessToken> accessTokens = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    /** phone → times of its OTP requests in the last hour */
    final Map<String, Deque<Long>> otpRequests = new HashMap<>();
    final Map<String, StubServer.Device> devices = new LinkedHashMap<>();
    /** "userId/scope" → key → entry; namaz is kept under the scope "namaz". */
    final Map<String, TreeMap<String, SyncEntry>> synced = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextUser = 1;

    /** A seed string starting "/media/" becomes an address at the server's root, such as http://127.0.0.1:8080/. */
    Store(Path seedFile, String root) throws IOException {
        // The rewrite works on the raw text, so every JSON string value starting "/media/" is
        // changed, whatever its field.
        String text = Files.readString(seedFile, StandardCharsets.UTF_8).replace("\"/media/", "\"" + root + "media/");
        seed = JsonParser.parseString(text).getAsJsonObject();
        dataDir = seedFile.toAbsolutePath().getParent();
        otpMode = seed.get("otpMode").getAsString();
        otpRules = seed.getAsJsonObject("otp");
        // Access tokens last accessTokenTtlSeconds, or 3600 seconds when the seed has none.
        // expireAccessTokens sets each expiry to 0, so the next authenticate with any of them
        // answers token_expired.
        accessTtlMillis = 1000L * (seed.has("accessTokenTtlSeconds") ? seed.get("accessTokenTtlSeconds").getAsLong() : 3600);
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject entry = element.getAsJsonObject();
            User user = new User(entry.get("userId").getAsString());
            user.phone = text(entry, "phone");
            user.email = text(entry, "email");
            user.firstName = text(entry, "firstName");
            user.lastName = text(entry, "lastName");
            user.role = text(entry, "role");
            user.blocked = entry.has("blocked") && entry.get("blocked").getAsBoolean();
            users.put(user.userId, user);
            String refreshToken = text(entry, "refreshToken");
            if (refreshToken != null) sessions.put(refreshToken, user.userId);
        }
    }

    static String text(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    int otpRule(String name) {
        return otpRules.get(name).getAsInt();
    }

    JsonArray seedArray(String name) {
        return seed.getAsJsonArray(name);
    }

    String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    String randomDigits(int length) {
        StringBuilder digits = new StringBuilder(length);
        for (int i = 0; i < length; i++) digits.append(random.nextInt(10));
        return digits.toString();
    }

    static String now() {
        return Instant.now().toString();
    }

    User userWhere(Predicate<User> test) {
        for (User user : users.values()) if (test.test(user)) return user;
        return null;
    }

    User newUser() {
        String id;
        do {
            id = "user-" + nextUser++;
        } while (users.containsKey(id));
        User user = new User(id);
        users.put(id, user);
        return user;
    }

    /** Starts a session: a new refresh token and access token, answered as TokenResponse. */
    JsonObject issueTokens(User user, boolean isNewUser) {
        if (user.blocked) throw new StubError(403, "user_blocked");
        String refreshToken = randomToken();
        String accessToken = randomToken();
        sessions.put(refreshToken, user.userId);
        accessTokens.put(accessToken, new AccessToken(user.userId, refreshToken, System.currentTimeMillis() + accessTtlMillis));
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", accessToken);
        answer.addProperty("refreshToken", refreshToken);
        answer.add("user", user.dto());
        answer.addProperty("isNewUser", isNewUser);
        return answer;
    }

    /** Ends a session: its refresh token and every access token issued with it. */
    void revoke(String refreshToken) {
        sessions.remove(refreshToken);
        accessTokens.values().removeIf(token -> token.refreshToken().equals(refreshToken));
    }

    /** The user of the request's Bearer token; 401 when it is missing, unknown or expired. */
    User authenticate(Call call) {
        String header = call.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new StubError(401, "unauthorized");
        AccessToken token = accessTokens.get(header.substring("Bearer ".length()).trim());
        if (token == null) throw new StubError(401, "unauthorized");
        if (token.expiresAt() <= System.currentTimeMillis()) throw new StubError(401, "token_expired");
        User user = users.get(token.userId());
        if (user.blocked) throw new StubError(403, "user_blocked");
        return user;
    }

    void expireAccessTokens() {
        accessTokens.replaceAll((key, token) -> new AccessToken(token.userId(), token.refreshToken(), 0));
    }

    /** Drops request times older than an hour and answers how many remain. */
    int recentOtpRequests(String phone, long now) {
        Deque<Long> times = otpRequests.computeIfAbsent(phone, key -> new ArrayDeque<>());
        while (!times.isEmpty() && times.peekFirst() <= now - 3_600_000L) times.removeFirst();
        return times.size();
    }

    TreeMap<String, SyncEntry> synced(User user, String scope) {
        return synced.computeIfAbsent(user.userId + "/" + scope, key -> new TreeMap<>());
    }
}
